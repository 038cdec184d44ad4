/*
 * Binds the layout preview fragment's view tree: the ConstraintLayout root, exposed both as
 * rootView and as fragmentContainer, and a ViewPager2 found by id. The inflate methods create the
 * tree and hand it to bind, and bind can also be called on an existing root. Only the pager is
 * looked up, so its absence is the one case that ends in the missing-view exception. getRoot, both
 * inflate methods and bind first offer the call to the ISurgeon hook.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class FragmentLayoutPreviewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than by id.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentLayoutPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1502203574")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1502203574", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1322885539")) {
      return (FragmentLayoutPreviewBinding) surgeon.surgeon$dispatch("1322885539", new Object[] {inflater});
    }
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1934465952")) {
      return (FragmentLayoutPreviewBinding) surgeon.surgeon$dispatch("1934465952",
          new Object[] {inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // The parent is passed only for layout parameters; attaching, when asked, goes through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutPreviewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-949166471")) {
      return (FragmentLayoutPreviewBinding) surgeon.surgeon$dispatch("-949166471", new Object[] {rootView});
    }
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The container is the root itself, because findChildViewById searches only the root's
      // descendants and could not return it; this cast also throws ClassCastException for a root
      // of another type.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLayoutPreviewBinding((ConstraintLayout) rootView, fragmentContainer,
          viewPager);
    }
    // id can only hold view_pager's id here, the single lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
