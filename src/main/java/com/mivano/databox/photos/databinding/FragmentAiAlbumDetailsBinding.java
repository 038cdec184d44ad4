/*
 * Binds the fragment_ai_album_details layout, rooted at a RelativeLayout, into one object with
 * typed fields for its app bar, normal and selection title bars, album name and description,
 * empty-state views, action frame and list. inflate creates the tree and passes its root to bind.
 * bind resolves 19 children by id in a fixed order and stops at the first missing one with a
 * NullPointerException. One child, images_delete, is wrapped by LayoutAiAlbumsEmptyBinding.bind
 * into a nested binding. Every public method first offers its call to the static $surgeonFlag hook
 * and returns the hook's result when InstrumentAPI.support accepts its key.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.MultilineEditText;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAiAlbumDetailsBinding implements ViewBinding {
  /**
   * Checked at the start of each method under that method's own key; on a match, the method's body
   * below is skipped entirely.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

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
  public final TextView etAlbumDescription;

  @NonNull
  public final MultilineEditText etAlbumName;

  @NonNull
  public final LinearLayout imageEmpty;

  /**
   * Not a view but the nested binding for the images_delete subtree, built in bind by
   * LayoutAiAlbumsEmptyBinding.bind; the views of that subtree are reached through this object.
   */
  @NonNull
  public final LayoutAiAlbumsEmptyBinding imagesDelete;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final FrameLayout llActions;

  @NonNull
  public final RecyclerView rvAlbumDetails;

  @NonNull
  public final TextView select;

  @NonNull
  public final FrameLayout titleNormal;

  @NonNull
  public final RelativeLayout titleSelect;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final TextView tvEmptyContext;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvShowNumber;

  /**
   * Twenty arguments stored in declaration order, and bind passes them in that same order; adding
   * a view means changing the field list, this signature and the call in bind together.
   */
  public FragmentAiAlbumDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnNormalBack,
      @NonNull ImageView btnNormalMore, @NonNull TextView btnSelectAll,
      @NonNull TextView btnSelectCancel, @NonNull TextView etAlbumDescription,
      @NonNull MultilineEditText etAlbumName, @NonNull LinearLayout imageEmpty,
      @NonNull LayoutAiAlbumsEmptyBinding imagesDelete, @NonNull ImageView ivEmptyIcon,
      @NonNull FrameLayout llActions, @NonNull RecyclerView rvAlbumDetails,
      @NonNull TextView select, @NonNull FrameLayout titleNormal,
      @NonNull RelativeLayout titleSelect, @NonNull FrameLayout toolbarContainer,
      @NonNull TextView tvEmptyContext, @NonNull TextView tvSelectTitle,
      @NonNull TextView tvShowNumber) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnNormalBack = btnNormalBack;
    this.btnNormalMore = btnNormalMore;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectCancel = btnSelectCancel;
    this.etAlbumDescription = etAlbumDescription;
    this.etAlbumName = etAlbumName;
    this.imageEmpty = imageEmpty;
    this.imagesDelete = imagesDelete;
    this.ivEmptyIcon = ivEmptyIcon;
    this.llActions = llActions;
    this.rvAlbumDetails = rvAlbumDetails;
    this.select = select;
    this.titleNormal = titleNormal;
    this.titleSelect = titleSelect;
    this.toolbarContainer = toolbarContainer;
    this.tvEmptyContext = tvEmptyContext;
    this.tvSelectTitle = tvSelectTitle;
    this.tvShowNumber = tvShowNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Read once so the support check and the dispatch see the same hook value.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "844323055")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("844323055", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAiAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "872257875")) {
      return (FragmentAiAlbumDetailsBinding) surgeon.surgeon$dispatch("872257875",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1958309596")) {
      return (FragmentAiAlbumDetailsBinding) surgeon.surgeon$dispatch("-1958309596",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false: with true, inflate would return the parent, and bind would search
    // and cast that instead of the inflated root.
    View root = inflater.inflate(R.layout.fragment_ai_album_details, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiAlbumDetailsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-915850371")) {
      return (FragmentAiAlbumDetailsBinding) surgeon.surgeon$dispatch("-915850371",
          new Object[]{rootView});
    }
    // Updated before each of the 19 lookups, so after a break it holds the id that failed.
    int id;
    // Any break jumps past the return to the exception below; only the complete set of views
    // reaches the constructor.
    missingId: {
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

      id = R.id.etAlbumDescription;
      TextView etAlbumDescription = ViewBindings.findChildViewById(rootView, id);
      if (etAlbumDescription == null) {
        break missingId;
      }

      id = R.id.etAlbumName;
      MultilineEditText etAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (etAlbumName == null) {
        break missingId;
      }

      id = R.id.image_empty;
      LinearLayout imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      // Looked up as a plain View because its typed form comes from the nested binding, not from a
      // cast here.
      id = R.id.images_delete;
      View imagesDelete = ViewBindings.findChildViewById(rootView, id);
      if (imagesDelete == null) {
        break missingId;
      }
      // The nested bind runs immediately, before iv_empty_icon and the later lookups, so it
      // happens even if one of those later children turns out to be missing.
      LayoutAiAlbumsEmptyBinding binding_imagesDelete = LayoutAiAlbumsEmptyBinding.bind(imagesDelete);

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.llActions;
      FrameLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.rvAlbumDetails;
      RecyclerView rvAlbumDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumDetails == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.titleNormal;
      FrameLayout titleNormal = ViewBindings.findChildViewById(rootView, id);
      if (titleNormal == null) {
        break missingId;
      }

      id = R.id.titleSelect;
      RelativeLayout titleSelect = ViewBindings.findChildViewById(rootView, id);
      if (titleSelect == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty_context;
      TextView tvEmptyContext = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContext == null) {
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

      // The root is cast to RelativeLayout only here, after all lookups succeed; a root of another
      // type throws ClassCastException at this point.
      return new FragmentAiAlbumDetailsBinding((RelativeLayout) rootView, appbarLayout, btnNormalBack,
          btnNormalMore, btnSelectAll, btnSelectCancel, etAlbumDescription, etAlbumName, imageEmpty,
          binding_imagesDelete, ivEmptyIcon, llActions, rvAlbumDetails, select, titleNormal,
          titleSelect, toolbarContainer, tvEmptyContext, tvSelectTitle, tvShowNumber);
    }
    // If, for example, titleSelect is absent, every earlier lookup has succeeded and id holds
    // R.id.titleSelect, so the message ends with that id's resource name; the later children are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so every field of a constructed object is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
