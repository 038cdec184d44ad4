/*
 * Gives typed, named access to the views of the fragment_drawer layout, whose root must be a
 * LinearLayout. Both inflate overloads create the view tree and hand it to bind. bind looks up
 * each required child by resource ID, wraps the included layout_vip_tips subtree in its own
 * BubbleFixedBinding, and passes everything to the private constructor. Callers therefore get
 * either an instance with every public field set to a non-null object, or a NullPointerException
 * naming the first ID the lookup failed to find. The instance only holds these references and
 * keeps no other state.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.DotImageView;

public final class FragmentDrawerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot for the ViewBinding contract; it is the same object
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final Button btnFeePlan;

  @NonNull
  public final LinearLayout containerScan;

  /**
   * The three div fields use the app's DotImageView type, so the casts in bind require the layout
   * to declare that class, or a subclass, under these IDs.
   */
  @NonNull
  public final DotImageView divSetting;

  @NonNull
  public final DotImageView divSocialisation;

  @NonNull
  public final DotImageView divVip;

  @NonNull
  public final LinearLayout favoriteItem;

  @NonNull
  public final LinearLayout feedbackItem;

  @NonNull
  public final RelativeLayout layoutHead;

  /**
   * Holds a nested binding rather than a view: bind finds the layout_vip_tips view and passes it
   * to BubbleFixedBinding.bind, so the bubble's own children are reached through this object.
   */
  @NonNull
  public final BubbleFixedBinding layoutVipTips;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressSpace;

  @NonNull
  public final LinearLayout recycleBinItem;

  @NonNull
  public final LinearLayout settingItem;

  @NonNull
  public final LinearLayout shareItem;

  @NonNull
  public final RelativeLayout socialisationItem;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvRecycleBin;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSocialisation;

  @NonNull
  public final TextView tvSpaceInfo;

  @NonNull
  public final TextView tvVault;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final LinearLayout vaultItem;

  @NonNull
  public final RelativeLayout vipItem;

  /**
   * Private so that bind is the only way to build an instance; it stores references with no checks
   * of its own. Many parameters share a type, such as the ten TextViews from tvFavorite to
   * tvVipTips, so reordering them here or in bind still compiles but wires views to the wrong
   * fields.
   */
  private FragmentDrawerBinding(@NonNull LinearLayout root, @NonNull LinearLayout actionLayout,
      @NonNull ImageView avatarImageView, @NonNull Button btnFeePlan,
      @NonNull LinearLayout containerScan, @NonNull DotImageView divSetting,
      @NonNull DotImageView divSocialisation, @NonNull DotImageView divVip,
      @NonNull LinearLayout favoriteItem, @NonNull LinearLayout feedbackItem,
      @NonNull RelativeLayout layoutHead, @NonNull BubbleFixedBinding layoutVipTips,
      @NonNull TextView nameTextView, @NonNull ProgressBar progressSpace,
      @NonNull LinearLayout recycleBinItem, @NonNull LinearLayout settingItem,
      @NonNull LinearLayout shareItem, @NonNull RelativeLayout socialisationItem,
      @NonNull TextView tvFavorite, @NonNull TextView tvFeedback, @NonNull TextView tvRecycleBin,
      @NonNull TextView tvSetting, @NonNull TextView tvShare, @NonNull TextView tvSocialisation,
      @NonNull TextView tvSpaceInfo, @NonNull TextView tvVault, @NonNull TextView tvVip,
      @NonNull TextView tvVipTips, @NonNull LinearLayout vaultItem,
      @NonNull RelativeLayout vipItem) {
    this.root = root;
    this.actionLayout = actionLayout;
    this.avatarImageView = avatarImageView;
    this.btnFeePlan = btnFeePlan;
    this.containerScan = containerScan;
    this.divSetting = divSetting;
    this.divSocialisation = divSocialisation;
    this.divVip = divVip;
    this.favoriteItem = favoriteItem;
    this.feedbackItem = feedbackItem;
    this.layoutHead = layoutHead;
    this.layoutVipTips = layoutVipTips;
    this.nameTextView = nameTextView;
    this.progressSpace = progressSpace;
    this.recycleBinItem = recycleBinItem;
    this.settingItem = settingItem;
    this.shareItem = shareItem;
    this.socialisationItem = socialisationItem;
    this.tvFavorite = tvFavorite;
    this.tvFeedback = tvFeedback;
    this.tvRecycleBin = tvRecycleBin;
    this.tvSetting = tvSetting;
    this.tvShare = tvShare;
    this.tvSocialisation = tvSocialisation;
    this.tvSpaceInfo = tvSpaceInfo;
    this.tvVault = tvVault;
    this.tvVip = tvVip;
    this.tvVipTips = tvVipTips;
    this.vaultItem = vaultItem;
    this.vipItem = vipItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the inflated root gets no LayoutParams, so its layout_width and
   * layout_height from the XML are not applied until the caller attaches it with params of its
   * own.
   */
  @NonNull
  public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from the
    // parent's type without attaching it; attaching here would make inflate return parent instead
    // of the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
    // A true flag requires a non-null parent; the view is appended after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a failed lookup throws with the view already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated instance of this layout. Lookups search within rootView, and the
   * final cast requires rootView itself to be a LinearLayout, else ClassCastException.
   */
  @NonNull
  public static FragmentDrawerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID for the error message.
    int id;
    missingId: {
      // Lookups run in field-declaration order, and that order decides which ID an error reports:
      // if both tv_vip and vip_item were absent, the break at tv_vip fires first and the message
      // names tv_vip.
      id = R.id.action_layout;
      // Each cast throws ClassCastException, not the missing-view error, when a view with this ID
      // exists but has another type.
      LinearLayout actionLayout = (LinearLayout) rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image_view;
      ImageView avatarImageView = (ImageView) rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.btn_fee_plan;
      Button btnFeePlan = (Button) rootView.findViewById(id);
      if (btnFeePlan == null) {
        break missingId;
      }

      id = R.id.containerScan;
      LinearLayout containerScan = (LinearLayout) rootView.findViewById(id);
      if (containerScan == null) {
        break missingId;
      }

      id = R.id.div_setting;
      DotImageView divSetting = (DotImageView) rootView.findViewById(id);
      if (divSetting == null) {
        break missingId;
      }

      id = R.id.div_socialisation;
      DotImageView divSocialisation = (DotImageView) rootView.findViewById(id);
      if (divSocialisation == null) {
        break missingId;
      }

      id = R.id.div_vip;
      DotImageView divVip = (DotImageView) rootView.findViewById(id);
      if (divVip == null) {
        break missingId;
      }

      id = R.id.favorite_item;
      LinearLayout favoriteItem = (LinearLayout) rootView.findViewById(id);
      if (favoriteItem == null) {
        break missingId;
      }

      id = R.id.feedback_item;
      LinearLayout feedbackItem = (LinearLayout) rootView.findViewById(id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = (RelativeLayout) rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_vip_tips;
      View layoutVipTips = rootView.findViewById(id);
      if (layoutVipTips == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      BubbleFixedBinding binding_layoutVipTips = BubbleFixedBinding.bind(layoutVipTips);

      id = R.id.name_text_view;
      TextView nameTextView = (TextView) rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progress_space;
      ProgressBar progressSpace = (ProgressBar) rootView.findViewById(id);
      if (progressSpace == null) {
        break missingId;
      }

      id = R.id.recycle_bin_item;
      LinearLayout recycleBinItem = (LinearLayout) rootView.findViewById(id);
      if (recycleBinItem == null) {
        break missingId;
      }

      id = R.id.setting_item;
      LinearLayout settingItem = (LinearLayout) rootView.findViewById(id);
      if (settingItem == null) {
        break missingId;
      }

      id = R.id.share_item;
      LinearLayout shareItem = (LinearLayout) rootView.findViewById(id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.socialisation_item;
      RelativeLayout socialisationItem = (RelativeLayout) rootView.findViewById(id);
      if (socialisationItem == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = (TextView) rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = (TextView) rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_recycle_bin;
      TextView tvRecycleBin = (TextView) rootView.findViewById(id);
      if (tvRecycleBin == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_socialisation;
      TextView tvSocialisation = (TextView) rootView.findViewById(id);
      if (tvSocialisation == null) {
        break missingId;
      }

      id = R.id.tv_space_info;
      TextView tvSpaceInfo = (TextView) rootView.findViewById(id);
      if (tvSpaceInfo == null) {
        break missingId;
      }

      id = R.id.tv_vault;
      TextView tvVault = (TextView) rootView.findViewById(id);
      if (tvVault == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = (TextView) rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = (TextView) rootView.findViewById(id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.vault_item;
      LinearLayout vaultItem = (LinearLayout) rootView.findViewById(id);
      if (vaultItem == null) {
        break missingId;
      }

      id = R.id.vip_item;
      RelativeLayout vipItem = (RelativeLayout) rootView.findViewById(id);
      if (vipItem == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter list exactly.
      return new FragmentDrawerBinding((LinearLayout) rootView, actionLayout, avatarImageView,
          btnFeePlan, containerScan, divSetting, divSocialisation, divVip, favoriteItem,
          feedbackItem, layoutHead, binding_layoutVipTips, nameTextView, progressSpace,
          recycleBinItem, settingItem, shareItem, socialisationItem, tvFavorite, tvFeedback,
          tvRecycleBin, tvSetting, tvShare, tvSocialisation, tvSpaceInfo, tvVault, tvVip, tvVipTips,
          vaultItem, vipItem);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message identifies the view by its XML name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, so the failure shows at bind time rather than
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
