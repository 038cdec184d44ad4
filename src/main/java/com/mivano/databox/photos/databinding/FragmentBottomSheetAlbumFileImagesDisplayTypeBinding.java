/*
 * Binds the display-type bottom-sheet layout, whose root is a LinearLayout, to five typed child
 * fields. inflate loads the layout, optionally adds it to a parent, and calls bind, which resolves
 * the children by id and constructs the binding. Every public method first offers its call to the
 * static $surgeonFlag hook through InstrumentAPI.support and returns the dispatched result when
 * the check accepts.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentBottomSheetAlbumFileImagesDisplayTypeBinding implements ViewBinding {
  /**
   * Shared by all instances and the static factories. Each method reads it into a local once so
   * the check and the dispatch agree.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout editOptions;

  @NonNull
  public final RelativeLayout folderViewOption;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout multiSelectBtn;

  @NonNull
  public final RelativeLayout timelineViewOption;

  /**
   * Stores the views as given without checks. bind is the path that guarantees each one was
   * actually found.
   */
  public FragmentBottomSheetAlbumFileImagesDisplayTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editOptions, @NonNull RelativeLayout folderViewOption,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout multiSelectBtn,
      @NonNull RelativeLayout timelineViewOption) {
    this.rootView = rootView;
    this.editOptions = editOptions;
    this.folderViewOption = folderViewOption;
    this.llContainer = llContainer;
    this.multiSelectBtn = multiSelectBtn;
    this.timelineViewOption = timelineViewOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1983515050")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1983515050", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAlbumFileImagesDisplayTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1002489567")) {
      return (FragmentBottomSheetAlbumFileImagesDisplayTypeBinding) surgeon.surgeon$dispatch(
          "-1002489567", new Object[]{inflater});
    }
    // Passes a null parent and false, so the hook is checked again in the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAlbumFileImagesDisplayTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1594779504")) {
      return (FragmentBottomSheetAlbumFileImagesDisplayTypeBinding) surgeon.surgeon$dispatch(
          "1594779504", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates unattached so bind receives the layout root rather than the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_album_file_images_display_type, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAlbumFileImagesDisplayTypeBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-19455753")) {
      return (FragmentBottomSheetAlbumFileImagesDisplayTypeBinding) surgeon.surgeon$dispatch(
          "-19455753", new Object[]{rootView});
    }
    // Keeps its value after a break, which is how the failure path knows which id was missing.
    int id;
    missingId: {
      id = R.id.edit_options;
      LinearLayout editOptions = ViewBindings.findChildViewById(rootView, id);
      if (editOptions == null) {
        break missingId;
      }

      id = R.id.folder_view_option;
      RelativeLayout folderViewOption = ViewBindings.findChildViewById(rootView, id);
      if (folderViewOption == null) {
        break missingId;
      }

      // Looked up only under this rootView, so a view with the same id in another inflated layout
      // is not picked up here.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.multi_select_btn;
      RelativeLayout multiSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectBtn == null) {
        break missingId;
      }

      id = R.id.timeline_view_option;
      RelativeLayout timelineViewOption = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewOption == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a wrong root
      // class surfaces as ClassCastException at this point.
      return new FragmentBottomSheetAlbumFileImagesDisplayTypeBinding((LinearLayout) rootView, editOptions,
          folderViewOption, llContainer, multiSelectBtn, timelineViewOption);
    }
    // Example: if multi_select_btn is missing, the two earlier lookups succeed, then id holds
    // R.id.multi_select_btn and the message ends with id/multi_select_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
