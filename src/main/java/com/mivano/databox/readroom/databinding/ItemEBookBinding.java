/*
 * Binds the e-book list item layout, which is inflated straight into a caller-supplied parent
 * rather than under a root of its own. The parent therefore becomes the binding's root. bind finds
 * the selection indicator, the two text views and the included cover view beneath it, and wraps
 * the cover in an IncludeEBookItemBinding. Each method except the constructor may be replaced by a
 * surgeon handler registered under its key.
 */
package com.mivano.databox.readroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.readroom.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemEBookBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonIndicator indicatorSelected;

  @NonNull
  public final IncludeEBookItemBinding layoutCover;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public ItemEBookBinding(@NonNull View rootView, @NonNull CommonIndicator indicatorSelected,
      @NonNull IncludeEBookItemBinding layoutCover, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicatorSelected = indicatorSelected;
    this.layoutCover = layoutCover;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "-1101063341")) {
      return (View) surgeon$util.surgeon$dispatch("-1101063341", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemEBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "-90605566")) {
      return (ItemEBookBinding) surgeon$util.surgeon$dispatch("-90605566", new Object[]{inflater,parent});
    }
    // The children need a container to be attached to, so a null parent is refused with a
    // NullPointerException whose message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind(parent) then
    // searches the parent for them.
    inflater.inflate(R.layout.item_e_book, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemEBookBinding bind(@NonNull View rootView) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "878337043")) {
      return (ItemEBookBinding) surgeon$util.surgeon$dispatch("878337043", new Object[]{rootView});
    }
    int id;
    missingId: {
      id = R.id.indicatorSelected;
      CommonIndicator indicatorSelected = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSelected == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      View layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }
      // Cover lookup is delegated to the nested binding. It throws its own NullPointerException
      // naming ivCover if that child is missing, and it does so before tvSubtitle and tvTitle are
      // checked.
      IncludeEBookItemBinding binding_layoutCover = IncludeEBookItemBinding.bind(layoutCover);

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemEBookBinding(rootView, indicatorSelected, binding_layoutCover, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
private static transient ISurgeon $surgeonFlag;}
