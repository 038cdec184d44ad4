/*
 * Wraps the item_search_simple_image_text layout in a holder that exposes its RelativeLayout root
 * and the single ImageView found under the ivLine id. Both inflate overloads end in bind. Every
 * public method first offers its call to surgeon$dispatch through InstrumentAPI.support on the
 * static $surgeonFlag, and returns that result when the key is accepted.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchSimpleImageTextBinding implements ViewBinding {
  /**
   * Read at the start of each public method here. Its value decides whether the method body runs
   * or is replaced by the dispatch.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  public ItemSearchSimpleImageTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLine) {
    // References are stored without checks. bind is what guarantees that ivLine exists under the
    // root.
    this.rootView = rootView;
    this.ivLine = ivLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-568976444")) {
      return (RelativeLayout)surgeon.surgeon$dispatch("-568976444", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSimpleImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-530720283")) {
      return (ItemSearchSimpleImageTextBinding)surgeon.surgeon$dispatch("-530720283", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSimpleImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "335076480")) {
      return (ItemSearchSimpleImageTextBinding)surgeon.surgeon$dispatch("335076480", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false so that root is the layout itself. It is added to parent
    // afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_simple_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSimpleImageTextBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "64087449")) {
      return (ItemSearchSimpleImageTextBinding)surgeon.surgeon$dispatch("64087449", new Object[]{rootView});
    }
    // Keeps the looked-up id after the labeled block ends, so the error can name it.
    int id;
    missingId: {
      id = R.id.ivLine;
      // Returns null when no view below the root has this id, and throws ClassCastException if the
      // view found is not an ImageView.
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemSearchSimpleImageTextBinding((RelativeLayout) rootView, ivLine);
    }
    // Reached only through the break. The message carries the resource name of ivLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
