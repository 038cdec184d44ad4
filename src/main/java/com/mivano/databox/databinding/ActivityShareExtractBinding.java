/*
 * Gives typed access to the views of the activity_share_extract layout: a Button, a
 * CleanableEditTextView, two ImageViews, two RelativeLayout areas, four TextViews and an error
 * area. bind looks up each view by id in turn and, for the error area, hands the found view to
 * ItemShareReceiveEmptyBinding.bind so that nested layout gets its own binding object. The inflate
 * overloads produce the root and feed it to bind; an absent id ends in a NullPointerException
 * naming it.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.CleanableEditTextView;

public final class ActivityShareExtractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Declared as CleanableEditTextView, so the etPwd element must be that class or a subclass or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CleanableEditTextView passwordEditText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * A nested binding object rather than a View, built from the view found under the layoutError
   * id.
   */
  @NonNull
  public final ItemShareReceiveEmptyBinding errorLayout;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView expirationText;

  @NonNull
  public final TextView shareDescText;

  @NonNull
  public final TextView shareTitleText;

  @NonNull
  public final TextView titleText;

  private ActivityShareExtractBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull CleanableEditTextView passwordEditText,
      @NonNull ImageView avatarImage, @NonNull ImageView closeImage,
      @NonNull RelativeLayout layoutContent, @NonNull ItemShareReceiveEmptyBinding errorLayout,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextView expirationText,
      @NonNull TextView shareDescText, @NonNull TextView shareTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.passwordEditText = passwordEditText;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.layoutContent = layoutContent;
    this.errorLayout = errorLayout;
    this.layoutToolbar = layoutToolbar;
    this.expirationText = expirationText;
    this.shareDescText = shareDescText;
    this.shareTitleText = shareTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; with attachToParent true a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareExtractBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break reports the first missing view in the order listed;
    // for example, if btAction and tvTitle are both absent, btAction is named.
    missingId: {
      id = R.id.btAction;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.etPwd;
      CleanableEditTextView passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // Looked up as a plain View because only the nested bind needs it.
      View layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind gets a non-null root; an exception
      // thrown inside it leaves this method before the remaining lookups run.
      ItemShareReceiveEmptyBinding errorLayout = ItemShareReceiveEmptyBinding.bind(layoutError);

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView expirationText = rootView.findViewById(id);
      if (expirationText == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      TextView shareDescText = rootView.findViewById(id);
      if (shareDescText == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView shareTitleText = rootView.findViewById(id);
      if (shareTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityShareExtractBinding((RelativeLayout) rootView, actionButton,
          passwordEditText, avatarImage, closeImage, layoutContent, errorLayout, layoutToolbar,
          expirationText, shareDescText, shareTitleText, titleText);
    }
    // getResourceName converts the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
