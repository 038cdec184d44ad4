/*
 * Binds the image_edit_opt_layout panel: a LinearLayout root that includes the edit header, seven
 * LinearLayouts with ll_ ids, and a popup_content LinearLayout. bind resolves the header first and
 * wraps it in EditImageHeaderBinding, then checks the rest in turn, throwing on the first absent
 * view. ActivityImageEdit2Binding binds this panel the same way from its own root, so bind calls
 * nest three deep, from activity to panel to header. Each public method first defers to a hot
 * patch that supports its key.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;

public final class ImageEditOptLayoutBinding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method key, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included header, giving access to its back and save buttons and its
   * title.
   */
  @NonNull
  public final EditImageHeaderBinding editImageHeader;

  @NonNull
  public final LinearLayout llAdjust;

  @NonNull
  public final LinearLayout llBlur;

  @NonNull
  public final LinearLayout llCrop;

  @NonNull
  public final LinearLayout llDoodle;

  @NonNull
  public final LinearLayout llMainMenu;

  @NonNull
  public final LinearLayout llMosaic;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout popupContent;

  /**
   * Does no null checks; bind supplies views it has already found.
   */
  public ImageEditOptLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditImageHeaderBinding editImageHeader, @NonNull LinearLayout llAdjust,
      @NonNull LinearLayout llBlur, @NonNull LinearLayout llCrop, @NonNull LinearLayout llDoodle,
      @NonNull LinearLayout llMainMenu, @NonNull LinearLayout llMosaic,
      @NonNull LinearLayout llText, @NonNull LinearLayout popupContent) {
    this.rootView = rootView;
    this.editImageHeader = editImageHeader;
    this.llAdjust = llAdjust;
    this.llBlur = llBlur;
    this.llCrop = llCrop;
    this.llDoodle = llDoodle;
    this.llMainMenu = llMainMenu;
    this.llMosaic = llMosaic;
    this.llText = llText;
    this.popupContent = popupContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "22182719")) {
      return (LinearLayout) surgeon.surgeon$dispatch("22182719", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "705780421")) {
      return (ImageEditOptLayoutBinding) surgeon.surgeon$dispatch("705780421", new Object[] {inflater});
    }
    // Delegates with no parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "539754978")) {
      return (ImageEditOptLayoutBinding) surgeon.surgeon$dispatch("539754978",
          new Object[] {inflater, parent, attachToParent});
    }
    // Inflation never attaches here. The parent, if given, only shapes layout params, and
    // attachToParent true adds the view by hand, which fails with a null parent.
    View root = inflater.inflate(R.layout.image_edit_opt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditOptLayoutBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2029928873")) {
      return (ImageEditOptLayoutBinding) surgeon.surgeon$dispatch("2029928873", new Object[] {rootView});
    }
    int id;
    missingId: {
      id = R.id.edit_image_header;
      // The header is found as a plain View because it is bound by its own class next.
      View editImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (editImageHeader == null) {
        break missingId;
      }
      // Header children are checked here, before any ll_ view. A missing back_btn throws from
      // EditImageHeaderBinding.bind with that id, not from this method.
      EditImageHeaderBinding binding_editImageHeader = EditImageHeaderBinding.bind(editImageHeader);

      // From here each lookup first sets id. E.g. finding ll_adjust and ll_blur but not ll_crop
      // breaks with id equal to R.id.ll_crop.
      id = R.id.ll_adjust;
      LinearLayout llAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llAdjust == null) {
        break missingId;
      }

      id = R.id.ll_blur;
      LinearLayout llBlur = ViewBindings.findChildViewById(rootView, id);
      if (llBlur == null) {
        break missingId;
      }

      id = R.id.ll_crop;
      LinearLayout llCrop = ViewBindings.findChildViewById(rootView, id);
      if (llCrop == null) {
        break missingId;
      }

      id = R.id.ll_doodle;
      LinearLayout llDoodle = ViewBindings.findChildViewById(rootView, id);
      if (llDoodle == null) {
        break missingId;
      }

      id = R.id.ll_main_menu;
      LinearLayout llMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMainMenu == null) {
        break missingId;
      }

      id = R.id.ll_mosaic;
      LinearLayout llMosaic = ViewBindings.findChildViewById(rootView, id);
      if (llMosaic == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.popup_content;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ImageEditOptLayoutBinding((LinearLayout) rootView, binding_editImageHeader, llAdjust,
          llBlur, llCrop, llDoodle, llMainMenu, llMosaic, llText, popupContent);
    }
    // Reached only by a break; resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
