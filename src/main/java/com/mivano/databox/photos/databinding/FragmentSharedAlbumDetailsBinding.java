/*
 * Gives typed access to the views of the fragment_shared_album_details layout, whose root is a
 * SwipeRefreshLayout. Callers get an instance either from inflate, which inflates the layout and
 * passes the new root to bind, or by calling bind directly on an already inflated root. bind looks
 * up each required child by id, wraps the two included layouts in their own binding classes, and
 * hands everything to the constructor, which only stores the references in public final fields.
 * Every method first checks the static ISurgeon field through InstrumentAPI.support and, when its
 * key is accepted, returns the result of surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.MultilineEditText;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSharedAlbumDetailsBinding implements ViewBinding {
  /**
   * Shared by every method of the class; each method copies it into a local once and passes it,
   * with that method's own fixed string key, to InstrumentAPI.support to decide whether to
   * dispatch instead of running its body.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The inflated layout root; when built through bind, the same object is also stored in
   * pullLayout, so the two fields hold identical references.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView albumInfo;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnNormalBack;

  @NonNull
  public final ImageView btnNormalMore;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView btnSelectCancel;

  @NonNull
  public final TextView btnShowMode;

  @NonNull
  public final TextView btnShowType;

  @NonNull
  public final ImageView btnToTransferPage;

  @NonNull
  public final ConstraintLayout clShareUser;

  @NonNull
  public final NestedScrollView emptyAlbum;

  @NonNull
  public final NestedScrollView emptyData;

  @NonNull
  public final MultilineEditText etAlbumDescription;

  @NonNull
  public final MultilineEditText etAlbumName;

  @NonNull
  public final ImageView firstMember;

  @NonNull
  public final ImageView fourthMember;

  @NonNull
  public final FrameLayout groupTitle;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgDisplayMethod;

  @NonNull
  public final ImageView imgShareUser;

  @NonNull
  public final ImageView imgShowType;

  /**
   * Holds a nested binding rather than the raw view; bind builds it by passing the view found
   * under incEmptyAlbum to LayoutAlbumDetailsEmptyBinding.bind.
   */
  @NonNull
  public final LayoutAlbumDetailsEmptyBinding incEmptyAlbum;

  /**
   * Nested binding built the same way from the view found under incEmptyData, through
   * LayoutAlbumEmptyViewBinding.bind.
   */
  @NonNull
  public final LayoutAlbumEmptyViewBinding incEmptyData;

  @NonNull
  public final TextView inviteMember;

  @NonNull
  public final ImageView ivShareSubscription;

  @NonNull
  public final ConstraintLayout llActions;

  /**
   * Not looked up by id: bind fills it with the root itself cast to SwipeRefreshLayout, so it is
   * the same view as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView rvAlbumDetails;

  @NonNull
  public final ImageView secondMember;

  @NonNull
  public final LinearLayout shareAlbumInfo;

  @NonNull
  public final ImageView thirdMember;

  @NonNull
  public final ConstraintLayout titleNormal;

  @NonNull
  public final RelativeLayout titleSelect;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvShowNumber;

  @NonNull
  public final ImageView uploadBtn;

  public FragmentSharedAlbumDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView albumInfo, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView btnNormalBack, @NonNull ImageView btnNormalMore,
      @NonNull TextView btnSelectAll, @NonNull TextView btnSelectCancel,
      @NonNull TextView btnShowMode, @NonNull TextView btnShowType,
      @NonNull ImageView btnToTransferPage, @NonNull ConstraintLayout clShareUser,
      @NonNull NestedScrollView emptyAlbum, @NonNull NestedScrollView emptyData,
      @NonNull MultilineEditText etAlbumDescription, @NonNull MultilineEditText etAlbumName,
      @NonNull ImageView firstMember, @NonNull ImageView fourthMember,
      @NonNull FrameLayout groupTitle, @NonNull ImageView imgCover,
      @NonNull ImageView imgDisplayMethod, @NonNull ImageView imgShareUser,
      @NonNull ImageView imgShowType, @NonNull LayoutAlbumDetailsEmptyBinding incEmptyAlbum,
      @NonNull LayoutAlbumEmptyViewBinding incEmptyData, @NonNull TextView inviteMember,
      @NonNull ImageView ivShareSubscription, @NonNull ConstraintLayout llActions,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView rvAlbumDetails,
      @NonNull ImageView secondMember, @NonNull LinearLayout shareAlbumInfo,
      @NonNull ImageView thirdMember, @NonNull ConstraintLayout titleNormal,
      @NonNull RelativeLayout titleSelect, @NonNull TextView tvSelectTitle,
      @NonNull TextView tvShowNumber, @NonNull ImageView uploadBtn) {
    this.rootView = rootView;
    this.albumInfo = albumInfo;
    this.appbarLayout = appbarLayout;
    this.btnNormalBack = btnNormalBack;
    this.btnNormalMore = btnNormalMore;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectCancel = btnSelectCancel;
    this.btnShowMode = btnShowMode;
    this.btnShowType = btnShowType;
    this.btnToTransferPage = btnToTransferPage;
    this.clShareUser = clShareUser;
    this.emptyAlbum = emptyAlbum;
    this.emptyData = emptyData;
    this.etAlbumDescription = etAlbumDescription;
    this.etAlbumName = etAlbumName;
    this.firstMember = firstMember;
    this.fourthMember = fourthMember;
    this.groupTitle = groupTitle;
    this.imgCover = imgCover;
    this.imgDisplayMethod = imgDisplayMethod;
    this.imgShareUser = imgShareUser;
    this.imgShowType = imgShowType;
    this.incEmptyAlbum = incEmptyAlbum;
    this.incEmptyData = incEmptyData;
    this.inviteMember = inviteMember;
    this.ivShareSubscription = ivShareSubscription;
    this.llActions = llActions;
    this.pullLayout = pullLayout;
    this.rvAlbumDetails = rvAlbumDetails;
    this.secondMember = secondMember;
    this.shareAlbumInfo = shareAlbumInfo;
    this.thirdMember = thirdMember;
    this.titleNormal = titleNormal;
    this.titleSelect = titleSelect;
    this.tvSelectTitle = tvSelectTitle;
    this.tvShowNumber = tvShowNumber;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns rootView unless InstrumentAPI.support accepts this method's key, in which case
    // surgeon$dispatch receives this binding and its result is cast to SwipeRefreshLayout and
    // returned.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "461888315")) {
      return (SwipeRefreshLayout) surgeon.surgeon$dispatch("461888315",new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static FragmentSharedAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-531754483")) {
      return (FragmentSharedAlbumDetailsBinding) surgeon.surgeon$dispatch("-531754483",new Object[]{inflater});
    }

    // Same as inflate(inflater, null, false): with no parent the view is not attached anywhere,
    // and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1812403196")) {
      return (FragmentSharedAlbumDetailsBinding) surgeon.surgeon$dispatch("-1812403196",new Object[]{inflater, parent, attachToParent});
    }

    // Inflates with attachToRoot false even when attaching, so the inflater uses parent only to
    // build layout params; the view is then added by addView below, and bind always receives the
    // layout's own root rather than parent, which inflating with attachToRoot true would return.
    View root = inflater.inflate(R.layout.fragment_shared_album_details, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point when requested, so a missing child makes bind
    // throw after the addView has happened.
    return bind(root);
  }

  @NonNull
  public static FragmentSharedAlbumDetailsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1896872931")) {
      return (FragmentSharedAlbumDetailsBinding) surgeon.surgeon$dispatch("-1896872931",new Object[]{rootView});
    }

    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in this fixed order and stop at the first miss: if album_info and upload_btn were
    // both absent, the break at album_info skips every later lookup and the error names album_info
    // only. A successful pass returns from inside the block, so the code after it runs only on a
    // break.
    missingId: {
      id = R.id.album_info;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when none matches; its generic return type lets the result be assigned to the declared
      // view type, so a view of another type under that id throws ClassCastException here instead
      // of breaking.
      TextView albumInfo = ViewBindings.findChildViewById(rootView, id);
      if (albumInfo == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnNormalBack;
      ImageView btnNormalBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalBack == null) {
        break missingId;
      }

      id = R.id.btnNormalMore;
      ImageView btnNormalMore = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalMore == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectCancel;
      TextView btnSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCancel == null) {
        break missingId;
      }

      id = R.id.btnShowMode;
      TextView btnShowMode = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMode == null) {
        break missingId;
      }

      id = R.id.btnShowType;
      TextView btnShowType = ViewBindings.findChildViewById(rootView, id);
      if (btnShowType == null) {
        break missingId;
      }

      id = R.id.btnToTransferPage;
      ImageView btnToTransferPage = ViewBindings.findChildViewById(rootView, id);
      if (btnToTransferPage == null) {
        break missingId;
      }

      id = R.id.clShareUser;
      ConstraintLayout clShareUser = ViewBindings.findChildViewById(rootView, id);
      if (clShareUser == null) {
        break missingId;
      }

      // emptyAlbum and emptyData are separate ids from incEmptyAlbum and incEmptyData further
      // down; all four must be present for bind to succeed.
      id = R.id.emptyAlbum;
      NestedScrollView emptyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlbum == null) {
        break missingId;
      }

      id = R.id.emptyData;
      NestedScrollView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.etAlbumDescription;
      MultilineEditText etAlbumDescription = ViewBindings.findChildViewById(rootView, id);
      if (etAlbumDescription == null) {
        break missingId;
      }

      id = R.id.etAlbumName;
      MultilineEditText etAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (etAlbumName == null) {
        break missingId;
      }

      id = R.id.first_member;
      ImageView firstMember = ViewBindings.findChildViewById(rootView, id);
      if (firstMember == null) {
        break missingId;
      }

      id = R.id.fourth_member;
      ImageView fourthMember = ViewBindings.findChildViewById(rootView, id);
      if (fourthMember == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      FrameLayout groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgDisplayMethod;
      ImageView imgDisplayMethod = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplayMethod == null) {
        break missingId;
      }

      id = R.id.imgShareUser;
      ImageView imgShareUser = ViewBindings.findChildViewById(rootView, id);
      if (imgShareUser == null) {
        break missingId;
      }

      id = R.id.imgShowType;
      ImageView imgShowType = ViewBindings.findChildViewById(rootView, id);
      if (imgShowType == null) {
        break missingId;
      }

      id = R.id.incEmptyAlbum;
      // Looked up as a plain View because the field keeps a nested binding, not this view; the
      // view is handed to LayoutAlbumDetailsEmptyBinding.bind on the next line.
      View incEmptyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyAlbum == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining lookups, so
      // anything it throws leaves this method before later ids are checked.
      LayoutAlbumDetailsEmptyBinding binding_incEmptyAlbum = LayoutAlbumDetailsEmptyBinding.bind(incEmptyAlbum);

      id = R.id.incEmptyData;
      // Same pattern as incEmptyAlbum: found as a plain View and wrapped at once by
      // LayoutAlbumEmptyViewBinding.bind.
      View incEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyData == null) {
        break missingId;
      }
      LayoutAlbumEmptyViewBinding binding_incEmptyData = LayoutAlbumEmptyViewBinding.bind(incEmptyData);

      id = R.id.invite_member;
      TextView inviteMember = ViewBindings.findChildViewById(rootView, id);
      if (inviteMember == null) {
        break missingId;
      }

      id = R.id.ivShareSubscription;
      ImageView ivShareSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSubscription == null) {
        break missingId;
      }

      id = R.id.llActions;
      ConstraintLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      // Not an id lookup: the root itself serves as the pull layout, so this cast needs rootView
      // to be a SwipeRefreshLayout and throws ClassCastException otherwise, before rvAlbumDetails
      // and the later ids are checked.
      SwipeRefreshLayout pullLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rvAlbumDetails;
      RecyclerView rvAlbumDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumDetails == null) {
        break missingId;
      }

      id = R.id.second_member;
      ImageView secondMember = ViewBindings.findChildViewById(rootView, id);
      if (secondMember == null) {
        break missingId;
      }

      id = R.id.share_album_info;
      LinearLayout shareAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (shareAlbumInfo == null) {
        break missingId;
      }

      id = R.id.third_member;
      ImageView thirdMember = ViewBindings.findChildViewById(rootView, id);
      if (thirdMember == null) {
        break missingId;
      }

      id = R.id.titleNormal;
      ConstraintLayout titleNormal = ViewBindings.findChildViewById(rootView, id);
      if (titleNormal == null) {
        break missingId;
      }

      id = R.id.titleSelect;
      RelativeLayout titleSelect = ViewBindings.findChildViewById(rootView, id);
      if (titleSelect == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tvShowNumber;
      TextView tvShowNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNumber == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      ImageView uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, giving the
      // same object that was stored as pullLayout.
      return new FragmentSharedAlbumDetailsBinding((SwipeRefreshLayout) rootView, albumInfo,
          appbarLayout, btnNormalBack, btnNormalMore, btnSelectAll, btnSelectCancel, btnShowMode,
          btnShowType, btnToTransferPage, clShareUser, emptyAlbum, emptyData, etAlbumDescription,
          etAlbumName, firstMember, fourthMember, groupTitle, imgCover, imgDisplayMethod,
          imgShareUser, imgShowType, binding_incEmptyAlbum, binding_incEmptyData, inviteMember,
          ivShareSubscription, llActions, pullLayout, rvAlbumDetails, secondMember, shareAlbumInfo,
          thirdMember, titleNormal, titleSelect, tvSelectTitle, tvShowNumber, uploadBtn);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message, and the failure is thrown as NullPointerException rather than returned as
    // null, so callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
