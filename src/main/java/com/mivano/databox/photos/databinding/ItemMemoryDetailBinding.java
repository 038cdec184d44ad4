/*
 * Binds a memory-detail row: a ConstraintLayout root with a photo, a play icon, title and
 * description texts, and a delete text, each kept in a final field. inflate(inflater) delegates to
 * the three-argument inflate, which inflates the layout resource, attaches the root on request,
 * and calls bind. bind finds the five children in a fixed order and throws on the first one that
 * is missing, naming its ID. The static hook is checked at the top of every public method and,
 * when supported, takes over the call.
 */
package com.mivano.databox.photos.databinding;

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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemMemoryDetailBinding implements ViewBinding {
  // Hot-patch hook; when a patch is installed, calls are routed through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView memoryDesc;

  @NonNull
  public final ImageView memoryPhoto;

  @NonNull
  public final TextView memoryTitle;

  @NonNull
  public final ImageView play;

  /**
   * No validation happens here. Only bind checks that each view was found before calling this.
   */
  public ItemMemoryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull TextView memoryDesc, @NonNull ImageView memoryPhoto, @NonNull TextView memoryTitle,
      @NonNull ImageView play) {
    this.rootView = rootView;
    this.delete = delete;
    this.memoryDesc = memoryDesc;
    this.memoryPhoto = memoryPhoto;
    this.memoryTitle = memoryTitle;
    this.play = play;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The hook is read into a local once, so the support check and the dispatch agree.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1613938726")) {
      // The dispatched result is cast to ConstraintLayout and returned in place of rootView.
      return (ConstraintLayout) surgeon.surgeon$dispatch("1613938726", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemMemoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1381778247")) {
      return (ItemMemoryDetailBinding) surgeon.surgeon$dispatch("1381778247",
          new Object[] {inflater});
    }
    // Same as the full inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-883593244")) {
      return (ItemMemoryDetailBinding) surgeon.surgeon$dispatch("-883593244",
          new Object[] {inflater, parent, attachToParent});
    }
    // Attaching is kept out of the inflate call, so the inflated root is what reaches bind. parent
    // is still passed to shape the root's layout params.
    View root = inflater.inflate(R.layout.item_memory_detail, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryDetailBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1710776963")) {
      return (ItemMemoryDetailBinding) surgeon.surgeon$dispatch("-1710776963",
          new Object[] {rootView});
    }
    // id always holds the ID of the lookup in progress, and the code after the block relies on it.
    int id;
    missingId: {
      id = R.id.delete;
      // The generic lookup casts at assignment, so a non-TextView with this ID throws
      // ClassCastException.
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.memory_desc;
      TextView memoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (memoryDesc == null) {
        break missingId;
      }

      id = R.id.memory_photo;
      ImageView memoryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memoryPhoto == null) {
        break missingId;
      }

      id = R.id.memory_title;
      TextView memoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (memoryTitle == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // Runs only after all five children are found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemMemoryDetailBinding((ConstraintLayout) rootView, delete, memoryDesc,
          memoryPhoto, memoryTitle, play);
    }
    // If delete, memory_desc and memory_photo are found but memory_title is not, id equals
    // R.id.memory_title, and its resource name is put into the message. The play lookup never
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
