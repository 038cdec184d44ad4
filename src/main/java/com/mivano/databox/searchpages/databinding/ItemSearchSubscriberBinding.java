/*
 * Wraps the item_search_subscriber layout in a holder that exposes its RelativeLayout root, an
 * ImageView under ivLine and a TextView under layoutAction. inflate always inflates detached, adds
 * the view to the parent only on request, and then calls bind to look up both children. Every
 * public method first checks InstrumentAPI.support against the static $surgeonFlag with its own
 * key, and returns surgeon$dispatch's result instead of its body when supported.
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

public final class ItemSearchSubscriberBinding implements ViewBinding {
  /**
   * The one piece of state shared by all methods in this class, read fresh on each call.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  /**
   * Typed as TextView. The view with this id must be a TextView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView layoutAction;

  public ItemSearchSubscriberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLine,
      @NonNull TextView layoutAction) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.layoutAction = layoutAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-685478364")) {
      return (RelativeLayout)surgeon.surgeon$dispatch("-685478364", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1220607035")) {
      return (ItemSearchSubscriberBinding)surgeon.surgeon$dispatch("-1220607035", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-541387894")) {
      return (ItemSearchSubscriberBinding)surgeon.surgeon$dispatch("-541387894", new Object[]{inflater, parent, attachToParent});
    }
    // Inflated detached so that root is the layout itself. parent may be null only when
    // attachToParent is false, because addView is called on it.
    View root = inflater.inflate(R.layout.item_search_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSubscriberBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-143182127")) {
      return (ItemSearchSubscriberBinding)surgeon.surgeon$dispatch("-143182127", new Object[]{rootView});
    }
    // Holds the id being looked up, so after a break it names the view that was absent.
    int id;
    // ivLine is checked before layoutAction. When both are missing, the error reports ivLine.
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      TextView layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // Built only when both lookups succeed. The root must be a RelativeLayout for this cast to
      // succeed.
      return new ItemSearchSubscriberBinding((RelativeLayout) rootView, ivLine, layoutAction);
    }
    // Runs only after a break. It converts the failed id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
