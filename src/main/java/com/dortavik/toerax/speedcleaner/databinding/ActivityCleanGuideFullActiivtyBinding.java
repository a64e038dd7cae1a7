package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the full-screen clean guide. Besides the root it keeps only JunkSizeUnit,
 * cleanButton and junkSizeTextView.
 */
public final class ActivityCleanGuideFullActiivtyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView JunkSizeUnit;

  @NonNull
  public final TextView cleanButton;

  @NonNull
  public final TextView junkSizeTextView;

  /**
   * description and junKSize are accepted but never assigned to any field.
   */
  public ActivityCleanGuideFullActiivtyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView JunkSizeUnit, @NonNull TextView cleanButton,
      @NonNull ImageView description, @NonNull TextView junkSizeTextView,
      @NonNull TextView junKSize) {
    this.rootView = rootView;
    this.JunkSizeUnit = JunkSizeUnit;
    this.cleanButton = cleanButton;
    this.junkSizeTextView = junkSizeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
