/*
 * Binds the views of the share-preview layout. inflate builds the tree from
 * R.layout.activity_preview_share and passes its root to bind. bind resolves each child by ID in a
 * fixed order and either builds the binding or throws with the resource name of the first missing
 * ID. The bottom action area is exposed as its own LayoutShareBottomActionBinding, and
 * layoutContainer is the root itself rather than a child. A static $surgeonFlag hook can take over
 * getRoot, inflate and bind whenever InstrumentAPI.support accepts the method's key.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.TextViewMarquees;

public final class ActivityPreviewShareBinding implements ViewBinding {
  /**
   * Copied to a local in every method before use, so one read feeds both the support check and the
   * dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  /**
   * Nested binding built by LayoutShareBottomActionBinding.bind from the view found under
   * R.id.layoutBottomAction.
   */
  @NonNull
  public final LayoutShareBottomActionBinding layoutBottomAction;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextViewMarquees tvTitle;

  public ActivityPreviewShareBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView ivClose, @NonNull ImageView ivMore,
      @NonNull LayoutShareBottomActionBinding layoutBottomAction,
      @NonNull RelativeLayout layoutContainer, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight, @NonNull RelativeLayout rlActionBar,
      @NonNull TextView tvClose, @NonNull TextView tvSubTitle,
      @NonNull TextViewMarquees tvTitle) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutContainer = layoutContainer;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.rlActionBar = rlActionBar;
    this.tvClose = tvClose;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "-1722270520")) {
      return (RelativeLayout) __surgeonFlag.surgeon$dispatch("-1722270520", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityPreviewShareBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "1490890821")) {
      return (ActivityPreviewShareBinding) __surgeonFlag.surgeon$dispatch("1490890821", new Object[]{inflater});
    }
    // Inflates detached: no parent supplies layout parameters, and nothing is added to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "1667576258")) {
      return (ActivityPreviewShareBinding) __surgeonFlag.surgeon$dispatch("1667576258", new Object[]{inflater, parent, attachToParent});
    }
    // With attach false, inflate returns the layout's own root even when parent is given; addView
    // below then attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewShareBinding bind(@NonNull View rootView) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "-782396023")) {
      return (ActivityPreviewShareBinding) __surgeonFlag.surgeon$dispatch("-782396023", new Object[]{rootView});
    }
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and id then still names that
    // lookup; with frame_container present but ivMore missing, the message names ivMore and the
    // later views are never searched.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      // Checked for null before the nested bind, so a missing include is reported under this ID.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      LayoutShareBottomActionBinding binding_layoutBottomAction = LayoutShareBottomActionBinding.bind(layoutBottomAction);

      // Not looked up: the root is the container, so the only way this step fails is a
      // ClassCastException when the root is not a RelativeLayout.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMarquees tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPreviewShareBinding((RelativeLayout) rootView, frameContainer, ivClose,
          ivMore, binding_layoutBottomAction, layoutContainer, layoutLeft, layoutRight, rlActionBar,
          tvClose, tvSubTitle, tvTitle);
    }
    // Reached only through a break; the int ID becomes a name of the form package:id/entry, for
    // example ending in rl_action_bar when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
