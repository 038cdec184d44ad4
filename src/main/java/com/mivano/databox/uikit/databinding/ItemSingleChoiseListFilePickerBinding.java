/*
 * Binds the item_single_choise_list_file_picker layout, a RelativeLayout row with an icon, a radio
 * button and a text label. inflate creates the root unattached, optionally adds it to a parent,
 * and hands it to bind. bind treats the root itself as itemListFilePicker, then finds the three
 * children in a fixed order and throws when one is absent. Each method first asks whether the
 * $surgeonFlag hook handles its key, and returns the hook's result instead of running its own body
 * when it does.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ItemSingleChoiseListFilePickerBinding implements ViewBinding {
  /**
   * Static hook checked by every method. When InstrumentAPI supports a method's key, the call is
   * redirected to the hook's dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

	/**
	 * Same object as itemListFilePicker: bind passes the root view for both fields.
	 */
	@NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemListFilePicker;

  @NonNull
  public final ImageView ivIconListFilePicker;

  @NonNull
  public final RadioButton rbListFilePicker;

  @NonNull
  public final TextView tvListFilePicker;

  public ItemSingleChoiseListFilePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemListFilePicker, @NonNull ImageView ivIconListFilePicker,
      @NonNull RadioButton rbListFilePicker, @NonNull TextView tvListFilePicker) {
    this.rootView = rootView;
    this.itemListFilePicker = itemListFilePicker;
    this.ivIconListFilePicker = ivIconListFilePicker;
    this.rbListFilePicker = rbListFilePicker;
    this.tvListFilePicker = tvListFilePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1007781671")) {
      return (RelativeLayout) $surgeonFlag.surgeon$dispatch("-1007781671", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemSingleChoiseListFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-2031616219")) {
      return (ItemSingleChoiseListFilePickerBinding) $surgeonFlag.surgeon$dispatch("-2031616219", new Object[]{inflater});
    } else {
      // Delegates with a null parent and no attaching, giving a detached root without parent
      // layout params.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemSingleChoiseListFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1616266144")) {
      return (ItemSingleChoiseListFilePickerBinding) $surgeonFlag.surgeon$dispatch("1616266144", new Object[]{inflater, parent, attachToParent});
    } else {
      // attachToRoot is false so the parent only supplies layout params. The explicit addView
      // below does the attaching, and it requires a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.item_single_choise_list_file_picker, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemSingleChoiseListFilePickerBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "544326567")) {
      return (ItemSingleChoiseListFilePickerBinding) $surgeonFlag.surgeon$dispatch("544326567", new Object[]{rootView});
    } else {
      int id;
      missingId: {
        // The root is cast before any lookup. A root that is not a RelativeLayout throws
        // ClassCastException before any missing-ID check can run.
        RelativeLayout itemListFilePicker = (RelativeLayout) rootView;

        // Lookups run in the order icon, radio button, text. Each sets id first, so a missing view
        // leaves its own id for the error message. For example, if the icon exists but
        // rb_list_file_picker does not, the message names rb_list_file_picker.
        id = R.id.iv_icon_list_file_picker;
        ImageView ivIconListFilePicker = ViewBindings.findChildViewById(rootView, id);
        if (ivIconListFilePicker == null) {
          break missingId;
        }

        id = R.id.rb_list_file_picker;
        RadioButton rbListFilePicker = ViewBindings.findChildViewById(rootView, id);
        if (rbListFilePicker == null) {
          break missingId;
        }

        id = R.id.tv_list_file_picker;
        TextView tvListFilePicker = ViewBindings.findChildViewById(rootView, id);
        if (tvListFilePicker == null) {
          break missingId;
        }

        // The root is cast again for the rootView field. It is the same object as
        // itemListFilePicker, so both fields point to one view.
        return new ItemSingleChoiseListFilePickerBinding((RelativeLayout) rootView,
            itemListFilePicker, ivIconListFilePicker, rbListFilePicker, tvListFilePicker);
      }
      // Reached only through a break. The resource name of the failing id becomes part of the
      // NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
