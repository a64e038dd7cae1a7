/*
 * Binds the activity_clean_result layout, whose required children are an ad FrameLayout, a
 * description and junk size texts, a RecyclerView, an included toolbar and a top image. inflate
 * creates the views, and bind resolves these seven children by ID in order, wrapping the toolbar
 * through BaseToolBarBinding.bind before it continues. If any lookup returns null, bind throws a
 * NullPointerException carrying that child's resource name, so callers get either a complete
 * binding or an exception.
 */
package com.dortavik.toerax.speedcleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cclean.noeforyou.gg.R;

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
   * Parameters follow the lookup order in bind; no checks happen here, so direct callers must pass
   * non-null views.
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

  @NonNull
  public static ActivityCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root is returned instead of parent; parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_clean_result, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; breaking out of missingId keeps that value for the
    // message below.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.junkSizeTextView;
      TextView junkSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (junkSizeTextView == null) {
        break missingId;
      }

      id = R.id.junkSizeUnitTextView;
      TextView junkSizeUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (junkSizeUnitTextView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a generic View because the toolbar is an included layout; its own back and title
      // children are checked inside BaseToolBarBinding.bind.
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }
      BaseToolBarBinding toolBar = BaseToolBarBinding.bind(toolBarView);

      // Checked after the toolbar is bound, so a toolbar with missing children throws before this
      // lookup runs.
      id = R.id.topImageView;
      ImageView topImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityCleanResultBinding((ConstraintLayout) rootView, adContainer, descView,
          junkSizeTextView, junkSizeUnitTextView, recyclerview, toolBar, topImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
