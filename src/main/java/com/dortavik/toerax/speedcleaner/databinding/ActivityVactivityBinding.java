package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the Vactivity layout. Unlike most bindings here, it stores every constructor
 * argument.
 */
public final class ActivityVactivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView bigCenter;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView buttonImageView;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final ConstraintLayout centerClickView;

  @NonNull
  public final ImageView centerImageView;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final ImageView smallCenter;

  @NonNull
  public final BaseToolBarBinding toolBar;

  /**
   * All eleven arguments are kept. centerClickView is a ConstraintLayout like rootView. bigCenter,
   * buttonImageView, centerImageView and smallCenter are all ImageViews. Any two of the same type
   * can be swapped without a compile error, so the order must stay as declared.
   */
  public ActivityVactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView bigCenter,
      @NonNull LinearLayout button, @NonNull ImageView buttonImageView,
      @NonNull TextView buttonTextView, @NonNull ConstraintLayout centerClickView,
      @NonNull ImageView centerImageView, @NonNull TextView serverName,
      @NonNull ImageView smallCenter, @NonNull BaseToolBarBinding toolBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bigCenter = bigCenter;
    this.button = button;
    this.buttonImageView = buttonImageView;
    this.buttonTextView = buttonTextView;
    this.centerClickView = centerClickView;
    this.centerImageView = centerImageView;
    this.serverName = serverName;
    this.smallCenter = smallCenter;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
