/*
 * Wraps the protocol-tips bottom-sheet layout, a LinearLayout root with four TextViews, and
 * exposes each view as a public final field. Both inflate methods end in bind, which finds every
 * child by id and throws if one is absent, so a built instance holds all five references. Every
 * method first reads the static $surgeonFlag and, when InstrumentAPI.support accepts it for that
 * method's key, returns the result of surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class FragmentBottomSheetProtocolTipsBinding implements ViewBinding {
  /**
   * Static, so one value serves every instance; each method copies it into a local first, so a
   * single call works with one consistent value.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvActionAgree;

  @NonNull
  public final TextView tvActionDisagree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given, with no lookups or null checks; bind is the path that confirms
   * every view exists before calling this.
   */
  public FragmentBottomSheetProtocolTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActionAgree, @NonNull TextView tvActionDisagree,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvActionAgree = tvActionAgree;
    this.tvActionDisagree = tvActionDisagree;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "165299873")) {
      return (LinearLayout) surgeon.surgeon$dispatch("165299873", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetProtocolTipsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1503672519")) {
      return (FragmentBottomSheetProtocolTipsBinding) surgeon.surgeon$dispatch("-1503672519",
          new Object[]{inflater});
    }
    // With a null parent the root gets no layout params from a container, so its XML layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetProtocolTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1305126912")) {
      return (FragmentBottomSheetProtocolTipsBinding) surgeon.surgeon$dispatch("1305126912",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false and calling addView afterwards keeps the returned view as the layout root
    // rather than the parent. A true attachToParent therefore needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_protocol_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetProtocolTipsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-966824103")) {
      return (FragmentBottomSheetProtocolTipsBinding) surgeon.surgeon$dispatch("-966824103",
          new Object[]{rootView});
    }
    int id;
    // The id variable always holds the id being looked up. Breaking out of this block leaves the
    // first missing view's id for the error message below, and the later lookups are skipped.
    missingId: {
      id = R.id.tvActionAgree;
      TextView tvActionAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvActionAgree == null) {
        break missingId;
      }

      id = R.id.tvActionDisagree;
      TextView tvActionDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDisagree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException, even after all four lookups succeed.
      return new FragmentBottomSheetProtocolTipsBinding((LinearLayout) rootView, tvActionAgree,
          tvActionDisagree, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
