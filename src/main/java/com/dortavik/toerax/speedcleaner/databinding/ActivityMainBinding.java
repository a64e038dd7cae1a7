package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the main screen. Here toolBar is a plain Toolbar rather than a BaseToolBarBinding,
 * and it is not kept as a field.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout batterySaver;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView cleanButton;

  @NonNull
  public final LinearLayout cpuCooler;

  @NonNull
  public final TextView junkSizeTextView;

  @NonNull
  public final LinearLayout networkProtection;

  @NonNull
  public final LinearLayout phoneBooster;

  @NonNull
  public final ImageView rotateView;

  /**
   * rockView and toolBar are accepted but dropped. The remaining nine arguments, rootView through
   * rotateView, fill the nine final fields.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout batterySaver, @NonNull ImageView bgView, @NonNull TextView cleanButton,
      @NonNull LinearLayout cpuCooler, @NonNull TextView junkSizeTextView,
      @NonNull LinearLayout networkProtection, @NonNull LinearLayout phoneBooster,
      @NonNull ImageView rockView, @NonNull ImageView rotateView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.batterySaver = batterySaver;
    this.bgView = bgView;
    this.cleanButton = cleanButton;
    this.cpuCooler = cpuCooler;
    this.junkSizeTextView = junkSizeTextView;
    this.networkProtection = networkProtection;
    this.phoneBooster = phoneBooster;
    this.rotateView = rotateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
