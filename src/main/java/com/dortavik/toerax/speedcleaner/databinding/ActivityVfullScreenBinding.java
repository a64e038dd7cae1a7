/*
 * Binds the activity_vfull_screen layout: inflate builds the tree, and bind checks five children
 * (button, desc, logo, skipTextView, toolBar) in that order before building the object. The
 * toolbar is taken directly as an androidx Toolbar here, not through BaseToolBarBinding. The first
 * missing child stops bind with a NullPointerException carrying its resource name.
 */
package com.dortavik.toerax.speedcleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cclean.noeforyou.gg.R;

public final class ActivityVfullScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView skipTextView;

  /**
   * No checks here; bind has confirmed each view before calling.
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

  @NonNull
  public static ActivityVfullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVfullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; attaching is handled next.
    View root = inflater.inflate(R.layout.activity_vfull_screen, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVfullScreenBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so that the break reports the correct view.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.skipTextView;
      TextView skipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // A view of another type at this ID fails the Toolbar cast with ClassCastException.
      Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityVfullScreenBinding((ConstraintLayout) rootView, button, desc, logo,
          skipTextView, toolBar);
    }
    // Converts the stored ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
