/*
 * Binds the views of the activity_animation layout into one object: inflate builds the tree and
 * passes it to bind, which looks up each required child by ID, wraps the included toolbar with
 * BaseToolBarBinding.bind and hands the results to the constructor. The lookups run in a fixed
 * order, and the first one that finds nothing stops the process with a NullPointerException naming
 * that ID. The fields are final and set once, and getRoot returns the bound ConstraintLayout.
 */
package com.dortavik.toerax.speedcleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cclean.noeforyou.gg.R;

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
   * Assigns the views without any checks of its own; bind confirms that each lookup returned
   * non-null before it calls here.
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

  @NonNull
  public static ActivityAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than parent;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_animation, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.centerImageView;
      ImageView centerImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.centerText;
      TextView centerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rotateView;
      ImageView rotateView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar comes from an included layout, so it is found as a plain View and then bound
      // on its own; that nested bind can throw for its own children.
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }
      BaseToolBarBinding toolBar = BaseToolBarBinding.bind(toolBarView);

      return new ActivityAnimationBinding((ConstraintLayout) rootView, centerImageView,
          centerText, descriptionText, lottieView, rotateView, toolBar);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
