/*
 * Gives typed access to the views of the fragment_shared_album_menu layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes its root to bind, which finds each required
 * child by id, reuses the root itself as llContainer, and passes all views to the constructor.
 * Each method first offers its call to the static ISurgeon field through InstrumentAPI.support and
 * returns the dispatched result when the key is accepted.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentSharedAlbumMenuBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  /**
   * The layout root; when built through bind it is the same object as llContainer.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelectImage;

  /**
   * Not found by id: bind stores the root cast to LinearLayout here.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlSelectImage;

  @NonNull
  public final RadioButton tbIUpload;

  @NonNull
  public final RadioButton tbTypeAll;

  @NonNull
  public final RadioGroup tgType;

  @NonNull
  public final TextView tvTypeTips;

  public FragmentSharedAlbumMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSelectImage, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlSelectImage, @NonNull RadioButton tbIUpload,
      @NonNull RadioButton tbTypeAll, @NonNull RadioGroup tgType, @NonNull TextView tvTypeTips) {
    this.rootView = rootView;
    this.iconSelectImage = iconSelectImage;
    this.llContainer = llContainer;
    this.rlSelectImage = rlSelectImage;
    this.tbIUpload = tbIUpload;
    this.tbTypeAll = tbTypeAll;
    this.tgType = tgType;
    this.tvTypeTips = tvTypeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1190205606")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1190205606",new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static FragmentSharedAlbumMenuBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1943231263")) {
      return (FragmentSharedAlbumMenuBinding) surgeon.surgeon$dispatch("-1943231263",new Object[]{inflater});
    }

    // Inflates with no parent and no attaching, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedAlbumMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "212224744")) {
      return (FragmentSharedAlbumMenuBinding) surgeon.surgeon$dispatch("212224744",new Object[]{inflater, parent, attachToParent});
    }

    // attachToRoot stays false so the inflater returns the layout's own root for bind; parent only
    // supplies layout params, and it must be non-null when attachToParent is true or addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shared_album_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedAlbumMenuBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-218095441")) {
      return (FragmentSharedAlbumMenuBinding) surgeon.surgeon$dispatch("-218095441",new Object[]{rootView});
    }

    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in this order and stop at the first miss; for example, with rl_select_image and
    // tv_type_tips both absent, the error names rl_select_image only.
    missingId: {
      id = R.id.icon_select_image;
      // findChildViewById returns null when no descendant has the id; a view of another type under
      // the id throws ClassCastException at this assignment instead.
      ImageView iconSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectImage == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root and throws ClassCastException otherwise; it comes
      // after the icon_select_image check, so a missing icon is reported before a wrong root type
      // fails.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rl_select_image;
      RelativeLayout rlSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectImage == null) {
        break missingId;
      }

      id = R.id.tb_i_upload;
      RadioButton tbIUpload = ViewBindings.findChildViewById(rootView, id);
      if (tbIUpload == null) {
        break missingId;
      }

      id = R.id.tb_type_all;
      RadioButton tbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tbTypeAll == null) {
        break missingId;
      }

      id = R.id.tg_type;
      RadioGroup tgType = ViewBindings.findChildViewById(rootView, id);
      if (tgType == null) {
        break missingId;
      }

      id = R.id.tv_type_tips;
      TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and llContainer receive the same root
      // object.
      return new FragmentSharedAlbumMenuBinding((LinearLayout) rootView, iconSelectImage,
          llContainer, rlSelectImage, tbIUpload, tbTypeAll, tgType, tvTypeTips);
    }
    // Runs only after a break; the numeric id is turned into its resource name for the message,
    // and a NullPointerException is thrown rather than null returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
