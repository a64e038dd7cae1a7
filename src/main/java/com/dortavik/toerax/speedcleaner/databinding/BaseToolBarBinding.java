/*
 * Binds an included toolbar layout whose root is an androidx Toolbar with a back ImageView and a
 * title TextView. It offers only bind, which the screen bindings call on the view they find under
 * their toolBar ID; a missing child throws a NullPointerException with that child's resource name.
 */
package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cclean.noeforyou.gg.R;

public final class BaseToolBarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView titleNameView;

  /**
   * rootView and toolBar receive the same Toolbar from bind.
   */
  public BaseToolBarBinding(@NonNull Toolbar rootView, @NonNull ImageView backImageView,
      @NonNull TextView titleNameView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.titleNameView = titleNameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.titleNameView;
      TextView titleNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameView == null) {
        break missingId;
      }

      // The root cast comes after the child checks, so a missing child is reported before a
      // non-Toolbar root raises ClassCastException.
      Toolbar toolBar = (Toolbar) rootView;

      return new BaseToolBarBinding(toolBar, backImageView, titleNameView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
