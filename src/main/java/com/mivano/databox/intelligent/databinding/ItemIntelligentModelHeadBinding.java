/*
 * Gives typed access to the views of the item_intelligent_model_head layout. inflate builds the
 * view tree and passes its root to bind, which finds four child views by id and hands them, with
 * the root, to the constructor. bind can also be called on a view that is already inflated. Each
 * method first asks the static $surgeonFlag hook whether to take over the call, and returns the
 * hook's result if it does.
 */
package com.mivano.databox.intelligent.databinding;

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
import com.mivano.databox.intelligent.R;

public final class ItemIntelligentModelHeadBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method. When InstrumentAPI.support accepts it for the
   * method's key string, surgeon$dispatch receives the arguments, or this, and its result replaces
   * the method body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout layoutMore;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one was
   * found.
   */
  public ItemIntelligentModelHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout root, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.layoutMore = layoutMore;
    this.root = root;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "106630852")) {
      return (LinearLayout) surgeon.surgeon$dispatch("106630852", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemIntelligentModelHeadBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1595687461")) {
      return (ItemIntelligentModelHeadBinding) surgeon.surgeon$dispatch("1595687461", new Object[]{inflater});
    }
    // Passes no parent and no attach, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentModelHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1856932264")) {
      return (ItemIntelligentModelHeadBinding) surgeon.surgeon$dispatch("-1856932264",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach set to false and attaches by hand below, so bind gets the layout's own
    // root rather than parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_intelligent_model_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentModelHeadBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1398319967")) {
      return (ItemIntelligentModelHeadBinding) surgeon.surgeon$dispatch("1398319967", new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a LinearLayout throws ClassCastException here, before
      // tvMore is searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntelligentModelHeadBinding((LinearLayout) rootView, ivMore, layoutMore, root,
          tvMore, tvTitle);
    }
    // Example: if ivMore and layoutMore are found but tvMore is not, id still holds R.id.tvMore,
    // so the message names that resource and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
