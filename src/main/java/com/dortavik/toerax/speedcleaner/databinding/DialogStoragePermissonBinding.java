/*
 * Binds the dialog_storage_permisson layout, whose root is a CardView with required allow,
 * cancelButton, desc and title TextViews. inflate creates the tree, and bind looks up the four
 * children in that order; the first missing one causes a NullPointerException naming its resource.
 */
package com.dortavik.toerax.speedcleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cclean.noeforyou.gg.R;

public final class DialogStoragePermissonBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView cancelButton;

  /**
   * No checks of its own; bind passes only views it found.
   */
  public DialogStoragePermissonBinding(@NonNull CardView rootView, @NonNull TextView allow,
      @NonNull TextView cancelButton, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.allow = allow;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoragePermissonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoragePermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the CardView root rather than parent.
    View root = inflater.inflate(R.layout.dialog_storage_permisson, parent, false);
    // With attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoragePermissonBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break keeps the absent view's ID, for example R.id.title if
    // only the title is missing.
    int id;
    missingId: {
      id = R.id.allow;
      TextView allow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new DialogStoragePermissonBinding((CardView) rootView, allow, cancelButton, desc,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
