/*
 * Binds the bottom notice guide dialog layout, whose RelativeLayout root holds a banner icon view,
 * a card and a close ImageView. The inflate methods create the view tree and hand it to bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first one it
 * cannot find. The finished object holds the root twice, as rootView and as linearLayout.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.banner.BannerIconView;

public final class DialogBottomNoticeGuideBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method id, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BannerIconView bannerIconView;

  @NonNull
  public final CardView cardNotice;

  @NonNull
  public final ImageView ivCloseNotice;

  /**
   * Despite its name this is a RelativeLayout, and it is the same object as rootView, because bind
   * passes the root for both.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  public DialogBottomNoticeGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerIconView bannerIconView, @NonNull CardView cardNotice,
      @NonNull ImageView ivCloseNotice, @NonNull RelativeLayout linearLayout) {
    this.rootView = rootView;
    this.bannerIconView = bannerIconView;
    this.cardNotice = cardNotice;
    this.ivCloseNotice = ivCloseNotice;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1757411874")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1757411874", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogBottomNoticeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1931121239")) {
      return (DialogBottomNoticeGuideBinding) surgeon.surgeon$dispatch("-1931121239",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomNoticeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "665809216")) {
      return (DialogBottomNoticeGuideBinding) surgeon.surgeon$dispatch("665809216",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater never attaches the layout, so a requested attach happens through addView. That
    // call fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_bottom_notice_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomNoticeGuideBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2039080281")) {
      return (DialogBottomNoticeGuideBinding) surgeon.surgeon$dispatch("2039080281",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      id = R.id.bannerIconView;
      BannerIconView bannerIconView = ViewBindings.findChildViewById(rootView, id);
      if (bannerIconView == null) {
        break missingId;
      }

      id = R.id.cardNotice;
      CardView cardNotice = ViewBindings.findChildViewById(rootView, id);
      if (cardNotice == null) {
        break missingId;
      }

      // The close icon is the last required lookup; once it resolves, no id lookup is left that
      // can fail.
      id = R.id.ivCloseNotice;
      ImageView ivCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNotice == null) {
        break missingId;
      }

      // Not looked up by id; the root itself is reused, so this step never triggers the
      // missing-view exception. A root that is not a RelativeLayout fails here with
      // ClassCastException instead.
      RelativeLayout linearLayout = (RelativeLayout) rootView;

      return new DialogBottomNoticeGuideBinding((RelativeLayout) rootView, bannerIconView,
          cardNotice, ivCloseNotice, linearLayout);
    }
    // id still holds the failing lookup's resource id. For example, it is cardNotice when
    // bannerIconView was found but the card was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
