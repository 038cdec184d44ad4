/*
 * Wraps the inflated item_conversation_both_message_image_double layout and gives typed final
 * references to its avatar, status, time and container views, and to two thumbnails with their tag
 * icons and labels. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing view tree to bind. Both inflate paths end in bind, which looks up every child and
 * calls the constructor. Each of the four methods first asks InstrumentAPI whether the static
 * $surgeonFlag handler supports that method's key; if so, it returns whatever surgeon$dispatch
 * produces instead of running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemConversationBothMessageImageDoubleBinding implements ViewBinding {
  /**
   * Shared by all instances and static methods. Each method copies it into a local first, so the
   * support check and the dispatch use the same handler even if the field is reassigned between
   * them.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final LinearLayout contextRootLayout;

  @NonNull
  public final ImageView ivAvatarMine;

  @NonNull
  public final ImageView ivAvatarOpposite;

  @NonNull
  public final ImageView ivStatusMine;

  @NonNull
  public final ImageView ivStatusOpposite;

  @NonNull
  public final ImageView ivThumbnailFirst;

  @NonNull
  public final ImageView ivThumbnailSecond;

  @NonNull
  public final ImageView ivThumbnailTagFirst;

  @NonNull
  public final ImageView ivThumbnailTagSecond;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutThumbnailFirst;

  @NonNull
  public final FrameLayout layoutThumbnailSecond;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvThumbnailTagFirst;

  @NonNull
  public final TextView tvThumbnailTagSecond;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views as given and checks none of them. Only bind guarantees that each one was
   * found, so code calling this constructor directly must supply the non-null views itself.
   */
  public ItemConversationBothMessageImageDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextLayout, @NonNull LinearLayout contextRootLayout,
      @NonNull ImageView ivAvatarMine, @NonNull ImageView ivAvatarOpposite,
      @NonNull ImageView ivStatusMine, @NonNull ImageView ivStatusOpposite,
      @NonNull ImageView ivThumbnailFirst, @NonNull ImageView ivThumbnailSecond,
      @NonNull ImageView ivThumbnailTagFirst, @NonNull ImageView ivThumbnailTagSecond,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutThumbnailFirst,
      @NonNull FrameLayout layoutThumbnailSecond, @NonNull TextView tvStatus,
      @NonNull TextView tvThumbnailTagFirst, @NonNull TextView tvThumbnailTagSecond,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.contextLayout = contextLayout;
    this.contextRootLayout = contextRootLayout;
    this.ivAvatarMine = ivAvatarMine;
    this.ivAvatarOpposite = ivAvatarOpposite;
    this.ivStatusMine = ivStatusMine;
    this.ivStatusOpposite = ivStatusOpposite;
    this.ivThumbnailFirst = ivThumbnailFirst;
    this.ivThumbnailSecond = ivThumbnailSecond;
    this.ivThumbnailTagFirst = ivThumbnailTagFirst;
    this.ivThumbnailTagSecond = ivThumbnailTagSecond;
    this.layoutContent = layoutContent;
    this.layoutThumbnailFirst = layoutThumbnailFirst;
    this.layoutThumbnailSecond = layoutThumbnailSecond;
    this.tvStatus = tvStatus;
    this.tvThumbnailTagFirst = tvThumbnailTagFirst;
    this.tvThumbnailTagSecond = tvThumbnailTagSecond;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // When InstrumentAPI.support reports a match for this key, the handler gets this binding as
    // its only argument, and its result, cast to LinearLayout, is returned in place of rootView.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-838719879")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-838719879", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConversationBothMessageImageDoubleBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "8398981")) {
      return (ItemConversationBothMessageImageDoubleBinding) surgeon.surgeon$dispatch("8398981",
          new Object[]{inflater});
    }
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container. Because this goes through the three-argument overload, any dispatch registered on
    // that overload applies here too.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBothMessageImageDoubleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "595000622")) {
      return (ItemConversationBothMessageImageDoubleBinding) surgeon.surgeon$dispatch("595000622",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, while a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_conversation_both_message_image_double, parent, false);
    // Attaching is done by hand after inflation. parent must therefore be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBothMessageImageDoubleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-462090827")) {
      return (ItemConversationBothMessageImageDoubleBinding) surgeon.surgeon$dispatch("-462090827",
          new Object[]{rootView});
    }
    // Each lookup writes its id here before searching. When a lookup fails and breaks out of the
    // labelled block, id still holds the id of the missing view.
    int id;
    // The lookups run in a fixed order and stop at the first absent view, so only the first
    // missing id is reported. For example, if both ivThumbnailFirst and tvTime were absent, the
    // message would name ivThumbnailFirst.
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

      id = R.id.ivAvatarMine;
      ImageView ivAvatarMine = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMine == null) {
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

      id = R.id.ivThumbnailFirst;
      ImageView ivThumbnailFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailFirst == null) {
        break missingId;
      }

      id = R.id.ivThumbnailSecond;
      ImageView ivThumbnailSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailSecond == null) {
        break missingId;
      }

      id = R.id.ivThumbnailTagFirst;
      ImageView ivThumbnailTagFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailTagFirst == null) {
        break missingId;
      }

      id = R.id.ivThumbnailTagSecond;
      ImageView ivThumbnailTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailTagSecond == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutThumbnailFirst;
      FrameLayout layoutThumbnailFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnailFirst == null) {
        break missingId;
      }

      id = R.id.layoutThumbnailSecond;
      FrameLayout layoutThumbnailSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnailSecond == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvThumbnailTagFirst;
      TextView tvThumbnailTagFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnailTagFirst == null) {
        break missingId;
      }

      id = R.id.tvThumbnailTagSecond;
      TextView tvThumbnailTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnailTagSecond == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast assumes the layout's root is a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ItemConversationBothMessageImageDoubleBinding((LinearLayout) rootView,
          contextLayout, contextRootLayout, ivAvatarMine, ivAvatarOpposite, ivStatusMine,
          ivStatusOpposite, ivThumbnailFirst, ivThumbnailSecond, ivThumbnailTagFirst,
          ivThumbnailTagSecond, layoutContent, layoutThumbnailFirst, layoutThumbnailSecond,
          tvStatus, tvThumbnailTagFirst, tvThumbnailTagSecond, tvTime);
    }
    // Turns the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception instead of a partial binding, so every field of a
    // returned binding refers to a view that was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
