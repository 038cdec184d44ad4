/*
 * Binds the album bottom-sheet layout to typed fields. inflate loads the layout and passes its
 * root to bind, which looks up thirty-two child views by id and hands them, with the root cast to
 * NestedScrollView, to the constructor. Every public method first asks InstrumentAPI.support about
 * the static $surgeonFlag and a fixed key. When that check accepts, the method returns whatever
 * surgeon$dispatch yields and skips its own body. All fields are final and set once by the
 * constructor, and getRoot returns the root view stored there.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

/**
 * Each instance holds one set of views from a single layout root, so a new binding is needed for
 * each inflated or bound view tree.
 */
public final class FragmentBottomSheetAlbumBinding implements ViewBinding {
  /**
   * Shared by every instance and by the static factories. Each method copies it into a local once,
   * so the support check and the dispatch use the same reference even if the field changes between
   * them.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * bind casts the layout root to NestedScrollView, so a root of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addDataContainer;

  @NonNull
  public final LinearLayout addDataSelectContainer;

  @NonNull
  public final TextView addDateOrder;

  @NonNull
  public final ImageView addDateSelect;

  @NonNull
  public final ImageView addDateSelectOrder;

  @NonNull
  public final RadioButton dayView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView iconSelectImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RadioButton monthView;

  @NonNull
  public final RadioButton normalView;

  @NonNull
  public final RadioButton rbTipsBackupAll;

  @NonNull
  public final RadioButton rbTipsBackupFinish;

  @NonNull
  public final RadioButton rbTipsBackupNo;

  /**
   * Declared as a LinearLayout rather than a RadioGroup, so code using it gets only LinearLayout
   * methods and has no checked-button tracking.
   */
  @NonNull
  public final LinearLayout rgSort;

  @NonNull
  public final RadioGroup rgTipsBackup;

  @NonNull
  public final RelativeLayout rlSelectImage;

  @NonNull
  public final LinearLayout takenDataContainer;

  @NonNull
  public final TextView takenDateOrder;

  @NonNull
  public final ImageView takenDateSelect;

  @NonNull
  public final LinearLayout takenDateSelectContainer;

  @NonNull
  public final ImageView takenDateSelectOrder;

  @NonNull
  public final RadioButton tbTypeAll;

  @NonNull
  public final RadioButton tbTypeImageOnly;

  @NonNull
  public final RadioButton tbTypeVideoOnly;

  @NonNull
  public final RadioGroup tgType;

  @NonNull
  public final RadioGroup tgView;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTipsBackup;

  @NonNull
  public final TextView tvTypeTips;

  @NonNull
  public final TextView tvViewTips;

  @NonNull
  public final RadioButton yearView;

  public FragmentBottomSheetAlbumBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addDataContainer, @NonNull LinearLayout addDataSelectContainer,
      @NonNull TextView addDateOrder, @NonNull ImageView addDateSelect,
      @NonNull ImageView addDateSelectOrder, @NonNull RadioButton dayView,
      @NonNull View dividingLine, @NonNull ImageView iconSelectImage,
      @NonNull LinearLayout llContainer, @NonNull RadioButton monthView,
      @NonNull RadioButton normalView, @NonNull RadioButton rbTipsBackupAll,
      @NonNull RadioButton rbTipsBackupFinish, @NonNull RadioButton rbTipsBackupNo,
      @NonNull LinearLayout rgSort, @NonNull RadioGroup rgTipsBackup,
      @NonNull RelativeLayout rlSelectImage, @NonNull LinearLayout takenDataContainer,
      @NonNull TextView takenDateOrder, @NonNull ImageView takenDateSelect,
      @NonNull LinearLayout takenDateSelectContainer, @NonNull ImageView takenDateSelectOrder,
      @NonNull RadioButton tbTypeAll, @NonNull RadioButton tbTypeImageOnly,
      @NonNull RadioButton tbTypeVideoOnly, @NonNull RadioGroup tgType, @NonNull RadioGroup tgView,
      @NonNull TextView tvSort, @NonNull TextView tvTipsBackup, @NonNull TextView tvTypeTips,
      @NonNull TextView tvViewTips, @NonNull RadioButton yearView) {
    this.rootView = rootView;
    this.addDataContainer = addDataContainer;
    this.addDataSelectContainer = addDataSelectContainer;
    this.addDateOrder = addDateOrder;
    this.addDateSelect = addDateSelect;
    this.addDateSelectOrder = addDateSelectOrder;
    this.dayView = dayView;
    this.dividingLine = dividingLine;
    this.iconSelectImage = iconSelectImage;
    this.llContainer = llContainer;
    this.monthView = monthView;
    this.normalView = normalView;
    this.rbTipsBackupAll = rbTipsBackupAll;
    this.rbTipsBackupFinish = rbTipsBackupFinish;
    this.rbTipsBackupNo = rbTipsBackupNo;
    this.rgSort = rgSort;
    this.rgTipsBackup = rgTipsBackup;
    this.rlSelectImage = rlSelectImage;
    this.takenDataContainer = takenDataContainer;
    this.takenDateOrder = takenDateOrder;
    this.takenDateSelect = takenDateSelect;
    this.takenDateSelectContainer = takenDateSelectContainer;
    this.takenDateSelectOrder = takenDateSelectOrder;
    this.tbTypeAll = tbTypeAll;
    this.tbTypeImageOnly = tbTypeImageOnly;
    this.tbTypeVideoOnly = tbTypeVideoOnly;
    this.tgType = tgType;
    this.tgView = tgView;
    this.tvSort = tvSort;
    this.tvTipsBackup = tvTipsBackup;
    this.tvTypeTips = tvTypeTips;
    this.tvViewTips = tvViewTips;
    this.yearView = yearView;
  }

  /**
   * Narrows ViewBinding.getRoot to NestedScrollView. When the hook accepts the key, its dispatched
   * result is cast to that type instead.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-285857178")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("-285857178", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentBottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-585695725")) {
      return (FragmentBottomSheetAlbumBinding) surgeon.surgeon$dispatch("-585695725",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false, so on this path the hook is consulted
    // twice, once here and once in the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-640126300")) {
      return (FragmentBottomSheetAlbumBinding) surgeon.surgeon$dispatch("-640126300",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attach set to false. LayoutInflater still builds layout params from a
    // given parent, and the returned View is the layout root itself rather than the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_album, parent, false);
    // If attachToParent is true and parent is null, this call reaches parent.addView and throws
    // NullPointerException, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-712455491")) {
      return (FragmentBottomSheetAlbumBinding) surgeon.surgeon$dispatch("-712455491",
          new Object[]{rootView});
    }
    // Declared outside the labeled block so its last value survives a break and identifies the
    // view that was not found.
    int id;
    // Each break leaves this block at once, skipping the later lookups and the constructor call,
    // and lands on the exception code after the block.
    missingId: {
      // The id is assigned before each lookup. That order lets the failure path report the exact
      // view that was missing.
      id = R.id.add_data_container;
      // findChildViewById returns null when nothing under rootView has this id. Its generic result
      // is then checked against the declared type, so a view of another class with this id fails
      // with ClassCastException, not with the missing-view exception.
      LinearLayout addDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (addDataContainer == null) {
        break missingId;
      }

      id = R.id.add_data_select_container;
      LinearLayout addDataSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (addDataSelectContainer == null) {
        break missingId;
      }

      id = R.id.add_date_order;
      TextView addDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (addDateOrder == null) {
        break missingId;
      }

      id = R.id.add_date_select;
      ImageView addDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (addDateSelect == null) {
        break missingId;
      }

      id = R.id.add_date_select_order;
      ImageView addDateSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (addDateSelectOrder == null) {
        break missingId;
      }

      id = R.id.day_view;
      RadioButton dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id is accepted.
      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.icon_select_image;
      ImageView iconSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.month_view;
      RadioButton monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.normal_view;
      RadioButton normalView = ViewBindings.findChildViewById(rootView, id);
      if (normalView == null) {
        break missingId;
      }

      id = R.id.rbTipsBackupAll;
      RadioButton rbTipsBackupAll = ViewBindings.findChildViewById(rootView, id);
      if (rbTipsBackupAll == null) {
        break missingId;
      }

      id = R.id.rbTipsBackupFinish;
      RadioButton rbTipsBackupFinish = ViewBindings.findChildViewById(rootView, id);
      if (rbTipsBackupFinish == null) {
        break missingId;
      }

      id = R.id.rbTipsBackupNo;
      RadioButton rbTipsBackupNo = ViewBindings.findChildViewById(rootView, id);
      if (rbTipsBackupNo == null) {
        break missingId;
      }

      id = R.id.rgSort;
      LinearLayout rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      id = R.id.rgTipsBackup;
      RadioGroup rgTipsBackup = ViewBindings.findChildViewById(rootView, id);
      if (rgTipsBackup == null) {
        break missingId;
      }

      id = R.id.rl_select_image;
      RelativeLayout rlSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectImage == null) {
        break missingId;
      }

      id = R.id.taken_data_container;
      LinearLayout takenDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (takenDataContainer == null) {
        break missingId;
      }

      id = R.id.taken_date_order;
      TextView takenDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (takenDateOrder == null) {
        break missingId;
      }

      id = R.id.taken_date_select;
      ImageView takenDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (takenDateSelect == null) {
        break missingId;
      }

      id = R.id.taken_date_select_container;
      LinearLayout takenDateSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (takenDateSelectContainer == null) {
        break missingId;
      }

      id = R.id.taken_date_select_order;
      ImageView takenDateSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (takenDateSelectOrder == null) {
        break missingId;
      }

      id = R.id.tb_type_all;
      RadioButton tbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tbTypeAll == null) {
        break missingId;
      }

      id = R.id.tb_type_image_only;
      RadioButton tbTypeImageOnly = ViewBindings.findChildViewById(rootView, id);
      if (tbTypeImageOnly == null) {
        break missingId;
      }

      id = R.id.tb_type_video_only;
      RadioButton tbTypeVideoOnly = ViewBindings.findChildViewById(rootView, id);
      if (tbTypeVideoOnly == null) {
        break missingId;
      }

      id = R.id.tg_type;
      RadioGroup tgType = ViewBindings.findChildViewById(rootView, id);
      if (tgType == null) {
        break missingId;
      }

      id = R.id.tg_view;
      RadioGroup tgView = ViewBindings.findChildViewById(rootView, id);
      if (tgView == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvTipsBackup;
      TextView tvTipsBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsBackup == null) {
        break missingId;
      }

      id = R.id.tv_type_tips;
      TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTips == null) {
        break missingId;
      }

      id = R.id.tv_view_tips;
      TextView tvViewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTips == null) {
        break missingId;
      }

      id = R.id.year_view;
      RadioButton yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null. The root cast happens here,
      // after the lookups, so a root of the wrong type is reported only once every child has been
      // found.
      return new FragmentBottomSheetAlbumBinding((NestedScrollView) rootView, addDataContainer,
          addDataSelectContainer, addDateOrder, addDateSelect, addDateSelectOrder, dayView,
          dividingLine, iconSelectImage, llContainer, monthView, normalView, rbTipsBackupAll,
          rbTipsBackupFinish, rbTipsBackupNo, rgSort, rgTipsBackup, rlSelectImage,
          takenDataContainer, takenDateOrder, takenDateSelect, takenDateSelectContainer,
          takenDateSelectOrder, tbTypeAll, tbTypeImageOnly, tbTypeVideoOnly, tgType, tgView, tvSort,
          tvTipsBackup, tvTypeTips, tvViewTips, yearView);
    }
    // Example: if add_data_container is found but add_data_select_container is not, id still holds
    // R.id.add_data_select_container. getResourceName then returns a full name ending in
    // id/add_data_select_container, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
