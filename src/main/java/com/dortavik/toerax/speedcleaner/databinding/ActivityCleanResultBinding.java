package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the clean result screen. toolBar is a nested binding, so its back button and title
 * are reached through toolBar, not through this class.
 */
public final class ActivityCleanResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView junkSizeTextView;

  @NonNull
  public final TextView junkSizeUnitTextView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final BaseToolBarBinding toolBar;

  /**
   * topImageView is accepted but not stored. The other seven arguments map one to one onto the
   * seven final fields.
   */
  public ActivityCleanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView descView,
      @NonNull TextView junkSizeTextView, @NonNull TextView junkSizeUnitTextView,
      @NonNull RecyclerView recyclerview, @NonNull BaseToolBarBinding toolBar,
      @NonNull ImageView topImageView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.descView = descView;
    this.junkSizeTextView = junkSizeTextView;
    this.junkSizeUnitTextView = junkSizeUnitTextView;
    this.recyclerview = recyclerview;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
