/*
 * Binds the activity_clean_guide_full_actiivty layout: inflate creates the view tree, and bind
 * checks five child views by ID in a fixed order before building the object. A missing child ends
 * bind with a NullPointerException that names the first ID not found.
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

import com.cclean.noeforyou.gg.R;

public final class ActivityCleanGuideFullActiivtyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView JunkSizeUnit;

  @NonNull
  public final TextView cleanButton;

  @NonNull
  public final TextView junkSizeTextView;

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

  @NonNull
  public static ActivityCleanGuideFullActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanGuideFullActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned View is the layout root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_clean_guide_full_actiivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanGuideFullActiivtyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; the labeled block's break leaves it pointing at the view that
    // was absent.
    int id;
    missingId: {
      // The order matters for reporting: if both JunkSizeUnit and cleanButton are absent, only
      // JunkSizeUnit is named, because the first break skips the rest.
      id = R.id.JunkSizeUnit;
      TextView JunkSizeUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (JunkSizeUnit == null) {
        break missingId;
      }

      id = R.id.cleanButton;
      TextView cleanButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
        break missingId;
      }

      id = R.id.description;
      ImageView description = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.junkSizeTextView;
      TextView junkSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (junkSizeTextView == null) {
        break missingId;
      }

      id = R.id.junKSize;
      TextView junKSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (junKSize == null) {
        break missingId;
      }

      return new ActivityCleanGuideFullActiivtyBinding((ConstraintLayout) rootView, JunkSizeUnit,
          cleanButton, description, junkSizeTextView, junKSize);
    }
    // Builds the message from the resource name, so a missing cleanButton yields "Missing required
    // view with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
