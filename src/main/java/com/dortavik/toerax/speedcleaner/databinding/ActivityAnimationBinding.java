package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the animation screen. Every field is final and set once, in the constructor.
 */
public final class ActivityAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImageView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView rotateView;

  @NonNull
  public final BaseToolBarBinding toolBar;

  /**
   * lottieView is accepted but not stored, so callers reach only the six fields listed above.
   */
  public ActivityAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImageView, @NonNull TextView centerText,
      @NonNull TextView descriptionText, @NonNull LottieAnimationView lottieView,
      @NonNull ImageView rotateView, @NonNull BaseToolBarBinding toolBar) {
    this.rootView = rootView;
    this.centerImageView = centerImageView;
    this.centerText = centerText;
    this.descriptionText = descriptionText;
    this.rotateView = rotateView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
