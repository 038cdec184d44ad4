/*
 * Binds item_reader_empty, a layout inflated into a required parent that then becomes the
 * binding's root. It holds one ImageView and two TextViews. inflate attaches the layout to parent
 * and calls bind on it, and bind finds the three views by id, throwing on the first one missing.
 * Each method defers to the ISurgeon hook when InstrumentAPI reports its key as supported.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ItemReaderEmptyBinding implements ViewBinding {
  /**
   * Static, transient hook shared by every instance and checked before each method body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Sets the fields from the arguments with no validation.
   */
  public ItemReaderEmptyBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-833390200")) {
      return (View) surgeon.surgeon$dispatch("-833390200", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemReaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1326580672")) {
      return (ItemReaderEmptyBinding) surgeon.surgeon$dispatch("-1326580672", new Object[]{inflater, parent});
    }
    // Fails fast on a null parent, which this method needs both to inflate into and to use as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes inflate attach the views to parent itself.
    inflater.inflate(R.layout.item_reader_empty, parent);
    // Passes parent to bind, so the lookups search the views just attached beneath it.
    return bind(parent);
  }

  @NonNull
  public static ItemReaderEmptyBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-489830695")) {
      return (ItemReaderEmptyBinding) surgeon.surgeon$dispatch("-489830695", new Object[]{rootView});
    }
    int id;
    // A failed lookup breaks out with id recording which view was missing; the return runs only if
    // all three are found.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemReaderEmptyBinding(rootView, ivIcon, tvAction, tvTitle);
    }
    // Turns the id into its resource name for the message. If tvAction is absent, ivIcon succeeds
    // first and then tvAction's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
