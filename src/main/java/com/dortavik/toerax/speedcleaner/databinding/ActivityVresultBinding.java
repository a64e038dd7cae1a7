/*
 * Binds the activity_vresult layout, whose required children are an ad FrameLayout, a
 * RecyclerView, a result image and text, an included toolbar and a top image. inflate creates the
 * tree, and bind looks them up in that order, wrapping the toolbar through
 * BaseToolBarBinding.bind. A failed lookup ends bind with a NullPointerException naming the ID, so
 * a returned binding has all six checked.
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
   * Parameter order matches bind's lookups; the constructor adds no checks.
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

  @NonNull
  public static ActivityVresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; parent, if present, provides layout params.
    View root = inflater.inflate(R.layout.activity_vresult, parent, false);
    // addView throws if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVresultBinding bind(@NonNull View rootView) {
    // Written before every lookup, so a break leaves the failing ID for the message.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.resultImageView;
      ImageView resultImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resultImageView == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      TextView resultTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The included toolbar is found as a plain View and bound separately; that bind can throw
      // for its back or title view.
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }
      BaseToolBarBinding toolBar = BaseToolBarBinding.bind(toolBarView);

      // Because this check follows the toolbar bind, a broken toolbar is reported before a missing
      // top image.
      id = R.id.topImageView;
      ImageView topImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      return new ActivityVresultBinding((ConstraintLayout) rootView, adContainer, recyclerview,
          resultImageView, resultTextView, toolBar, topImageView);
    }
    // getResourceName gives the name of the stored ID, which is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
