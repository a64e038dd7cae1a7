package com.dortavik.toerax.speedcleaner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the scan result screen. Each junk category pairs a check ImageView with a size
 * TextView: apk, cache files, log file, memory cache, residual cache and temp files.
 */
public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView apkCheck;

  @NonNull
  public final TextView apkSizeTextView;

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

  @NonNull
  public final BaseToolBarBinding toolBar;

  /**
   * After rootView, the arguments come in alphabetical order of their names, matching the field
   * order. Many of them share a type, so swapping two still compiles but binds the wrong view.
   * topImageView, the last argument, is the only one not stored.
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
    // Two RecyclerViews are held here, for cache files and for temp files. They have the same type
    // and are told apart only by name.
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
}
