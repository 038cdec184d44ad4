/*
 * Wraps the views of the layout_contact_property_sheet layout so callers reach them through typed
 * fields. Either inflate method builds the view tree and hands it to bind. bind finds the two text
 * views by id and throws, naming the id, if either is absent. bind can also be called directly on
 * a tree inflated elsewhere. The root must be a LinearLayout, and it is stored twice, as rootView
 * and as root.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;

public final class LayoutContactPropertySheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public LayoutContactPropertySheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPropertySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactPropertySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the layout take its layout
    // parameters from parent without adding it yet. A true flag then adds it on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_property_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactPropertySheetBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutContactPropertySheetBinding((LinearLayout) rootView, root, tvContent,
          tvTitle);
    }
    // id still holds the id of the lookup that failed, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
