/*
 * Binds the memory_play_end_item layout, a FrameLayout root holding three ImageViews and four
 * TextViews, and exposes each one as a final field. The short inflate passes through to the long
 * one, which inflates the layout, optionally adds the root to a parent, and hands the root to
 * bind. bind finds every child by ID and either builds the binding or throws, naming the first ID
 * it could not find. Every method except the constructor first asks the static $surgeonFlag hook
 * whether it takes over that call.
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

public final class MemoryPlayEndItemBinding implements ViewBinding {
  /**
   * All instances share this hook, and every method except the constructor consults it before
   * running its own body.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bottomPhoto;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TextView memoryDesc;

  @NonNull
  public final ImageView memoryPhoto;

  @NonNull
  public final TextView memoryTitle;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView replay;

  /**
   * Stores the given views without checking them; bind is the path that confirms each one exists
   * first.
   */
  public MemoryPlayEndItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomPhoto, @NonNull TextView countDown,
      @NonNull TextView memoryDesc, @NonNull ImageView memoryPhoto,
      @NonNull TextView memoryTitle, @NonNull ImageView play, @NonNull TextView replay) {
    this.rootView = rootView;
    this.bottomPhoto = bottomPhoto;
    this.countDown = countDown;
    this.memoryDesc = memoryDesc;
    this.memoryPhoto = memoryPhoto;
    this.memoryTitle = memoryTitle;
    this.play = play;
    this.replay = replay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When InstrumentAPI.support reports that the hook handles this key, surgeon$dispatch receives
    // the arguments packed in an Object array, and its cast result is returned instead of the body
    // below.
    if (InstrumentAPI.support(surgeon, "-1436119146")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1436119146", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MemoryPlayEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-294477535")) {
      return (MemoryPlayEndItemBinding) surgeon.surgeon$dispatch("-294477535", new Object[]{inflater});
    }
    // A null parent means the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryPlayEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1830801064")) {
      return (MemoryPlayEndItemBinding) surgeon.surgeon$dispatch("1830801064", new Object[]{inflater,parent,Boolean.valueOf(attachToParent)});
    }
    // Inflating unattached keeps root as the layout's own root, because inflate returns the parent
    // when it attaches, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.memory_play_end_item, parent, false);
    // Setting attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryPlayEndItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-787407441")) {
      return (MemoryPlayEndItemBinding) surgeon.surgeon$dispatch("-787407441", new Object[]{rootView});
    }
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id at the ID that was
    // not found; for example, with bottom_photo present and countDown absent, the message names
    // countDown.
    missingId: {
      id = R.id.bottom_photo;
      ImageView bottomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bottomPhoto == null) {
        break missingId;
      }

      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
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

      id = R.id.replay;
      TextView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; anything else throws ClassCastException.
      return new MemoryPlayEndItemBinding((FrameLayout) rootView, bottomPhoto, countDown,
          memoryDesc, memoryPhoto, memoryTitle, play, replay);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
