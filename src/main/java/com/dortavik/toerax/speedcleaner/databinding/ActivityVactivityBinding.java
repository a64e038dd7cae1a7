/*
 * Binds the activity_vactivity layout, whose required children include an ad FrameLayout, a nested
 * ConstraintLayout, several centre ImageViews, a LinearLayout button with separate image and text
 * views, a server name TextView and an included toolbar. inflate creates the tree, and bind
 * resolves ten children in a fixed order, wrapping the toolbar through BaseToolBarBinding.bind,
 * then passes them to the constructor in that same order. A null lookup stops bind with a
 * NullPointerException naming the missing ID.
 */
package com.dortavik.toerax.speedcleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cclean.noeforyou.gg.R;

public final class ActivityVactivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView bigCenter;

  /**
   * The button is a LinearLayout, not a Button widget; its image and text are held in the separate
   * fields buttonImageView and buttonTextView.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView buttonImageView;

  @NonNull
  public final TextView buttonTextView;

  /**
   * A ConstraintLayout found below the root; it is a child container, distinct from rootView,
   * which is also a ConstraintLayout.
   */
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
   * Parameters follow bind's lookup order; no checks happen here, so only values that come from
   * bind are guaranteed non-null.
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

  @NonNull
  public static ActivityVactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the parent, if given,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.activity_vactivity, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVactivityBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it on the absent view; for example, a missing
    // serverName leaves R.id.serverName here.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bigCenter;
      ImageView bigCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bigCenter == null) {
        break missingId;
      }

      id = R.id.button;
      LinearLayout button = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonImageView;
      ImageView buttonImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonImageView == null) {
        break missingId;
      }

      id = R.id.buttonTextView;
      TextView buttonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.centerClickView;
      // Cast to ConstraintLayout; a different view type at this ID throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout centerClickView =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerClickView == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      ImageView centerImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.serverName;
      TextView serverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.smallCenter;
      ImageView smallCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smallCenter == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar is an included layout found as a plain View; its nested bind checks the back
      // and title views and can throw on its own.
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }
      BaseToolBarBinding toolBar = BaseToolBarBinding.bind(toolBarView);

      return new ActivityVactivityBinding((ConstraintLayout) rootView, adContainer, bigCenter,
          button, buttonImageView, buttonTextView, centerClickView, centerImageView,
          serverName, smallCenter, toolBar);
    }
    // Reached only through a break; the resource name of the stored ID completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
