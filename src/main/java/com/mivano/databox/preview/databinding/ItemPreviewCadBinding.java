/*
 * Binds the item_preview_cad layout, whose ConstraintLayout root also serves as cadContainer, to
 * typed view fields. inflate builds the tree, optionally attaches it to a parent, and defers to
 * bind. bind looks up sixteen children in a fixed order and stops at the first one that is absent.
 * getRoot and each static method can be taken over by the shared $surgeonFlag hook, through
 * InstrumentAPI, before their own body runs.
 */
package com.mivano.databox.preview.databinding;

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
import com.mivano.databox.preview.R;
import com.mivano.databox.preview.webview.PreviewBrowser;

/**
 * item_preview_cad.xml
 */
public final class ItemPreviewCadBinding implements ViewBinding {
  /**
   * Every method copies this static into a local before the support check, so the check and the
   * dispatch use one reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout cadContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final FrameLayout layoutActionIcon;

  @NonNull
  public final LinearLayout layoutBanner;

  /**
   * A custom PreviewBrowser view type, so the view at layout_preview_browser must be of that class
   * or its assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PreviewBrowser layoutPreviewBrowser;

  @NonNull
  public final LinearLayout llNotSVIPBanner;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvButtonTag;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvNoTrialBannerTitle;

  @NonNull
  public final TextView tvNotSVIPBannerAction;

  @NonNull
  public final TextView tvNotSVIPBannerSubTitle;

  @NonNull
  public final TextView tvNotSVIPBannerTitle;

  @NonNull
  public final TextView tvSVIPBannerTitle;

  @NonNull
  public final TextView tvTipsSubTitle;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Assigns all eighteen references as given, without any null or type check; only bind verifies
   * that the layout holds each view.
   */
  public ItemPreviewCadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cadContainer, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutAction, @NonNull FrameLayout layoutActionIcon,
      @NonNull LinearLayout layoutBanner, @NonNull PreviewBrowser layoutPreviewBrowser,
      @NonNull LinearLayout llNotSVIPBanner, @NonNull TextView tvButton,
      @NonNull TextView tvButtonTag, @NonNull TextView tvFileSize,
      @NonNull TextView tvNoTrialBannerTitle, @NonNull TextView tvNotSVIPBannerAction,
      @NonNull TextView tvNotSVIPBannerSubTitle, @NonNull TextView tvNotSVIPBannerTitle,
      @NonNull TextView tvSVIPBannerTitle, @NonNull TextView tvTipsSubTitle,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.cadContainer = cadContainer;
    this.imageView = imageView;
    this.layoutAction = layoutAction;
    this.layoutActionIcon = layoutActionIcon;
    this.layoutBanner = layoutBanner;
    this.layoutPreviewBrowser = layoutPreviewBrowser;
    this.llNotSVIPBanner = llNotSVIPBanner;
    this.tvButton = tvButton;
    this.tvButtonTag = tvButtonTag;
    this.tvFileSize = tvFileSize;
    this.tvNoTrialBannerTitle = tvNoTrialBannerTitle;
    this.tvNotSVIPBannerAction = tvNotSVIPBannerAction;
    this.tvNotSVIPBannerSubTitle = tvNotSVIPBannerSubTitle;
    this.tvNotSVIPBannerTitle = tvNotSVIPBannerTitle;
    this.tvSVIPBannerTitle = tvSVIPBannerTitle;
    this.tvTipsSubTitle = tvTipsSubTitle;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the hook's result, cast to ConstraintLayout, when the key is supported; otherwise
    // returns the stored root.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "556321587")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("556321587", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewCadBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1615306885")) {
      return (ItemPreviewCadBinding) surgeon.surgeon$dispatch("1615306885", new Object[]{inflater});
    }
    // Uses no parent and no attach, so the caller gets a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewCadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-695933106")) {
      return (ItemPreviewCadBinding) surgeon.surgeon$dispatch("-695933106",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent lets the inflater compute layout params for the root, while false defers
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.item_preview_cad, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewCadBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "917555413")) {
      return (ItemPreviewCadBinding) surgeon.surgeon$dispatch("917555413", new Object[]{rootView});
    }
    // After a break out of the labelled block, this keeps the id of the first view that could not
    // be found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // instead of a missing-id message.
      ConstraintLayout cadContainer = (ConstraintLayout) rootView;

      // Each lookup below follows the same rule: assign id, search the root's children, and break
      // on null. Later lookups never run after a break.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_action_icon;
      FrameLayout layoutActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionIcon == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_preview_browser;
      PreviewBrowser layoutPreviewBrowser = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewBrowser == null) {
        break missingId;
      }

      // For example, if layout_banner is missing, the block exits at that lookup with id equal to
      // R.id.layout_banner, and ll_not_SVIP_banner and every later lookup are skipped.
      id = R.id.ll_not_SVIP_banner;
      LinearLayout llNotSVIPBanner = ViewBindings.findChildViewById(rootView, id);
      if (llNotSVIPBanner == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_button_tag;
      TextView tvButtonTag = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTag == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_no_trial_banner_title;
      TextView tvNoTrialBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTrialBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_SVIP_banner_action;
      TextView tvNotSVIPBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSVIPBannerAction == null) {
        break missingId;
      }

      id = R.id.tv_not_SVIP_banner_sub_title;
      TextView tvNotSVIPBannerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSVIPBannerSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_SVIP_banner_title;
      TextView tvNotSVIPBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSVIPBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_SVIP_banner_title;
      TextView tvSVIPBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSVIPBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_sub_title;
      TextView tvTipsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSubTitle == null) {
        break missingId;
      }

      // This is the last required lookup; passing it means all sixteen children were found.
      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cadContainer, so both fields refer to the
      // same view.
      return new ItemPreviewCadBinding((ConstraintLayout) rootView, cadContainer, imageView,
          layoutAction, layoutActionIcon, layoutBanner, layoutPreviewBrowser, llNotSVIPBanner,
          tvButton, tvButtonTag, tvFileSize, tvNoTrialBannerTitle, tvNotSVIPBannerAction,
          tvNotSVIPBannerSubTitle, tvNotSVIPBannerTitle, tvSVIPBannerTitle, tvTipsSubTitle,
          tvTipsTitle);
    }
    // Converts the recorded id into its full package:type/entry resource name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
