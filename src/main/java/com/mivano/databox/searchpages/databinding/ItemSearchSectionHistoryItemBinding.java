/*
 * Binds the history-item layout, a FrameLayout root that holds a TextView with the id tvName.
 * Either inflate overload builds the view tree and hands it to bind. bind looks the text view up
 * under the root and returns a binding holding both views, or throws an exception that names the
 * id it could not find. Every public method first lets $surgeonFlag take the call when it supports
 * that method's id.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchSectionHistoryItemBinding implements ViewBinding {
  // Hotfix hook; when it supports a method id, the call is dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  /**
   * This is looked up by id under rootView in bind, not taken from the root itself.
   */
  @NonNull
  public final TextView tvName;

  public ItemSearchSectionHistoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1276152063")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1276152063", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1656471291")) {
      return (ItemSearchSectionHistoryItemBinding) surgeon.surgeon$dispatch("-1656471291",
          new Object[]{inflater});
    }
    // The call delegates with a null parent and false, so the view is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2074026882")) {
      return (ItemSearchSectionHistoryItemBinding) surgeon.surgeon$dispatch("-2074026882",
          new Object[]{inflater, parent, attachToParent});
    }
    // The view is inflated detached and then added by hand when asked. In that case parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_search_section_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionHistoryItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2022999109")) {
      return (ItemSearchSectionHistoryItemBinding) surgeon.surgeon$dispatch("2022999109",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block early, and id still holds the id being searched for,
    // so the code after the block can name it.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws a
      // ClassCastException.
      return new ItemSearchSectionHistoryItemBinding((FrameLayout) rootView, tvName);
    }
    // getResourceName turns the int id into its full resource name for the message. For example, a
    // missing tvName gives "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
