/*
 * Binds the share-privacy bottom sheet layout, whose root is a NestedScrollView, to six typed
 * child fields. inflate creates the layout and passes its root to bind. bind resolves the banner,
 * the title, the flex box and three text views in a fixed order and stops at the first one that is
 * missing. Each method first hands its call to the ISurgeon in $surgeonFlag when
 * InstrumentAPI.support accepts the method's key, and returns that result unchanged.
 */
package com.mivano.databox.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.share.R;
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout;
import com.mivano.databox.uikit.widgets.banner.BannerView;

public final class FragmentBottomSheetSharePrivacyBinding implements ViewBinding {
  /**
   * Never assigned here; each method copies it into a local before the support check and the
   * dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull public final NestedScrollView rootView;
  @NonNull public final BannerView bannerErrorShare;
  @NonNull public final TextView shareLaunchTitle;
  @NonNull public final ShareTypeFlexBoxLayout shareTypeFlexBoxLayout;
  @NonNull public final TextView tvSecondaryContent;
  @NonNull public final TextView tvShareHint;
  @NonNull public final TextView tvValidDate;
  /**
   * Only stores its arguments. bind reaches it only after all six lookups returned non-null views.
   */
  public FragmentBottomSheetSharePrivacyBinding(
      @NonNull androidx.core.widget.NestedScrollView rootView, @NonNull BannerView bannerErrorShare,
      @NonNull TextView shareLaunchTitle, @NonNull ShareTypeFlexBoxLayout shareTypeFlexBoxLayout,
      @NonNull TextView tvSecondaryContent, @NonNull TextView tvShareHint,
      @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.bannerErrorShare = bannerErrorShare;
    this.shareLaunchTitle = shareLaunchTitle;
    this.shareTypeFlexBoxLayout = shareTypeFlexBoxLayout;
    this.tvSecondaryContent = tvSecondaryContent;
    this.tvShareHint = tvShareHint;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1860579462")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("1860579462", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSharePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-713810609")) {
      return (FragmentBottomSheetSharePrivacyBinding) surgeon.surgeon$dispatch("-713810609",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false; any other pairing with a null parent
    // would reach addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSharePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "479191392")) {
      return (FragmentBottomSheetSharePrivacyBinding) surgeon.surgeon$dispatch("479191392",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with the parent but without attaching lets the parent supply layout params while
    // attachment stays optional.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSharePrivacyBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-746087751")) {
      return (FragmentBottomSheetSharePrivacyBinding) surgeon.surgeon$dispatch("-746087751",
          new Object[]{rootView});
    }
    int id;
    // A null lookup breaks out of this block with id still set to the failing id, which skips the
    // constructor call and reaches the exception.
    missingId: {
      id = R.id.bannerErrorShare;
      BannerView bannerErrorShare = ViewBindings.findChildViewById(rootView, id);
      if (bannerErrorShare == null) {
        break missingId;
      }

      id = R.id.shareLaunchTitle;
      TextView shareLaunchTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareLaunchTitle == null) {
        break missingId;
      }

      id = R.id.shareTypeFlexBoxLayout;
      ShareTypeFlexBoxLayout shareTypeFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeFlexBoxLayout == null) {
        break missingId;
      }

      // The resource name uses underscores, unlike the camelCase ids around it, while the field is
      // still named tvSecondaryContent.
      id = R.id.tv_secondary_content;
      TextView tvSecondaryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryContent == null) {
        break missingId;
      }

      id = R.id.tvShareHint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tvValidDate;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, as the rootView field expects.
      return new FragmentBottomSheetSharePrivacyBinding((androidx.core.widget.NestedScrollView) rootView,
          bannerErrorShare, shareLaunchTitle, shareTypeFlexBoxLayout, tvSecondaryContent,
          tvShareHint, tvValidDate);
    }
    // Lookups run in a fixed order. If, say, tvShareHint is absent while the earlier four exist,
    // id holds R.id.tvShareHint and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
