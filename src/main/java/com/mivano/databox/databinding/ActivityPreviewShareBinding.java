/*
 * Binds the activity_preview_share layout: bind checks ten ids beneath a RelativeLayout root,
 * including a bottom action section bound through its own binding class. The constructor stores
 * everything in final fields. inflate produces the tree from the layout resource and delegates to
 * bind. A missing view stops the checks at that point, and bind throws with that view's resource
 * name.
 */
package com.mivano.databox.databinding;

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

import com.mivano.databox.R;
import com.mivano.databox.widgets.TextViewMarquees;

public final class ActivityPreviewShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as the binding of an included section, built in bind from the view found under
   * layoutBottomAction.
   */
  @NonNull
  public final LayoutShareBottomActionBinding layoutBottomAction;

  /**
   * The root RelativeLayout again, the same instance as the private rootView.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextViewMarquees tvTitle;

  private ActivityPreviewShareBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView ivClose, @NonNull ImageView ivMore,
      @NonNull LayoutShareBottomActionBinding layoutBottomAction, @NonNull RelativeLayout rootView1,
      @NonNull LinearLayout layoutLeft, @NonNull FrameLayout layoutRight,
      @NonNull RelativeLayout rlActionBar, @NonNull TextView tvClose, @NonNull TextView tvSubTitle,
      @NonNull TextViewMarquees tvTitle) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.layoutBottomAction = layoutBottomAction;
    this.rootView1 = rootView1;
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
    return rootView;
  }

  @NonNull
  public static ActivityPreviewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind always receives this layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewShareBinding bind(@NonNull View rootView) {
    int id;
    // Every check sets id first, so a break leaves it pointing at the lookup that failed. The
    // order of the checks decides which id is reported when several are absent.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      // Found as a plain View and handed to LayoutShareBottomActionBinding.bind, which runs only
      // after the null check passes.
      View layoutBottomAction = rootView.findViewById(id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      LayoutShareBottomActionBinding binding_layoutBottomAction = LayoutShareBottomActionBinding.bind(layoutBottomAction);

      // Assigning rootView1 between lookups leaves id unchanged, so a later failure still reports
      // its own id.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = (LinearLayout) rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      FrameLayout layoutRight = (FrameLayout) rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = (RelativeLayout) rootView.findViewById(id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMarquees tvTitle = (TextViewMarquees) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPreviewShareBinding((RelativeLayout) rootView, frameContainer, ivClose,
          ivMore, binding_layoutBottomAction, rootView1, layoutLeft, layoutRight, rlActionBar,
          tvClose, tvSubTitle, tvTitle);
    }
    // For example, with the first four lookups passing and layoutLeft absent, id is
    // R.id.layoutLeft and the message ends with the entry name layoutLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
