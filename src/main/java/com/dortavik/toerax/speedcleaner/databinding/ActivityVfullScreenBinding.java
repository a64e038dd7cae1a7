package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the Vfull screen layout. Besides the root, only button and skipTextView are exposed.
 */
public final class ActivityVfullScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView skipTextView;

  /**
   * desc, logo and toolBar are accepted but not stored. Here toolBar is a plain Toolbar, not a
   * BaseToolBarBinding.
   */
  public ActivityVfullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull TextView desc, @NonNull ImageView logo,
      @NonNull TextView skipTextView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.button = button;
    this.skipTextView = skipTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
