/*
 * Binds the activity_scan_result layout, whose children include six ImageView and size TextView
 * pairs (apk, cache files, log file, memory cache, residual cache, temp files), two RecyclerViews,
 * junk size texts, a clean button and an included toolbar. inflate builds the tree, and bind looks
 * up nineteen children one by one, wrapping the toolbar through BaseToolBarBinding.bind, then
 * passes them to the constructor in the same order. The first lookup that returns null stops bind
 * with a NullPointerException naming that ID, so a partial binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cclean.noeforyou.gg.R;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageView that shares its prefix with apkSizeTextView; the layout has six such ImageView
   * and TextView pairs, one for each category looked up in bind.
   */
  @NonNull
  public final ImageView apkCheck;

  @NonNull
  public final TextView apkSizeTextView;

  /**
   * One of two RecyclerViews in this layout; the other is tempFileRecyclerView, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final RecyclerView cacheFileRecyclerView;

  @NonNull
  public final ImageView cacheFilesCheck;

  @NonNull
  public final TextView cacheSizeTextView;

  @NonNull
  public final TextView cleanButton;

  @NonNull
  public final TextView junkSizeTextView;

  @NonNull
  public final TextView junkSizeUnitTextView;

  @NonNull
  public final ImageView logFileCheck;

  @NonNull
  public final TextView logFileSizeTextView;

  @NonNull
  public final ImageView memoryCacheCheck;

  @NonNull
  public final TextView memoryCacheSizeTextView;

  @NonNull
  public final ImageView residualCacheCheck;

  @NonNull
  public final TextView residualSizeTextView;

  @NonNull
  public final RecyclerView tempFileRecyclerView;

  @NonNull
  public final ImageView tempFilesCheck;

  @NonNull
  public final TextView tempSizeTextView;

  /**
   * Wraps the included toolbar layout rather than holding the raw view, which gives access to its
   * back and title children.
   */
  @NonNull
  public final BaseToolBarBinding toolBar;

  /**
   * Takes the root plus nineteen views in the order bind finds them; the constructor checks
   * nothing, so any caller other than bind must supply non-null views.
   */
  public ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView apkCheck, @NonNull TextView apkSizeTextView,
      @NonNull RecyclerView cacheFileRecyclerView, @NonNull ImageView cacheFilesCheck,
      @NonNull TextView cacheSizeTextView, @NonNull TextView cleanButton,
      @NonNull TextView junkSizeTextView, @NonNull TextView junkSizeUnitTextView,
      @NonNull ImageView logFileCheck, @NonNull TextView logFileSizeTextView,
      @NonNull ImageView memoryCacheCheck, @NonNull TextView memoryCacheSizeTextView,
      @NonNull ImageView residualCacheCheck, @NonNull TextView residualSizeTextView,
      @NonNull RecyclerView tempFileRecyclerView, @NonNull ImageView tempFilesCheck,
      @NonNull TextView tempSizeTextView, @NonNull BaseToolBarBinding toolBar,
      @NonNull ImageView topImageView) {
    this.rootView = rootView;
    this.apkCheck = apkCheck;
    this.apkSizeTextView = apkSizeTextView;
    this.cacheFileRecyclerView = cacheFileRecyclerView;
    this.cacheFilesCheck = cacheFilesCheck;
    this.cacheSizeTextView = cacheSizeTextView;
    this.cleanButton = cleanButton;
    this.junkSizeTextView = junkSizeTextView;
    this.junkSizeUnitTextView = junkSizeUnitTextView;
    this.logFileCheck = logFileCheck;
    this.logFileSizeTextView = logFileSizeTextView;
    this.memoryCacheCheck = memoryCacheCheck;
    this.memoryCacheSizeTextView = memoryCacheSizeTextView;
    this.residualCacheCheck = residualCacheCheck;
    this.residualSizeTextView = residualSizeTextView;
    this.tempFileRecyclerView = tempFileRecyclerView;
    this.tempFilesCheck = tempFilesCheck;
    this.tempSizeTextView = tempSizeTextView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, giving a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root is returned instead of parent; parent, when
    // given, provides layout params.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; a break out of missingId leaves it on the failed view
    // for the message at the end.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first absence; for example, if apkCheck and
      // tempFilesCheck are both missing, only apkCheck is reported.
      id = R.id.apkCheck;
      ImageView apkCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (apkCheck == null) {
        break missingId;
      }

      id = R.id.apkSizeTextView;
      TextView apkSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apkSizeTextView == null) {
        break missingId;
      }

      id = R.id.cacheFileRecyclerView;
      // RecyclerViews are looked up like any other child; no adapter or layout manager is attached
      // here.
      RecyclerView cacheFileRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cacheFileRecyclerView == null) {
        break missingId;
      }

      id = R.id.cacheFilesCheck;
      ImageView cacheFilesCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cacheFilesCheck == null) {
        break missingId;
      }

      id = R.id.cacheSizeTextView;
      TextView cacheSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTextView == null) {
        break missingId;
      }

      id = R.id.cleanButton;
      TextView cleanButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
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

      id = R.id.logFileCheck;
      ImageView logFileCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logFileCheck == null) {
        break missingId;
      }

      id = R.id.logFileSizeTextView;
      TextView logFileSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logFileSizeTextView == null) {
        break missingId;
      }

      id = R.id.memoryCacheCheck;
      ImageView memoryCacheCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (memoryCacheCheck == null) {
        break missingId;
      }

      id = R.id.memoryCacheSizeTextView;
      TextView memoryCacheSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoryCacheSizeTextView == null) {
        break missingId;
      }

      id = R.id.residualCacheCheck;
      ImageView residualCacheCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (residualCacheCheck == null) {
        break missingId;
      }

      id = R.id.residualSizeTextView;
      TextView residualSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (residualSizeTextView == null) {
        break missingId;
      }

      id = R.id.tempFileRecyclerView;
      RecyclerView tempFileRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tempFileRecyclerView == null) {
        break missingId;
      }

      id = R.id.tempFilesCheck;
      ImageView tempFilesCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tempFilesCheck == null) {
        break missingId;
      }

      id = R.id.tempSizeTextView;
      TextView tempSizeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tempSizeTextView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View because it is an included layout; BaseToolBarBinding.bind then
      // checks its back and title views and may throw first.
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }
      BaseToolBarBinding toolBar = BaseToolBarBinding.bind(toolBarView);

      id = R.id.topImageView;
      // Looked up after the toolbar bind, so a broken toolbar raises its exception before this
      // check.
      ImageView topImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, apkCheck,
          apkSizeTextView, cacheFileRecyclerView, cacheFilesCheck, cacheSizeTextView,
          cleanButton, junkSizeTextView, junkSizeUnitTextView, logFileCheck,
          logFileSizeTextView, memoryCacheCheck, memoryCacheSizeTextView, residualCacheCheck,
          residualSizeTextView, tempFileRecyclerView, tempFilesCheck, tempSizeTextView,
          toolBar, topImageView);
    }
    // getResourceName maps the stored numeric ID to its resource name, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
