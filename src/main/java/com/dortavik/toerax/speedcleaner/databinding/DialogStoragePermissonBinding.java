package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogStoragePermissonBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView cancelButton;

  public DialogStoragePermissonBinding(@NonNull CardView rootView, @NonNull TextView allow,
      @NonNull TextView cancelButton, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.allow = allow;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
