/*
 * Binds a layout whose contents are added straight into a caller-supplied parent, and that parent
 * then serves as the binding's root. inflate therefore requires a parent, and there is no
 * parent-less overload. bind looks up a single tvTitle view and throws with its resource name if
 * absent. As in the other bindings, each method yields to the static ISurgeon hook when
 * InstrumentAPI reports support for that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemShareSubscriptionDividerInfoBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  /**
   * Typed as View because it holds whatever container was passed in, not a view created by the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvTitle;

  public ItemShareSubscriptionDividerInfoBinding(@NonNull View rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    Object[] args = {this};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1837990978")) {
      return (View)surgeon.surgeon$dispatch("1837990978", args);
    } else {
      return this.rootView;
    }
  }

  @NonNull
  public static ItemShareSubscriptionDividerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Object[] args = {inflater, parent};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1268659686")) {
      return (ItemShareSubscriptionDividerInfoBinding)surgeon.surgeon$dispatch("1268659686", args);
    } else if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      // With a non-null root, the two-argument inflate attaches the layout's views to parent, so
      // they become parent's own children.
      inflater.inflate(R.layout.item_share_subscription_divider_info, parent);
      // The parent is bound, so rootView ends up being parent and tvTitle is searched among its
      // children.
      return bind(parent);
    }
  }

  @NonNull
  public static ItemShareSubscriptionDividerInfoBinding bind(@NonNull View rootView) {
    Object[] args = {rootView};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1439378695")) {
      return (ItemShareSubscriptionDividerInfoBinding)surgeon.surgeon$dispatch("-1439378695", args);
    } else {
      int id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      // On a null result, the ID is resolved to its resource name for the exception message.
      if (tvTitle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
        return new ItemShareSubscriptionDividerInfoBinding(rootView, tvTitle);
      }
    }
  }
}
