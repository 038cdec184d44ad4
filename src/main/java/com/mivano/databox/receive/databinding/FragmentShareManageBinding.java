/*
 * Builds the share-manage screen's view binding: a LinearLayout root holding a nested header
 * binding, a nested banner binding, a RecyclerView and a RadioGroup. Callers normally use inflate,
 * which creates the view tree unattached, adds it to the parent when asked, and passes it to bind.
 * bind looks up each child by id in a fixed order and either returns a fully filled binding or
 * throws, naming the first id it could not find. Every public method first checks the shared
 * static hook and, if the hook supports that method's key, returns the hook's result instead of
 * running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.databinding.LayoutBannerSidesToEdgeBinding;

public final class FragmentShareManageBinding implements ViewBinding {
  /**
   * Static hook shared by every method of the class; each method copies it into a local so the
   * support check and the dispatch use the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemShareManagerHeaderBinding layoutHeader;

  @NonNull
  public final LayoutBannerSidesToEdgeBinding publicShareBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgTab;

  public FragmentShareManageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemShareManagerHeaderBinding layoutHeader,
      @NonNull LayoutBannerSidesToEdgeBinding publicShareBanner,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.publicShareBanner = publicShareBanner;
    this.recyclerView = recyclerView;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Unless the hook takes over, this returns exactly the root handed to the constructor, with no
    // lookup.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-608614517")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-608614517", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1997288987")) {
      return (FragmentShareManageBinding) surgeon.surgeon$dispatch("-1997288987",
          new Object[] {inflater});
    }
    // Delegates with no parent and attachToParent false, so the returned root has no parent and no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1955120960")) {
      return (FragmentShareManageBinding) surgeon.surgeon$dispatch("1955120960",
          new Object[] {inflater, parent, attachToParent});
    }
    // Inflating against the parent without attaching keeps the parent's layout params and still
    // returns the inflated root; when attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareManageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-106132583")) {
      return (FragmentShareManageBinding) surgeon.surgeon$dispatch("-106132583",
          new Object[] {rootView});
    }
    // id is always the id currently being searched, so after a break it names the missing view for
    // the error message.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is an included layout, so its view is wrapped in its own binding, which may
      // throw if its own children are missing.
      ItemShareManagerHeaderBinding binding_layoutHeader = ItemShareManagerHeaderBinding.bind(layoutHeader);

      id = R.id.public_share_banner;
      View publicShareBanner = ViewBindings.findChildViewById(rootView, id);
      if (publicShareBanner == null) {
        break missingId;
      }
      LayoutBannerSidesToEdgeBinding binding_publicShareBanner = LayoutBannerSidesToEdgeBinding.bind(publicShareBanner);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all four lookups succeed.
      return new FragmentShareManageBinding((LinearLayout) rootView, binding_layoutHeader,
          binding_publicShareBanner, recyclerView, rgTab);
    }
    // Reached only through a break; for example, if the banner is absent, id is
    // R.id.public_share_banner and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
