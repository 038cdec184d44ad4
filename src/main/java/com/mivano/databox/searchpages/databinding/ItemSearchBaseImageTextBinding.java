/*
 * Binds the item_search_base_image_text layout to typed final fields for its root, an ImageView,
 * two TextViews and a second LinearLayout. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each required child by id and builds the binding, or throws
 * naming the first child it could not find. Every method first reads the static $surgeonFlag and
 * runs its own body only when InstrumentAPI.support rejects that method's key.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchBaseImageTextBinding implements ViewBinding {
  /**
   * Shared by all instances and read once at the start of every method. When InstrumentAPI.support
   * accepts a method's key, surgeon$dispatch receives that method's arguments as an Object array,
   * and its cast result is returned instead of the normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutContext;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  public ItemSearchBaseImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutContext,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.layoutContext = layoutContext;
    this.layoutInfo = layoutInfo;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-139980054")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-139980054", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchBaseImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-434021017")) {
      return (ItemSearchBaseImageTextBinding) surgeon.surgeon$dispatch("-434021017",
          new Object[] {inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBaseImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-530692896")) {
      return (ItemSearchBaseImageTextBinding) surgeon.surgeon$dispatch("-530692896",
          new Object[] {inflater, parent, attachToParent});
    }
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. The view is then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_base_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBaseImageTextBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1455628153")) {
      return (ItemSearchBaseImageTextBinding) surgeon.surgeon$dispatch("1455628153",
          new Object[] {rootView});
    }
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Children are checked in a fixed order, so the first absent id is the one reported. For
    // example, with both tvInfo and tvName missing, the exception names tvInfo.
    missingId: {
      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The root doubles as layoutContext. If the layout's root is not a LinearLayout, this cast
      // throws ClassCastException before the remaining lookups run.
      LinearLayout layoutContext = (LinearLayout) rootView;

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSearchBaseImageTextBinding((LinearLayout) rootView, ivThumbnail,
          layoutContext, layoutInfo, tvInfo, tvName);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows the readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
