/*
 * Binds item_reader_mark_title, whose views are inflated into a required parent that becomes the
 * binding's root: one ImageView and two TextViews. inflate attaches the layout to parent and calls
 * bind on parent. bind finds each view by id and throws as soon as one is missing. Each method
 * first lets the ISurgeon hook handle the call when InstrumentAPI reports its key as supported.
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

public final class ItemReaderMarkTitleBinding implements ViewBinding {
  /**
   * Static hook shared by all instances; transient keeps it out of Java serialization.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvText;

  /**
   * Assigns the three views and the root as given, with no lookups.
   */
  public ItemReaderMarkTitleBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvAnchor, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAnchor = tvAnchor;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1874073078")) {
      return (View) surgeon.surgeon$dispatch("-1874073078", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemReaderMarkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1251139260")) {
      return (ItemReaderMarkTitleBinding) surgeon.surgeon$dispatch("1251139260", new Object[]{inflater, parent});
    }
    // A null parent fails before any inflation, since the layout is added into parent and parent
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Non-null parent means this inflate call attaches the views to parent itself.
    inflater.inflate(R.layout.item_reader_mark_title, parent);
    // bind receives parent and searches the views just attached beneath it.
    return bind(parent);
  }

  @NonNull
  public static ItemReaderMarkTitleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1799295847")) {
      return (ItemReaderMarkTitleBinding) surgeon.surgeon$dispatch("-1799295847", new Object[]{rootView});
    }
    int id;
    // The first null lookup breaks out with id naming the missing view; reaching the return needs
    // all three views.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAnchor;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // No cast is made on rootView, so the parent can be any View type.
      return new ItemReaderMarkTitleBinding(rootView, ivIcon, tvAnchor, tvText);
    }
    // Reports the missing view by resource name. If ivIcon and tvAnchor exist but tvText does not,
    // tvText is the name shown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
