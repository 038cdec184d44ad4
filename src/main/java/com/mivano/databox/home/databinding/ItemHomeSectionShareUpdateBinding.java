/*
 * Binds the views of the share-update home section to typed fields so callers can reach them
 * without repeated lookups. inflate merges the layout into a given parent and then binds that
 * parent, so the binding's root is the caller's parent rather than a new view. bind looks up each
 * required child in a fixed order, builds nested bindings for the file group and the share group
 * as it reaches them, and throws at the first one that is missing. Every public method first
 * offers the call to the ISurgeon hook in $surgeonFlag and returns the hook's result when it
 * reports support for that method's key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionShareUpdateBinding implements ViewBinding {
  /**
   * Checked at the start of every method: when InstrumentAPI.support accepts the method's key, the
   * method returns whatever surgeon$dispatch returns and skips its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ItemHomeSectionShareUpdateFileGroupBinding layoutFileGroup;

  @NonNull
  public final ItemHomeSectionShareUpdateShareBlockBinding layoutShareGroup;

  @NonNull
  public final RelativeLayout layoutShareUpdateTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  public ItemHomeSectionShareUpdateBinding(@NonNull View rootView, @NonNull ImageView ivMore,
      @NonNull ItemHomeSectionShareUpdateFileGroupBinding layoutFileGroup,
      @NonNull ItemHomeSectionShareUpdateShareBlockBinding layoutShareGroup,
      @NonNull RelativeLayout layoutShareUpdateTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.layoutFileGroup = layoutFileGroup;
    this.layoutShareGroup = layoutShareGroup;
    this.layoutShareUpdateTitle = layoutShareUpdateTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2044443019")) {
      return (View) surgeon.surgeon$dispatch("-2044443019", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionShareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1638419754")) {
      return (ItemHomeSectionShareUpdateBinding) surgeon.surgeon$dispatch("1638419754",
          new Object[]{inflater, parent});
    }
    // parent is required because the layout is added straight into it; a null parent fails here
    // with the name "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the content to parent, and its return value is ignored
    // because bind then searches parent itself.
    inflater.inflate(R.layout.item_home_section_share_update, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionShareUpdateBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1457193661")) {
      return (ItemHomeSectionShareUpdateBinding) surgeon.surgeon$dispatch("1457193661",
          new Object[]{rootView});
    }
    int id;
    // Each step sets id before its lookup, so when a view is missing the break leaves id holding
    // that view's resource id for the error below.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutFileGroup;
      View layoutFileGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileGroup == null) {
        break missingId;
      }
      // A nested bind can throw its own missing-view exception, which then names an id inside the
      // file group, such as layoutFileBlockSecond, and the lookups after this point never run.
      ItemHomeSectionShareUpdateFileGroupBinding binding_layoutFileGroup = ItemHomeSectionShareUpdateFileGroupBinding.bind(layoutFileGroup);

      id = R.id.layoutShareGroup;
      View layoutShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareGroup == null) {
        break missingId;
      }
      ItemHomeSectionShareUpdateShareBlockBinding binding_layoutShareGroup = ItemHomeSectionShareUpdateShareBlockBinding.bind(layoutShareGroup);

      id = R.id.layoutShareUpdateTitle;
      RelativeLayout layoutShareUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareUpdateTitle == null) {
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

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemHomeSectionShareUpdateBinding(rootView, ivMore, binding_layoutFileGroup,
          binding_layoutShareGroup, layoutShareUpdateTitle, tvSubTitle, tvTitle, viewDivider);
    }
    // Reached only through a break. If ivMore through tvSubTitle are found but tvTitle is not, id
    // still holds tvTitle's id, so the message names tvTitle and viewDivider is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
