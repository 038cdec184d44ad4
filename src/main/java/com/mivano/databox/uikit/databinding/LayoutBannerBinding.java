/*
 * Binds the layout_banner layout, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate requires that parent, inflates into it, and then
 * binds against the parent itself. bind finds the close icon, the subtitle and the title in that
 * order, and keeps the given view as the root. Each method first checks whether the $surgeonFlag
 * hook handles its key, and returns the hook's result when it does.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutBannerBinding implements ViewBinding {
  /**
   * Static hook checked by every method. A supported key redirects the call, with its arguments in
   * an Object array, to the hook's dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

	/**
	 * Holds whatever view was passed to bind. After inflate, that is the caller's parent
	 * container, not a view created from the layout.
	 */
	@NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public LayoutBannerBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "2075294345")) {
      return (View) $surgeonFlag.surgeon$dispatch("2075294345", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "1413725574")) {
      return (LayoutBannerBinding) $surgeonFlag.surgeon$dispatch("1413725574", new Object[]{inflater, parent});
    } else {
      // The parent is mandatory because the layout's views are added directly to it. A null parent
      // fails here, before any inflation.
      if (parent == null) {
        throw new NullPointerException("parent");
      }

      // The two-argument inflate attaches the result to the non-null parent. The lookups that
      // follow therefore have to search the parent.
      inflater.inflate(R.layout.layout_banner, parent);
      return bind(parent);
    }
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1122784875")) {
      return (LayoutBannerBinding) $surgeonFlag.surgeon$dispatch("1122784875", new Object[]{rootView});
    } else {
      int id;
      missingId: {
        // id is set before each lookup, so the error names the first absent view, in the order
        // ivClose, tvSubTitle, tvTitle.
        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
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

        // No cast is applied, so any View type is accepted as the root.
        return new LayoutBannerBinding(rootView, ivClose, tvSubTitle, tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
