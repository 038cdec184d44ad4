/*
 * Binds the activity_memory_play layout: a FrameLayout root holding a Banner, several image and
 * text views, a rotating description view, a rounded progress bar and two included layouts, one
 * for an empty state and one for a play-end item. The two inflate methods inflate the layout and
 * hand its root to bind, which also accepts a root inflated elsewhere. bind finds each child by id
 * in a fixed order, stops at the first absent one and reports its resource name, so a returned
 * instance has every field set. Each method first offers the call to the static surgeon hook.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.aimemory.RotatingTextView;
import com.mivano.databox.photos.aimemory.RoundedRectProgressBar;
import com.youth.banner.Banner;

public final class ActivityMemoryPlayBinding implements ViewBinding {
  /**
   * Static hook that every method here reads before asking InstrumentAPI whether to forward the
   * call and return the hook's result instead.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bottomPhoto;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RotatingTextView desc;

  /**
   * Both empty and playEnd hold binding objects for included layouts rather than views, so the
   * children of those layouts are reached through these fields.
   */
  @NonNull
  public final MemoryPlayEmptyBinding empty;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView memoryTitle;

  @NonNull
  public final MemoryPlayEndItemBinding playEnd;

  @NonNull
  public final RoundedRectProgressBar progress;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeImage;

  @NonNull
  public final ImageView zoomInImage;

  public ActivityMemoryPlayBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView bottomPhoto, @NonNull ImageView close, @NonNull RotatingTextView desc,
      @NonNull MemoryPlayEmptyBinding empty, @NonNull TextView location,
      @NonNull ImageView locationImage, @NonNull TextView memoryTitle,
      @NonNull MemoryPlayEndItemBinding playEnd, @NonNull RoundedRectProgressBar progress,
      @NonNull TextView time, @NonNull ImageView timeImage, @NonNull ImageView zoomInImage) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomPhoto = bottomPhoto;
    this.close = close;
    this.desc = desc;
    this.empty = empty;
    this.location = location;
    this.locationImage = locationImage;
    this.memoryTitle = memoryTitle;
    this.playEnd = playEnd;
    this.progress = progress;
    this.time = time;
    this.timeImage = timeImage;
    this.zoomInImage = zoomInImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "258709203")) {
      // When support accepts this key, the hook gets this instance in an Object array and its
      // result is cast to FrameLayout, so the field below is not returned.
      return (FrameLayout) surgeon.surgeon$dispatch("258709203", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityMemoryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1194596101")) {
      return (ActivityMemoryPlayBinding) surgeon.surgeon$dispatch("1194596101", new Object[]{inflater});
    }
    // A null parent with false gives a detached root that has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1348696188")) {
      return (ActivityMemoryPlayBinding) surgeon.surgeon$dispatch("-1348696188",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false, so attaching happens only through the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_memory_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryPlayBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1441444963")) {
      return (ActivityMemoryPlayBinding) surgeon.surgeon$dispatch("-1441444963", new Object[]{rootView});
    }
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    // The lookup order is fixed, so if both banner and close are missing, the message names
    // banner.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_photo;
      ImageView bottomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bottomPhoto == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      RotatingTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Found as a plain View and then bound with MemoryPlayEmptyBinding; play_end further down
      // follows the same two-step pattern.
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      MemoryPlayEmptyBinding binding_empty = MemoryPlayEmptyBinding.bind(empty);

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_image;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.memory_title;
      TextView memoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (memoryTitle == null) {
        break missingId;
      }

      id = R.id.play_end;
      View playEnd = ViewBindings.findChildViewById(rootView, id);
      if (playEnd == null) {
        break missingId;
      }
      MemoryPlayEndItemBinding binding_playEnd = MemoryPlayEndItemBinding.bind(playEnd);

      id = R.id.progress;
      // findChildViewById is generic, so the type check happens at this assignment; a view of
      // another class under progress fails with a ClassCastException rather than the missing-view
      // message.
      RoundedRectProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_image;
      ImageView timeImage = ViewBindings.findChildViewById(rootView, id);
      if (timeImage == null) {
        break missingId;
      }

      id = R.id.zoomInImage;
      ImageView zoomInImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomInImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here.
      return new ActivityMemoryPlayBinding((FrameLayout) rootView, banner, bottomPhoto, close, desc,
          binding_empty, location, locationImage, memoryTitle, binding_playEnd, progress, time,
          timeImage, zoomInImage);
    }
    // getResourceName turns the int id of the first missing child into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
