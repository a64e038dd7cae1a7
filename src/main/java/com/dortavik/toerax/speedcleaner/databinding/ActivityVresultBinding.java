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
 * Binding for the Vresult layout. It keeps the result image, text and list next to the ad
 * container and the nested toolbar binding.
 */
public final class ActivityVresultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final TextView resultTextView;

  @NonNull
  public final BaseToolBarBinding toolBar;

  /**
   * topImageView, the last argument, is accepted but not stored.
   */
  public ActivityVresultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull RecyclerView recyclerview,
      @NonNull ImageView resultImageView, @NonNull TextView resultTextView,
      @NonNull BaseToolBarBinding toolBar, @NonNull ImageView topImageView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.recyclerview = recyclerview;
    this.resultImageView = resultImageView;
    this.resultTextView = resultTextView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
