/*
 * Binds the share privacy detail layout (a RelativeLayout root) to seventeen typed child views:
 * two images, two LinearLayouts, two RelativeLayouts, a ThumbnailStackImage and ten TextViews.
 * Both inflate overloads funnel into bind, which can also wrap a view inflated elsewhere. bind
 * checks every child in a fixed order, and only a full set reaches the constructor; otherwise it
 * throws with the resource name of the first missing view. Each entry point first checks the
 * $surgeonFlag hook and, when InstrumentAPI.support accepts its key, returns the hook's result
 * without running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivano.databox.uikit.widgets.ThumbnailStackImage;

public final class ActivitySharePrivacyDetailBinding implements ViewBinding {
  /**
   * One static hook for the whole class. Each method reads it into a local before testing and
   * dispatching, and the method's parameters (or this, for getRoot) become the dispatch argument
   * array.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root typed as RelativeLayout, so bind casts the given view to that class and getRoot returns
   * it with that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutShareExpireDate;

  @NonNull
  public final RelativeLayout layoutShareState;

  @NonNull
  public final ThumbnailStackImage thumbnailStack;

  @NonNull
  public final TextView tvCancelShare;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareCreate;

  @NonNull
  public final TextView tvShareDesc;

  @NonNull
  public final TextView tvShareError;

  @NonNull
  public final TextView tvShareState;

  @NonNull
  public final TextView tvShareStateDesc;

  @NonNull
  public final TextView tvShareStateTitle;

  /**
   * Parameter order matches the single call in bind; reordering one side without the other would
   * put views into the wrong fields wherever the types coincide, as with the ten TextViews.
   */
  public ActivitySharePrivacyDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutBottomAction, @NonNull LinearLayout layoutHeader,
      @NonNull RelativeLayout layoutShareExpireDate, @NonNull RelativeLayout layoutShareState,
      @NonNull ThumbnailStackImage thumbnailStack, @NonNull TextView tvCancelShare,
      @NonNull TextView tvCopyLink, @NonNull TextView tvExpireTime, @NonNull TextView tvName,
      @NonNull TextView tvShareCreate, @NonNull TextView tvShareDesc,
      @NonNull TextView tvShareError, @NonNull TextView tvShareState,
      @NonNull TextView tvShareStateDesc, @NonNull TextView tvShareStateTitle) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivBack = ivBack;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutHeader = layoutHeader;
    this.layoutShareExpireDate = layoutShareExpireDate;
    this.layoutShareState = layoutShareState;
    this.thumbnailStack = thumbnailStack;
    this.tvCancelShare = tvCancelShare;
    this.tvCopyLink = tvCopyLink;
    this.tvExpireTime = tvExpireTime;
    this.tvName = tvName;
    this.tvShareCreate = tvShareCreate;
    this.tvShareDesc = tvShareDesc;
    this.tvShareError = tvShareError;
    this.tvShareState = tvShareState;
    this.tvShareStateDesc = tvShareStateDesc;
    this.tvShareStateTitle = tvShareStateTitle;
  }

  @Override
  @SuppressWarnings({"SameReturnValue", "RedundantSuppression"})
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1104825029")) {
      return (RelativeLayout) iSurgeon.surgeon$dispatch("1104825029", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivitySharePrivacyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "431592549")) {
      return (ActivitySharePrivacyDetailBinding) iSurgeon.surgeon$dispatch("431592549", new Object[]{inflater});
    }
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePrivacyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "548841288")) {
      return (ActivitySharePrivacyDetailBinding) iSurgeon.surgeon$dispatch("548841288", new Object[]{inflater, parent, attachToParent});
    }
    // The false flag keeps the returned view the layout root for bind instead of the parent;
    // attaching happens afterwards with addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_privacy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePrivacyDetailBinding bind(@NonNull View rootView) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "2140228623")) {
      return (ActivitySharePrivacyDetailBinding) iSurgeon.surgeon$dispatch("2140228623", new Object[]{rootView});
    }
    // Each step assigns id before its lookup, so on a break id names the first child not found;
    // e.g. if everything up to tvShareDesc is found but tvShareError is absent, id stays
    // R.id.tvShareError.
    int id;
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutShareExpireDate;
      RelativeLayout layoutShareExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareExpireDate == null) {
        break missingId;
      }

      id = R.id.layoutShareState;
      RelativeLayout layoutShareState = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareState == null) {
        break missingId;
      }

      // The found view is cast to ThumbnailStackImage on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-id message.
      id = R.id.thumbnailStack;
      ThumbnailStackImage thumbnailStack = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailStack == null) {
        break missingId;
      }

      id = R.id.tvCancelShare;
      TextView tvCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelShare == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShareCreate;
      TextView tvShareCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCreate == null) {
        break missingId;
      }

      id = R.id.tvShareDesc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tvShareError;
      TextView tvShareError = ViewBindings.findChildViewById(rootView, id);
      if (tvShareError == null) {
        break missingId;
      }

      id = R.id.tvShareState;
      TextView tvShareState = ViewBindings.findChildViewById(rootView, id);
      if (tvShareState == null) {
        break missingId;
      }

      id = R.id.tvShareStateDesc;
      TextView tvShareStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStateDesc == null) {
        break missingId;
      }

      id = R.id.tvShareStateTitle;
      TextView tvShareStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStateTitle == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed; the cast fails with ClassCastException if
      // the bound view is not a RelativeLayout.
      return new ActivitySharePrivacyDetailBinding((RelativeLayout) rootView, ivArrowRight, ivBack,
          layoutBottomAction, layoutHeader, layoutShareExpireDate, layoutShareState, thumbnailStack,
          tvCancelShare, tvCopyLink, tvExpireTime, tvName, tvShareCreate, tvShareDesc, tvShareError,
          tvShareState, tvShareStateDesc, tvShareStateTitle);
    }
    // getResourceName yields package:type/entry text. For the tvShareError case above, the
    // NullPointerException message is "Missing required view with ID: " followed by a name ending
    // in id/tvShareError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
