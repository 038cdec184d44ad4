/*
 * Binds the section-title layout, a RelativeLayout root holding an ImageView ivAction and two
 * TextViews, tvSubTitle and tvTitle. The inflate overloads create the view tree and end in bind.
 * bind looks up the three children one after another and builds the binding, or throws as soon as
 * one is missing, naming that id. Each public method first checks whether $surgeonFlag supports
 * its method id and, if so, returns the dispatched result instead of running its own body.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchSectionTitleBinding implements ViewBinding {
  // Hotfix hook; when it supports a method id, the call is dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * This and both text fields are found under rootView by id in bind.
   */
  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes the children in the same order that bind looks them up: ivAction,
   * tvSubTitle, tvTitle.
   */
  public ItemSearchSectionTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAction, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1716630841")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1716630841", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-678714907")) {
      return (ItemSearchSectionTitleBinding) surgeon.surgeon$dispatch("-678714907",
          new Object[]{inflater});
    }
    // This is shorthand for a null parent and no attaching, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "30010464")) {
      return (ItemSearchSectionTitleBinding) surgeon.surgeon$dispatch("30010464",
          new Object[]{inflater, parent, attachToParent});
    }
    // The view is inflated against parent but added only when attachToParent is true. That branch
    // calls addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionTitleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-159876569")) {
      return (ItemSearchSectionTitleBinding) surgeon.surgeon$dispatch("-159876569",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, and the first null breaks out, leaving id on that
    // view. For example, if ivAction and tvSubTitle are found but tvTitle is not, id equals
    // R.id.tvTitle and only tvTitle is reported. A missing ivAction stops the search before the
    // other two are checked.
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked; any other root type throws a ClassCastException.
      return new ItemSearchSectionTitleBinding((RelativeLayout) rootView, ivAction, tvSubTitle,
          tvTitle);
    }
    // This is reached only through a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
