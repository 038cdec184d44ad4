/*
 * Binds the standard core-feature item, which has the same icon-and-name shape as the large
 * variant but its own layout resource. inflate attaches that layout to a non-null parent and binds
 * the parent as the root. bind looks up ivIcon and then tvName, throwing with the resource name of
 * the first one absent. Each method can be diverted through the static surgeon hook before it
 * runs.
 */
package com.mivano.databox.home.databinding;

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
import com.mivano.databox.home.R;

public final class ItemHomeSectionCoreFeatureBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  public ItemHomeSectionCoreFeatureBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-411608314")) {
      return ((View)surgeon.surgeon$dispatch("-411608314",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionCoreFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"500416968")) {
      return ((ItemHomeSectionCoreFeatureBinding)surgeon.surgeon$dispatch("500416968",new Object[]{inflater, parent}));
    }
    // Null is refused here, because the parent receives the inflated content and is then bound as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached directly under parent, so the following bind searches the parent's
    // tree.
    inflater.inflate(R.layout.item_home_section_core_feature, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionCoreFeatureBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"250146909")) {
      return ((ItemHomeSectionCoreFeatureBinding)surgeon.surgeon$dispatch("250146909",new Object[]{rootView}));
    }
    // Tracks the current lookup so the exception can name the first missing child.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is passed through without a cast.
      return new ItemHomeSectionCoreFeatureBinding(rootView, ivIcon, tvName);
    }
    // Example: if ivIcon is found but tvName is absent, id holds R.id.tvName, and its
    // package:type/entry name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
