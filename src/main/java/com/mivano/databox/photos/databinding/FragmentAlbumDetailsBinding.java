/*
 * Binds the views of the fragment_album_details layout, whose root is a SwipeRefreshLayout, to
 * typed final fields. The fields include two nested bindings for included layouts. inflate builds
 * the tree and passes its root to bind; bind looks up each child by id in a fixed order, binds the
 * two included roots through their own binding classes, and passes everything to the constructor.
 * The first child that cannot be found aborts binding with a NullPointerException naming its id.
 * Every public method first offers its call to $surgeonFlag through InstrumentAPI.support and
 * returns the result of surgeon$dispatch when that check passes.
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
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll.FastScroller;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAlbumDetailsBinding implements ViewBinding {
  /**
   * Shared by every instance and static method of this class. Each method reads it once into a
   * local, so the support test and the dispatch see the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Holds the same object as pullLayout, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnNormalAdd;

  @NonNull
  public final ImageView btnNormalBack;

  @NonNull
  public final ImageView btnNormalMore;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView btnSelectCancel;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView btnShareBack;

  @NonNull
  public final TextView btnShareManage;

  @NonNull
  public final ImageView btnShareMore;

  @NonNull
  public final TextView btnShowMode;

  @NonNull
  public final TextView btnShowType;

  @NonNull
  public final ImageView btnViolation;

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
  public final FastScroller fastscroll;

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
   * Holds a binding for the included layout rather than its root view; that root view is reached
   * through the nested binding.
   */
  @NonNull
  public final LayoutAlbumDetailsEmptyBinding incEmptyAlbum;

  @NonNull
  public final LayoutAlbumEmptyViewBinding incEmptyData;

  @NonNull
  public final ConstraintLayout llActions;

  @NonNull
  public final LinearLayout llShareManage;

  /**
   * Not a child lookup: bind fills it by casting the root, so it is identical to rootView.
   */
  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView rvAlbumDetails;

  @NonNull
  public final ConstraintLayout titleNormal;

  @NonNull
  public final RelativeLayout titleSelect;

  @NonNull
  public final ConstraintLayout titleShare;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvShareValid;

  @NonNull
  public final TextView tvShowNumber;

  /**
   * Assigns each argument to its field without validation. Passing bindings and views from
   * different trees is not detected here; only bind ensures they come from one root.
   */
  public FragmentAlbumDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnNormalAdd,
      @NonNull ImageView btnNormalBack, @NonNull ImageView btnNormalMore,
      @NonNull TextView btnSelectAll, @NonNull TextView btnSelectCancel,
      @NonNull ImageView btnShare, @NonNull TextView btnShareBack,
      @NonNull TextView btnShareManage, @NonNull ImageView btnShareMore,
      @NonNull TextView btnShowMode, @NonNull TextView btnShowType,
      @NonNull ImageView btnViolation, @NonNull ConstraintLayout clShareUser,
      @NonNull NestedScrollView emptyAlbum, @NonNull NestedScrollView emptyData,
      @NonNull MultilineEditText etAlbumDescription, @NonNull MultilineEditText etAlbumName,
      @NonNull FastScroller fastscroll, @NonNull FrameLayout groupTitle, @NonNull ImageView imgCover,
      @NonNull ImageView imgDisplayMethod, @NonNull ImageView imgShareUser,
      @NonNull ImageView imgShowType, @NonNull LayoutAlbumDetailsEmptyBinding incEmptyAlbum,
      @NonNull LayoutAlbumEmptyViewBinding incEmptyData, @NonNull ConstraintLayout llActions,
      @NonNull LinearLayout llShareManage, @NonNull SwipeRefreshLayout pullLayout,
      @NonNull RecyclerView rvAlbumDetails, @NonNull ConstraintLayout titleNormal,
      @NonNull RelativeLayout titleSelect, @NonNull ConstraintLayout titleShare,
      @NonNull TextView tvSelectTitle, @NonNull TextView tvShareTitle, @NonNull TextView tvShareValid,
      @NonNull TextView tvShowNumber) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnNormalAdd = btnNormalAdd;
    this.btnNormalBack = btnNormalBack;
    this.btnNormalMore = btnNormalMore;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectCancel = btnSelectCancel;
    this.btnShare = btnShare;
    this.btnShareBack = btnShareBack;
    this.btnShareManage = btnShareManage;
    this.btnShareMore = btnShareMore;
    this.btnShowMode = btnShowMode;
    this.btnShowType = btnShowType;
    this.btnViolation = btnViolation;
    this.clShareUser = clShareUser;
    this.emptyAlbum = emptyAlbum;
    this.emptyData = emptyData;
    this.etAlbumDescription = etAlbumDescription;
    this.etAlbumName = etAlbumName;
    this.fastscroll = fastscroll;
    this.groupTitle = groupTitle;
    this.imgCover = imgCover;
    this.imgDisplayMethod = imgDisplayMethod;
    this.imgShareUser = imgShareUser;
    this.imgShowType = imgShowType;
    this.incEmptyAlbum = incEmptyAlbum;
    this.incEmptyData = incEmptyData;
    this.llActions = llActions;
    this.llShareManage = llShareManage;
    this.pullLayout = pullLayout;
    this.rvAlbumDetails = rvAlbumDetails;
    this.titleNormal = titleNormal;
    this.titleSelect = titleSelect;
    this.titleShare = titleShare;
    this.tvSelectTitle = tvSelectTitle;
    this.tvShareTitle = tvShareTitle;
    this.tvShareValid = tvShareValid;
    this.tvShowNumber = tvShowNumber;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If support reports the key as handled, the result of surgeon$dispatch, called with this, is
    // cast to SwipeRefreshLayout and returned instead of rootView.
    if (InstrumentAPI.support(surgeon, "1554458592")) {
      return (SwipeRefreshLayout) surgeon.surgeon$dispatch("1554458592", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2034659203")) {
      return (FragmentAlbumDetailsBinding) surgeon.surgeon$dispatch("2034659203",
          new Object[]{inflater});
    }
    // Same as inflating with no parent and attachToParent false: the returned tree is detached,
    // and its root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1130330788")) {
      return (FragmentAlbumDetailsBinding) surgeon.surgeon$dispatch("1130330788",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false keeps the return value as the layout root; with true,
    // LayoutInflater returns the parent, and bind would then search the wrong view. The parent is
    // still used to build the root's LayoutParams, and a true attachToParent needs a non-null
    // parent for the manual addView.
    View root = inflater.inflate(R.layout.fragment_album_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumDetailsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "532507965")) {
      return (FragmentAlbumDetailsBinding) surgeon.surgeon$dispatch("532507965",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id, so a missing child can be named in the error.
    int id;
    // ViewBindings.findChildViewById searches only the root's children, calling findViewById on
    // each in child order, so the first match wins if an id repeats. Its generic result is cast to
    // the declared local type, so a view of another class throws ClassCastException instead of
    // taking the missing-id path. The order of the lookups fixes which id is reported: if both
    // btnShare and tvShowNumber are absent, the error names btnShare, because it is searched
    // first.
    missingId: {
      // The id resource is appbar_layout while the field is appbarLayout; the error message would
      // use the resource name.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnNormalAdd;
      ImageView btnNormalAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalAdd == null) {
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

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShareBack;
      TextView btnShareBack = ViewBindings.findChildViewById(rootView, id);
      if (btnShareBack == null) {
        break missingId;
      }

      id = R.id.btnShareManage;
      TextView btnShareManage = ViewBindings.findChildViewById(rootView, id);
      if (btnShareManage == null) {
        break missingId;
      }

      id = R.id.btnShareMore;
      ImageView btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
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

      id = R.id.btnViolation;
      ImageView btnViolation = ViewBindings.findChildViewById(rootView, id);
      if (btnViolation == null) {
        break missingId;
      }

      id = R.id.clShareUser;
      ConstraintLayout clShareUser = ViewBindings.findChildViewById(rootView, id);
      if (clShareUser == null) {
        break missingId;
      }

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

      id = R.id.fastscroll;
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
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
      View incEmptyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyAlbum == null) {
        break missingId;
      }
      // The included layout's root is handed to LayoutAlbumDetailsEmptyBinding.bind, so its own
      // children are checked and bound before the lookups of this layout go on. Any failure there
      // comes from that class, not from the missing-id path here.
      LayoutAlbumDetailsEmptyBinding binding_incEmptyAlbum = LayoutAlbumDetailsEmptyBinding.bind(incEmptyAlbum);

      id = R.id.incEmptyData;
      View incEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyData == null) {
        break missingId;
      }
      // Same step for the second included layout, using LayoutAlbumEmptyViewBinding. Its binding,
      // not the view, is what the constructor receives.
      LayoutAlbumEmptyViewBinding binding_incEmptyData = LayoutAlbumEmptyViewBinding.bind(incEmptyData);

      id = R.id.llActions;
      ConstraintLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llShareManage;
      LinearLayout llShareManage = ViewBindings.findChildViewById(rootView, id);
      if (llShareManage == null) {
        break missingId;
      }

      // The refresh layout is the root itself, and findChildViewById would not match the root
      // because it only looks in children, so the root is cast instead. A root of any other class
      // throws ClassCastException here, even after the earlier lookups succeeded. The id is not
      // updated for this step because the step cannot take the break.
      SwipeRefreshLayout pullLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rvAlbumDetails;
      RecyclerView rvAlbumDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumDetails == null) {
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

      id = R.id.titleShare;
      ConstraintLayout titleShare = ViewBindings.findChildViewById(rootView, id);
      if (titleShare == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tvShareValid;
      TextView tvShareValid = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValid == null) {
        break missingId;
      }

      id = R.id.tvShowNumber;
      TextView tvShowNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNumber == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as pullLayout. The included
      // layouts are passed as their bindings, in the constructor's parameter order.
      return new FragmentAlbumDetailsBinding(pullLayout, appbarLayout,
          btnNormalAdd, btnNormalBack, btnNormalMore, btnSelectAll, btnSelectCancel, btnShare,
          btnShareBack, btnShareManage, btnShareMore, btnShowMode, btnShowType, btnViolation,
          clShareUser, emptyAlbum, emptyData, etAlbumDescription, etAlbumName, fastscroll,
          groupTitle, imgCover, imgDisplayMethod, imgShareUser, imgShowType, binding_incEmptyAlbum,
          binding_incEmptyData, llActions, llShareManage, pullLayout, rvAlbumDetails, titleNormal,
          titleSelect, titleShare, tvSelectTitle, tvShareTitle, tvShareValid, tvShowNumber);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
