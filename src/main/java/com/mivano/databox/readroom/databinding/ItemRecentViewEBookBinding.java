/*
 * Binds the recently viewed e-book item: a LinearLayout cover wrapper, the included cover content,
 * and title, subtitle, description and action text views. inflate places the layout's views
 * directly into the given parent and binds the parent, so the parent is the root. bind checks the
 * six ids in declaration order, wraps the included cover in IncludeEBookItemBinding, and throws
 * for the first id it cannot find. Each method except the constructor first checks for a surgeon
 * handler registered under its key.
 */
package com.mivano.databox.readroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.readroom.R;

public final class ItemRecentViewEBookBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Found by its own id, separately from layoutCoverContent, which is the root of the included
   * cover layout.
   */
  @NonNull
  public final LinearLayout layoutCover;

  @NonNull
  public final IncludeEBookItemBinding layoutCoverContent;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public ItemRecentViewEBookBinding(@NonNull View rootView, @NonNull LinearLayout layoutCover,
      @NonNull IncludeEBookItemBinding layoutCoverContent, @NonNull TextView tvAction,
      @NonNull TextView tvDescription, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutCover = layoutCover;
    this.layoutCoverContent = layoutCoverContent;
    this.tvAction = tvAction;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "1998667795")) {
      return (View) surgeon$util.surgeon$dispatch("1998667795", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemRecentViewEBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "1439363970")) {
      return (ItemRecentViewEBookBinding) surgeon$util.surgeon$dispatch("1439363970", new Object[]{inflater,parent});
    }
    // Refuses a null parent with a NullPointerException naming parent, because the views are
    // attached to it and it is then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_recent_view_e_book, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemRecentViewEBookBinding bind(@NonNull View rootView) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "1283388627")) {
      return (ItemRecentViewEBookBinding) surgeon$util.surgeon$dispatch("1283388627", new Object[]{rootView});
    }
    int id;
    missingId: {
      // Lookup order decides which id is reported. With layoutCover present but tvAction missing,
      // id is R.id.tvAction when the block is left.
      id = R.id.layoutCover;
      LinearLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutCoverContent;
      View layoutCoverContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverContent == null) {
        break missingId;
      }
      // The nested bind requires the included root to be a ConstraintLayout holding ivCover.
      // Otherwise it throws before the text views are looked up.
      IncludeEBookItemBinding binding_layoutCoverContent = IncludeEBookItemBinding.bind(layoutCoverContent);

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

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

      return new ItemRecentViewEBookBinding(rootView, layoutCover, binding_layoutCoverContent,
          tvAction, tvDescription, tvSubtitle, tvTitle);
    }
    // Converts the last id tried into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
private static transient ISurgeon $surgeonFlag;}
