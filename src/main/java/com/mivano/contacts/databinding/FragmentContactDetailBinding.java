/*
 * Gives typed access to the views of the fragment_contact_detail layout: a RelativeLayout root
 * with eighteen other references. These cover a back button, header container, avatar image and
 * text, three action images, two action rows, a RecyclerView, a basic-info block and several text
 * views. Both inflate overloads end in bind. bind resolves each child by ID, in the same order as
 * the constructor parameters, and fails on the first one absent. The root view is exposed twice,
 * as rootView and as root, so both fields refer to one object.
 */
package com.mivano.contacts.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;

public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCallUp;

  @NonNull
  public final ImageView ivSendEmail;

  @NonNull
  public final ImageView ivSendSms;

  @NonNull
  public final LinearLayout llActionSheet;

  @NonNull
  public final LinearLayout llContactActionButtonGroup;

  /**
   * Only the view is looked up here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rcvDataSheets;

  @NonNull
  public final RelativeLayout rlBasicInfo;

  /**
   * The same object as rootView, since bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAddToRemote;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvCompanyAndTitle;

  @NonNull
  public final TextView tvInsertToLocal;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRemoveFromRemote;

  @NonNull
  public final TextView tvStructuredName;

  /**
   * Parameters follow the field order after rootView; callers must keep this order because most
   * adjacent parameters share a type and a swap would still compile.
   */
  public FragmentContactDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backButton, @NonNull FrameLayout headerContainer,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCallUp, @NonNull ImageView ivSendEmail,
      @NonNull ImageView ivSendSms, @NonNull LinearLayout llActionSheet,
      @NonNull LinearLayout llContactActionButtonGroup, @NonNull RecyclerView rcvDataSheets,
      @NonNull RelativeLayout rlBasicInfo, @NonNull RelativeLayout root,
      @NonNull TextView tvAddToRemote, @NonNull TextView tvAvatar,
      @NonNull TextView tvCompanyAndTitle, @NonNull TextView tvInsertToLocal,
      @NonNull TextView tvNickname, @NonNull TextView tvRemoveFromRemote,
      @NonNull TextView tvStructuredName) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerContainer = headerContainer;
    this.ivAvatar = ivAvatar;
    this.ivCallUp = ivCallUp;
    this.ivSendEmail = ivSendEmail;
    this.ivSendSms = ivSendSms;
    this.llActionSheet = llActionSheet;
    this.llContactActionButtonGroup = llContactActionButtonGroup;
    this.rcvDataSheets = rcvDataSheets;
    this.rlBasicInfo = rlBasicInfo;
    this.root = root;
    this.tvAddToRemote = tvAddToRemote;
    this.tvAvatar = tvAvatar;
    this.tvCompanyAndTitle = tvCompanyAndTitle;
    this.tvInsertToLocal = tvInsertToLocal;
    this.tvNickname = tvNickname;
    this.tvRemoveFromRemote = tvRemoveFromRemote;
    this.tvStructuredName = tvStructuredName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to that view's ID, so the
    // error names the first missing view in the order below. For example, a layout lacking
    // ivCallUp and tvNickname reports ivCallUp.
    missingId: {
      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCallUp;
      ImageView ivCallUp = ViewBindings.findChildViewById(rootView, id);
      if (ivCallUp == null) {
        break missingId;
      }

      id = R.id.ivSendEmail;
      ImageView ivSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendEmail == null) {
        break missingId;
      }

      id = R.id.ivSendSms;
      ImageView ivSendSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSendSms == null) {
        break missingId;
      }

      id = R.id.llActionSheet;
      LinearLayout llActionSheet = ViewBindings.findChildViewById(rootView, id);
      if (llActionSheet == null) {
        break missingId;
      }

      id = R.id.llContactActionButtonGroup;
      LinearLayout llContactActionButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llContactActionButtonGroup == null) {
        break missingId;
      }

      id = R.id.rcvDataSheets;
      // Any view at this ID that is not a RecyclerView throws ClassCastException on assignment.
      RecyclerView rcvDataSheets = ViewBindings.findChildViewById(rootView, id);
      if (rcvDataSheets == null) {
        break missingId;
      }

      id = R.id.rlBasicInfo;
      RelativeLayout rlBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBasicInfo == null) {
        break missingId;
      }

      // The root layout itself carries the "root" id
      RelativeLayout root = (RelativeLayout) rootView;

      // The text views are resolved after root, which needs no lookup; a missing one still ends
      // the whole bind with an exception.
      id = R.id.tvAddToRemote;
      TextView tvAddToRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToRemote == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvCompanyAndTitle;
      TextView tvCompanyAndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAndTitle == null) {
        break missingId;
      }

      id = R.id.tvInsertToLocal;
      TextView tvInsertToLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvInsertToLocal == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRemoveFromRemote;
      TextView tvRemoveFromRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveFromRemote == null) {
        break missingId;
      }

      id = R.id.tvStructuredName;
      TextView tvStructuredName = ViewBindings.findChildViewById(rootView, id);
      if (tvStructuredName == null) {
        break missingId;
      }

      // rootView is passed both as the binding root and as the root field; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentContactDetailBinding((RelativeLayout) rootView, backButton, headerContainer,
          ivAvatar, ivCallUp, ivSendEmail, ivSendSms, llActionSheet, llContactActionButtonGroup,
          rcvDataSheets, rlBasicInfo, root, tvAddToRemote, tvAvatar, tvCompanyAndTitle,
          tvInsertToLocal, tvNickname, tvRemoveFromRemote, tvStructuredName);
    }
    // Resolves the numeric ID left by the failed lookup into its resource name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
