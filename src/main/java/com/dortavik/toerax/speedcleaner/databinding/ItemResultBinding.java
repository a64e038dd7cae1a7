/*
 * Binds the item_result layout, a ConstraintLayout root with button, desc and name TextViews and
 * an icon ImageView. Its single inflate method creates the tree and does the four lookups inline
 * on the new root; the first missing child throws a NullPointerException naming its resource.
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

public final class ItemResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  public ItemResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonView,
      @NonNull TextView desc, @NonNull ImageView iconView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.desc = desc;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and only then optionally added to parent, so the lookups below run on the
    // inflated root either way.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }

    // Tracks the current lookup's ID; a break leaves it on the view not found, for example
    // R.id.iconView if the icon is absent.
    int id;
    missingId: {
      id = R.id.buttonView;
      TextView buttonView = (TextView) ViewBindings.findChildViewById(root, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(root, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      return new ItemResultBinding((ConstraintLayout) root, buttonView, desc, iconView,
          nameView);
    }
    // Resolves the stored ID to a resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
