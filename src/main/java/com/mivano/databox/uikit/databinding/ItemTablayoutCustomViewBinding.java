/*
 * Binds the item_tablayout_custom_view layout, a FrameLayout that holds a badge image and a title
 * text for a tab. inflate creates the root unattached and attaches it only when asked, then calls
 * bind. bind resolves the badge first and the title second, and builds the binding only when both
 * are present. Each method first checks the $surgeonFlag hook for its key, and returns the hook's
 * dispatch result when the hook supports it.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ItemTablayoutCustomViewBinding implements ViewBinding {
  /**
   * Static hook checked by every method. A supported key sends the arguments, packed in an Object
   * array, to the hook's dispatch instead of the local body.
   */
  private static transient ISurgeon $surgeonFlag;

	@NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView tabBadgeIv;

  @NonNull
  public final TextView tabTitleTv;

  public ItemTablayoutCustomViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView tabBadgeIv, @NonNull TextView tabTitleTv) {
    this.rootView = rootView;
    this.tabBadgeIv = tabBadgeIv;
    this.tabTitleTv = tabTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1019382318")) {
      return (FrameLayout) $surgeonFlag.surgeon$dispatch("-1019382318", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemTablayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "922351231")) {
      return (ItemTablayoutCustomViewBinding) $surgeonFlag.surgeon$dispatch("922351231", new Object[]{inflater});
    } else {
      // Delegates with a null parent and false, so the view comes back detached and without parent
      // layout params.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemTablayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1189622688")) {
      return (ItemTablayoutCustomViewBinding) $surgeonFlag.surgeon$dispatch("-1189622688", new Object[]{inflater, parent, attachToParent});
    } else {
      // The parent only provides layout params because attachToRoot is false. Attaching is left to
      // the explicit addView, which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.item_tablayout_custom_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemTablayoutCustomViewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "36904121")) {
      return (ItemTablayoutCustomViewBinding) $surgeonFlag.surgeon$dispatch("36904121", new Object[]{rootView});
    } else {
      int id;
      // One labelled block serves both lookups. id always holds the id last looked up, so the
      // exception names the first missing child: tab_badge_iv is checked before tab_title_tv.
      missingId: {
        id = R.id.tab_badge_iv;
        ImageView tabBadgeIv = ViewBindings.findChildViewById(rootView, id);
        if (tabBadgeIv == null) {
          break missingId;
        }

        id = R.id.tab_title_tv;
        TextView tabTitleTv = ViewBindings.findChildViewById(rootView, id);
        if (tabTitleTv == null) {
          break missingId;
        }

        // The cast requires a FrameLayout root. Any other root type throws ClassCastException
        // after both children have been found.
        return new ItemTablayoutCustomViewBinding((FrameLayout) rootView, tabBadgeIv, tabTitleTv);
      }
      // Reached only through a break. The failing id's resource name goes into the message of the
      // NullPointerException.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
