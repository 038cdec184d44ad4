/*
 * Binds the large core-feature item, which holds an icon image and a name text. inflate attaches
 * the layout into a required parent and binds that parent as the root. bind finds the icon and
 * then the name by ID, throwing with the first missing one's name. Before running its own body,
 * each method checks the static surgeon hook and, if support accepts it for that method's key,
 * returns the dispatched result instead.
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

public final class ItemHomeSectionCoreFeatureBigBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  public ItemHomeSectionCoreFeatureBigBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"94934628")) {
      return ((View)surgeon.surgeon$dispatch("94934628",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionCoreFeatureBigBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1853812130")) {
      return ((ItemHomeSectionCoreFeatureBigBinding)surgeon.surgeon$dispatch("1853812130",new Object[]{inflater, parent}));
    }
    // Rejected early because parent both receives the content and becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form of inflate attaches to parent; its return value is not needed because bind works
    // from the parent.
    inflater.inflate(R.layout.item_home_section_core_feature_big, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionCoreFeatureBigBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1263878769")) {
      return ((ItemHomeSectionCoreFeatureBigBinding)surgeon.surgeon$dispatch("1263878769",new Object[]{rootView}));
    }
    // Left at the last ID searched, which the error path reads after a break.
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

      // rootView is stored uncast as a plain View, so any container type is accepted.
      return new ItemHomeSectionCoreFeatureBigBinding(rootView, ivIcon, tvName);
    }
    // Example: a parent whose tree has tvName but no ivIcon breaks on the first lookup, so id is
    // R.id.ivIcon and tvName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
