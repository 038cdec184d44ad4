/*
 * Wraps the inflated item_conversation_both_message_image_single layout and gives typed references
 * to one thumbnail, the opposite avatar, both status icons, the status text and the time. The
 * inflate overloads build the view tree and pass its root to bind, which finds each child and
 * hands them all to the constructor. In every method, the static $surgeonFlag handler is consulted
 * first through InstrumentAPI. A supported key makes surgeon$dispatch supply the result instead of
 * the method body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemConversationBothMessageImageSingleBinding implements ViewBinding {
  /**
   * Each method reads this once into a local, so the support check and the dispatch see the same
   * handler.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final LinearLayout contextRootLayout;

  @NonNull
  public final ImageView ivAvatarOpposite;

  @NonNull
  public final ImageView ivStatusMine;

  @NonNull
  public final ImageView ivStatusOpposite;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Assigns the views without any null or type checks. bind is the path that guarantees each view
   * was actually found in the layout.
   */
  public ItemConversationBothMessageImageSingleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextLayout, @NonNull LinearLayout contextRootLayout,
      @NonNull ImageView ivAvatarOpposite, @NonNull ImageView ivStatusMine,
      @NonNull ImageView ivStatusOpposite, @NonNull ImageView ivThumbnail,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.contextLayout = contextLayout;
    this.contextRootLayout = contextRootLayout;
    this.ivAvatarOpposite = ivAvatarOpposite;
    this.ivStatusMine = ivStatusMine;
    this.ivStatusOpposite = ivStatusOpposite;
    this.ivThumbnail = ivThumbnail;
    this.layoutContent = layoutContent;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // On a supported key, the handler receives this binding packed in an Object array, and its
    // result is cast to LinearLayout and returned in place of rootView.
    if (InstrumentAPI.support(surgeon, "-522101470")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-522101470", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConversationBothMessageImageSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2140605861")) {
      return (ItemConversationBothMessageImageSingleBinding) surgeon.surgeon$dispatch("2140605861",
          new Object[]{inflater});
    }
    // Delegating with a null parent and false keeps the inflated root detached and lets any
    // dispatch on the three-argument overload take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBothMessageImageSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1751816988")) {
      return (ItemConversationBothMessageImageSingleBinding) surgeon.surgeon$dispatch("1751816988",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so the returned view is the layout root itself; attaching
    // is handled separately below.
    View root = inflater.inflate(R.layout.item_conversation_both_message_image_single, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBothMessageImageSingleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-190993181")) {
      return (ItemConversationBothMessageImageSingleBinding) surgeon.surgeon$dispatch("-190993181",
          new Object[]{rootView});
    }
    // Updated before every lookup, so after a break it identifies the view that could not be
    // found.
    int id;
    // Nine lookups run in a fixed order and the first absent view ends the block. For example, if
    // ivThumbnail is missing, the block exits at that check and tvTime is never searched.
    missingId: {
      id = R.id.contextLayout;
      LinearLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.contextRootLayout;
      LinearLayout contextRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextRootLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatarOpposite;
      ImageView ivAvatarOpposite = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOpposite == null) {
        break missingId;
      }

      id = R.id.ivStatusMine;
      ImageView ivStatusMine = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusMine == null) {
        break missingId;
      }

      id = R.id.ivStatusOpposite;
      ImageView ivStatusOpposite = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusOpposite == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine views are present. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ItemConversationBothMessageImageSingleBinding((LinearLayout) rootView, contextLayout,
          contextRootLayout, ivAvatarOpposite, ivStatusMine, ivStatusOpposite, ivThumbnail,
          layoutContent, tvStatus, tvTime);
    }
    // Converts the failing id to its resource name so the message is readable. An id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a returned binding never holds a null view reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
