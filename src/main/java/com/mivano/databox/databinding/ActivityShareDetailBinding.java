/*
 * Holds references to the sixteen views of the activity_share_detail layout: two ImageViews, three
 * container layouts, a RecyclerView and ten TextViews, plus the RelativeLayout root. The inflate
 * overloads inflate that layout and hand its root to bind, which checks every id in a fixed order
 * and either builds the instance or throws naming the first absent id. Field names differ from the
 * layout ids, for example backImage comes from ivBack and titleText from tvTitle, so renaming an
 * id in the layout means changing the matching lookup in bind as well.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivityShareDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRightImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutShareExpireDate;

  @NonNull
  public final LinearLayout layoutShareInfo;

  /**
   * Typed as the androidx RecyclerView, so the layout element must be that class or a subclass or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelShareText;

  @NonNull
  public final TextView checkoutCountText;

  @NonNull
  public final TextView copyLinkText;

  @NonNull
  public final TextView downloadCountText;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView expireTitleText;

  @NonNull
  public final TextView saveCountText;

  @NonNull
  public final TextView shareCreateText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private ActivityShareDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowRightImage, @NonNull ImageView backImage,
      @NonNull LinearLayout layoutHeader, @NonNull RelativeLayout layoutShareExpireDate,
      @NonNull LinearLayout layoutShareInfo, @NonNull RecyclerView recyclerView,
      @NonNull TextView cancelShareText, @NonNull TextView checkoutCountText,
      @NonNull TextView copyLinkText, @NonNull TextView downloadCountText,
      @NonNull TextView expireTimeText, @NonNull TextView expireTitleText,
      @NonNull TextView saveCountText, @NonNull TextView shareCreateText,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    // Private, so instances come only from bind, which has null-checked every argument before
    // calling here.
    this.rootView = rootView;
    this.arrowRightImage = arrowRightImage;
    this.backImage = backImage;
    this.layoutHeader = layoutHeader;
    this.layoutShareExpireDate = layoutShareExpireDate;
    this.layoutShareInfo = layoutShareInfo;
    this.recyclerView = recyclerView;
    this.cancelShareText = cancelShareText;
    this.checkoutCountText = checkoutCountText;
    this.copyLinkText = copyLinkText;
    this.downloadCountText = downloadCountText;
    this.expireTimeText = expireTimeText;
    this.expireTitleText = expireTitleText;
    this.saveCountText = saveCountText;
    this.shareCreateText = shareCreateText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch in the overload below is not taken on
    // this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate does not add the view itself; layout params still come from parent when
    // it is non-null.
    View root = inflater.inflate(R.layout.activity_share_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing id; reaching the return means all sixteen views were found. Because
    // lookups are ordered, a layout missing both ivBack and tvTitle reports ivBack.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView arrowRightImage = rootView.findViewById(id);
      if (arrowRightImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutShareExpireDate;
      RelativeLayout layoutShareExpireDate = rootView.findViewById(id);
      if (layoutShareExpireDate == null) {
        break missingId;
      }

      id = R.id.layoutShareInfo;
      LinearLayout layoutShareInfo = rootView.findViewById(id);
      if (layoutShareInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancelShare;
      TextView cancelShareText = rootView.findViewById(id);
      if (cancelShareText == null) {
        break missingId;
      }

      id = R.id.tvCheckoutCount;
      TextView checkoutCountText = rootView.findViewById(id);
      if (checkoutCountText == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      TextView copyLinkText = rootView.findViewById(id);
      if (copyLinkText == null) {
        break missingId;
      }

      id = R.id.tvDownloadCount;
      TextView downloadCountText = rootView.findViewById(id);
      if (downloadCountText == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView expireTimeText = rootView.findViewById(id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.tvExpireTitle;
      TextView expireTitleText = rootView.findViewById(id);
      if (expireTitleText == null) {
        break missingId;
      }

      id = R.id.tvSaveCount;
      TextView saveCountText = rootView.findViewById(id);
      if (saveCountText == null) {
        break missingId;
      }

      id = R.id.tvShareCreate;
      TextView shareCreateText = rootView.findViewById(id);
      if (shareCreateText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout,
      // even after every child was found.
      return new ActivityShareDetailBinding((RelativeLayout) rootView, arrowRightImage, backImage,
          layoutHeader, layoutShareExpireDate, layoutShareInfo, recyclerView, cancelShareText,
          checkoutCountText, copyLinkText, downloadCountText, expireTimeText, expireTitleText,
          saveCountText, shareCreateText, subTitleText, titleText);
    }
    // Only reached through a break; the NullPointerException carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
