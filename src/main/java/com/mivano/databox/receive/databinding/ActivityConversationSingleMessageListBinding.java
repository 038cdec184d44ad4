/*
 * Builds a typed holder for the views of R.layout.activity_conversation_single_message_list: a
 * title bar with back and more buttons, avatar and name, a message RecyclerView, and a bottom
 * action row with two image buttons and a send-file label. inflate creates the layout and passes
 * its root to bind. bind finds ten children by id and reports the first absent one by resource
 * name. Every public method first asks InstrumentAPI whether $surgeonFlag takes its key string
 * and, if so, returns what surgeon$dispatch gives back.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ActivityConversationSingleMessageListBinding implements ViewBinding {
  /**
   * Static hook passed with a per-method key string to InstrumentAPI.support at the top of each
   * public method; when the check fails, the method body runs normally.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSendAlbum;

  @NonNull
  public final ImageView ivSendRecent;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSendFile;

  @NonNull
  public final TextView tvUserName;

  public ActivityConversationSingleMessageListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivSendAlbum,
      @NonNull ImageView ivSendRecent, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout layoutBottomAction, @NonNull RelativeLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSendFile,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivSendAlbum = ivSendAlbum;
    this.ivSendRecent = ivSendRecent;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvSendFile = tvSendFile;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1259475516")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1259475516", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityConversationSingleMessageListBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1480203859")) {
      return (ActivityConversationSingleMessageListBinding) surgeon.surgeon$dispatch("1480203859",
          new Object[]{inflater});
    }
    // Forwards a null parent and false, so the returned root is detached and carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationSingleMessageListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1391075168")) {
      return (ActivityConversationSingleMessageListBinding) surgeon.surgeon$dispatch("-1391075168",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false so the parent can supply layout params without being changed here;
    // the explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_conversation_single_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationSingleMessageListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1387663225")) {
      return (ActivityConversationSingleMessageListBinding) surgeon.surgeon$dispatch("1387663225",
          new Object[]{rootView});
    }
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each id is assigned before its lookup, and a null result breaks out of the labelled block
    // with that id still set. For example, if ivBack, ivMore and ivSendAlbum are found but
    // ivSendRecent is not, the block ends there and the exception names R.id.ivSendRecent, and the
    // later seven lookups never run.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSendAlbum;
      ImageView ivSendAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivSendAlbum == null) {
        break missingId;
      }

      id = R.id.ivSendRecent;
      ImageView ivSendRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivSendRecent == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSendFile;
      TextView tvSendFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFile == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is then cast to FrameLayout, which
      // throws ClassCastException if the layout's root is some other type.
      return new ActivityConversationSingleMessageListBinding((FrameLayout) rootView, ivBack, ivMore,
          ivSendAlbum, ivSendRecent, ivUserAvatar, layoutBottomAction, layoutTitle, recyclerView,
          tvSendFile, tvUserName);
    }
    // Turns the id left by the failed lookup into its resource name so the exception names the
    // view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
