/*
 * Wraps the search collect list-item layout in a holder of typed view references. `inflate`
 * creates the views from the layout resource and passes the root to `bind`. `bind` finds an icon
 * and two text views by id and keeps the root itself as `layoutCollection`. If a required child is
 * absent, `bind` throws with that child's resource name, so a returned holder has every field set.
 * Each public method first offers its call to the static `$surgeonFlag` handler through
 * `InstrumentAPI` and returns the dispatched result when its key is supported.
 */
package com.mivano.databox.webview.databinding;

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
import com.mivano.databox.webview.R;

public final class ItemSearchCollectItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout layoutCollection;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  public ItemSearchCollectItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull LinearLayout layoutCollection, @NonNull TextView tvDelete, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.layoutCollection = layoutCollection;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "2064774695")) {
    return (LinearLayout) surgeon.surgeon$dispatch("2064774695", new Object[]{this});
  }

    return rootView;
  }

  @NonNull
  public static ItemSearchCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "403966125")) {
    return (ItemSearchCollectItemBinding) surgeon.surgeon$dispatch("403966125", new Object[]{inflater});
  }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "-1332367360")) {
    return (ItemSearchCollectItemBinding) surgeon.surgeon$dispatch("-1332367360", new Object[]{inflater, parent, attachToParent});
  }

    // Attach is false so the root view comes back instead of the parent. The manual `addView`
    // below requires a non-null parent whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.item_search_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCollectItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
  if (InstrumentAPI.support(surgeon, "1691440921")) {
    return (ItemSearchCollectItemBinding) surgeon.surgeon$dispatch("1691440921", new Object[]{rootView});
  }

    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Searches run in the order icon, delete text, name text. The first null exits with `id`
    // naming that view. If only `tvName` is absent, the first two lookups succeed and the error
    // names `tvName`.
    missingId: {
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      // `layoutCollection` is the root itself, cast without a lookup, so `id` keeps the icon's
      // value and no missing case exists here. A root of another type fails this cast with
      // `ClassCastException`.
      LinearLayout layoutCollection = (LinearLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSearchCollectItemBinding((LinearLayout) rootView, ivCollect, layoutCollection,
          tvDelete, tvName);
    }
    // Turns the last attempted id into its resource name so the exception shows which required
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
