/*
 * Holds typed references to the fifteen views of the action bar layout, so callers need no id
 * lookups of their own. Both inflate overloads read the layout and pass its root to bind. bind
 * looks up each id in a fixed order and either builds the binding from all of them or throws,
 * naming the first id it could not find. getRoot returns the LinearLayout that bind was given.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.home.HomeActionBarButton;

public final class ActionbarLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeActionBarButton actionButtonAvatar;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final RelativeLayout groupNormal;

  @NonNull
  public final LinearLayout groupNormalActions;

  @NonNull
  public final RelativeLayout groupSelectActions;

  @NonNull
  public final ImageView ivAvatarOutline;

  @NonNull
  public final ImageView ivAvatarRedDot;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final LinearLayout llParentFolder;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextSwitcher searchBar;

  @NonNull
  public final TextView tvActionSelectAll;

  @NonNull
  public final TextView tvActionSelectCancel;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvTitle;

  private ActionbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HomeActionBarButton actionButtonAvatar, @NonNull RelativeLayout avatarLayout,
      @NonNull RelativeLayout groupNormal, @NonNull LinearLayout groupNormalActions,
      @NonNull RelativeLayout groupSelectActions, @NonNull ImageView ivAvatarOutline,
      @NonNull ImageView ivAvatarRedDot, @NonNull LinearLayout layoutBanner,
      @NonNull LinearLayout llParentFolder, @NonNull RelativeLayout rlLayout,
      @NonNull TextSwitcher searchBar, @NonNull TextView tvActionSelectAll,
      @NonNull TextView tvActionSelectCancel, @NonNull TextView tvSelectTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionButtonAvatar = actionButtonAvatar;
    this.avatarLayout = avatarLayout;
    this.groupNormal = groupNormal;
    this.groupNormalActions = groupNormalActions;
    this.groupSelectActions = groupSelectActions;
    this.ivAvatarOutline = ivAvatarOutline;
    this.ivAvatarRedDot = ivAvatarRedDot;
    this.layoutBanner = layoutBanner;
    this.llParentFolder = llParentFolder;
    this.rlLayout = rlLayout;
    this.searchBar = searchBar;
    this.tvActionSelectAll = tvActionSelectAll;
    this.tvActionSelectCancel = tvActionSelectCancel;
    this.tvSelectTitle = tvSelectTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add getRoot to a
   * view tree itself.
   */
  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when
   * attachToParent is true. That case needs a non-null parent, or parent.addView throws a
   * NullPointerException. Passing a parent still lets the inflater build layout parameters for the
   * root.
   */
  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all fifteen ids under rootView, which must itself be a LinearLayout or the cast in
   * the return throws a ClassCastException. Lookups stop at the first id that returns null. For
   * example, if group_normal is absent, id still holds R.id.group_normal, the break skips the
   * constructor call, and the exception message names that resource.
   */
  @NonNull
  public static ActionbarLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    // A break from anywhere in this labeled block jumps straight to the error lines after it,
    // skipping the return.
    missingId: {
      id = R.id.action_button_avatar;
      HomeActionBarButton actionButtonAvatar = rootView.findViewById(id);
      if (actionButtonAvatar == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.group_normal;
      RelativeLayout groupNormal = rootView.findViewById(id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.group_normal_actions;
      LinearLayout groupNormalActions = rootView.findViewById(id);
      if (groupNormalActions == null) {
        break missingId;
      }

      id = R.id.group_select_actions;
      RelativeLayout groupSelectActions = rootView.findViewById(id);
      if (groupSelectActions == null) {
        break missingId;
      }

      id = R.id.iv_avatar_outline;
      ImageView ivAvatarOutline = rootView.findViewById(id);
      if (ivAvatarOutline == null) {
        break missingId;
      }

      id = R.id.iv_avatar_red_dot;
      ImageView ivAvatarRedDot = rootView.findViewById(id);
      if (ivAvatarRedDot == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LinearLayout layoutBanner = rootView.findViewById(id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.ll_parent_folder;
      LinearLayout llParentFolder = rootView.findViewById(id);
      if (llParentFolder == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      TextSwitcher searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_action_select_all;
      TextView tvActionSelectAll = rootView.findViewById(id);
      if (tvActionSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_action_select_cancel;
      TextView tvActionSelectCancel = rootView.findViewById(id);
      if (tvActionSelectCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so every field of the binding is non-null.
      return new ActionbarLayoutBinding((LinearLayout) rootView, actionButtonAvatar, avatarLayout,
          groupNormal, groupNormalActions, groupSelectActions, ivAvatarOutline, ivAvatarRedDot,
          layoutBanner, llParentFolder, rlLayout, searchBar, tvActionSelectAll,
          tvActionSelectCancel, tvSelectTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
