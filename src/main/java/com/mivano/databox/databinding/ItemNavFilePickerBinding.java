/*
 * Binds the item_nav_file_picker layout, a LinearLayout root holding an icon-font text view and a
 * text view, with the root also exposed as container. Callers inflate through either overload or
 * call bind on an existing view. bind resolves each child once and throws if any is absent, after
 * which the public final fields stay fixed for the binding's lifetime.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemNavFilePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView iconNav;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvBtnNavFilePicker;

  private ItemNavFilePickerBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView iconNav, @NonNull LinearLayout container,
      @NonNull TextView tvBtnNavFilePicker) {
    this.rootView = rootView;
    this.iconNav = iconNav;
    this.container = container;
    this.tvBtnNavFilePicker = tvBtnNavFilePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_* attributes are not turned into
    // LayoutParams; the container that later receives the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nav_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavFilePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      DtIconFontTextView iconNav = (DtIconFontTextView) rootView.findViewById(R.id.icon_nav);
      if (iconNav == null) {
        id = R.id.icon_nav;
        break missingId;
      }

      // The container field is the root itself, so it needs no lookup or null check; a root that
      // is not a LinearLayout fails here with ClassCastException rather than on the missing-ID
      // path.
      LinearLayout container = (LinearLayout) rootView;

      TextView tvBtnNavFilePicker = (TextView) rootView.findViewById(R.id.tv_btn_nav_file_picker);
      if (tvBtnNavFilePicker == null) {
        id = R.id.tv_btn_nav_file_picker;
        break missingId;
      }

      return new ItemNavFilePickerBinding((LinearLayout) rootView, iconNav, container,
          tvBtnNavFilePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
