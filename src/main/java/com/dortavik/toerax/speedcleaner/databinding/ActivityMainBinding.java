/*
 * Binds the activity_main layout: inflate builds the view tree, and bind resolves ten children by
 * ID in a fixed order, then constructs the binding. Here the toolbar is looked up as a plain
 * androidx Toolbar and is not wrapped in BaseToolBarBinding. The first missing child ends bind
 * with a NullPointerException naming its resource; otherwise the returned object exposes the
 * looked-up views through final fields.
 */
package com.dortavik.toerax.speedcleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cclean.noeforyou.gg.R;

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
   * Parameters follow bind's lookup order exactly; the constructor itself does no null checks.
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

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root; attaching to parent is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception after a break reports the right view; for
    // example, a missing cpuCooler leaves id at R.id.cpuCooler.
    int id;
    missingId: {
      id = R.id.batterySaver;
      LinearLayout batterySaver = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batterySaver == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cleanButton;
      TextView cleanButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
        break missingId;
      }

      id = R.id.cpuCooler;
      LinearLayout cpuCooler = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cpuCooler == null) {
        break missingId;
      }

      id = R.id.junkSizeTextView;
      TextView junkSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (junkSizeTextView == null) {
        break missingId;
      }

      id = R.id.networkProtection;
      LinearLayout networkProtection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (networkProtection == null) {
        break missingId;
      }

      id = R.id.phoneBooster;
      LinearLayout phoneBooster = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneBooster == null) {
        break missingId;
      }

      id = R.id.rockView;
      ImageView rockView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rockView == null) {
        break missingId;
      }

      id = R.id.rotateView;
      ImageView rotateView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar is cast straight to Toolbar; a different view type under this ID throws
      // ClassCastException instead of the missing-view exception.
      Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, batterySaver, bgView,
          cleanButton, cpuCooler, junkSizeTextView, networkProtection, phoneBooster, rockView,
          rotateView, toolBar);
    }
    // Reached only through a break; getResourceName converts the stored ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
