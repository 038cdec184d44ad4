/*
 * Binds a LinearLayout row that holds an ImageView icon and a TextView name. Either inflate ends
 * in bind, which looks up the icon and then the name by id, and builds the binding only when both
 * are found. If a lookup fails, the id that failed is turned into its resource name for the thrown
 * exception. Each method checks the static hook in $surgeonFlag first and returns the hook's
 * result when it handles that method's key.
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

public final class ItemSearchSectionCategoryItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Only stores references; bind is the path that ensures none of the three is null.
   */
  public ItemSearchSectionCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1649239957")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1649239957", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-622900443")) {
      return (ItemSearchSectionCategoryItemBinding) surgeon.surgeon$dispatch("-622900443",
          new Object[]{inflater});
    }
    // Same as inflate(inflater, null, false): the layout gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1804700416")) {
      return (ItemSearchSectionCategoryItemBinding) surgeon.surgeon$dispatch("1804700416",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.item_search_section_category_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionCategoryItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-702814311")) {
      return (ItemSearchSectionCategoryItemBinding) surgeon.surgeon$dispatch("-702814311",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the reported id is ivIcon, not
      // tvName.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so at a break it always holds the view that was
      // being searched for.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ItemSearchSectionCategoryItemBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
