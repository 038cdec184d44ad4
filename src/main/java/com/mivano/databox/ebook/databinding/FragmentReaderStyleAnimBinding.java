/*
 * Inflates or wraps the fragment_reader_style_anim layout and holds fifteen of its views (the root
 * plus fourteen children) in final, typed fields, so callers get direct handles instead of
 * repeated lookups. The one-argument inflate forwards to the three-argument form, which creates
 * the view tree, optionally attaches it, and then passes its root to bind. bind does every lookup
 * and builds the instance through the constructor. Each public method first checks the static
 * surgeon hook, and when InstrumentAPI.support accepts that method's key, it returns what
 * surgeon$dispatch yields instead of running its own body.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class FragmentReaderStyleAnimBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method; it is shared by all instances, so one value
   * decides the dispatch check for the whole class.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * The FrameLayout, ImageView and TextView fields come in four sets named cover-horizontal,
   * scroll-horizontal, scroll-vertical and simulation-horizontal, and bind finds each member of a
   * set by its own ID.
   */
  @NonNull
  public final FrameLayout flAnimCoverHorizontal;

  @NonNull
  public final FrameLayout flAnimScrollHorizontal;

  @NonNull
  public final FrameLayout flAnimScrollVertical;

  @NonNull
  public final FrameLayout flAnimSimulationHorizontal;

  @NonNull
  public final ImageView ivAnimCoverHorizontal;

  @NonNull
  public final ImageView ivAnimScrollHorizontal;

  @NonNull
  public final ImageView ivAnimScrollVertical;

  @NonNull
  public final ImageView ivAnimSimulationHorizontal;

  /**
   * Found below the root by its own ID, so it is a different object from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llPageAnimContainer;

  @NonNull
  public final TextView tvAnimCoverHorizontal;

  @NonNull
  public final TextView tvAnimScrollHorizontal;

  @NonNull
  public final TextView tvAnimScrollVertical;

  @NonNull
  public final TextView tvAnimSimulationHorizontal;

  @NonNull
  public final TextView tvTitle;

  public FragmentReaderStyleAnimBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAnimCoverHorizontal, @NonNull FrameLayout flAnimScrollHorizontal,
      @NonNull FrameLayout flAnimScrollVertical, @NonNull FrameLayout flAnimSimulationHorizontal,
      @NonNull ImageView ivAnimCoverHorizontal, @NonNull ImageView ivAnimScrollHorizontal,
      @NonNull ImageView ivAnimScrollVertical, @NonNull ImageView ivAnimSimulationHorizontal,
      @NonNull LinearLayout llPageAnimContainer, @NonNull TextView tvAnimCoverHorizontal,
      @NonNull TextView tvAnimScrollHorizontal, @NonNull TextView tvAnimScrollVertical,
      @NonNull TextView tvAnimSimulationHorizontal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAnimCoverHorizontal = flAnimCoverHorizontal;
    this.flAnimScrollHorizontal = flAnimScrollHorizontal;
    this.flAnimScrollVertical = flAnimScrollVertical;
    this.flAnimSimulationHorizontal = flAnimSimulationHorizontal;
    this.ivAnimCoverHorizontal = ivAnimCoverHorizontal;
    this.ivAnimScrollHorizontal = ivAnimScrollHorizontal;
    this.ivAnimScrollVertical = ivAnimScrollVertical;
    this.ivAnimSimulationHorizontal = ivAnimSimulationHorizontal;
    this.llPageAnimContainer = llPageAnimContainer;
    this.tvAnimCoverHorizontal = tvAnimCoverHorizontal;
    this.tvAnimScrollHorizontal = tvAnimScrollHorizontal;
    this.tvAnimScrollVertical = tvAnimScrollVertical;
    this.tvAnimSimulationHorizontal = tvAnimSimulationHorizontal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Reads the static field once into a local, so the support check and the dispatch use the same
    // hook even if the field changes between them.
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, the result comes from surgeon$dispatch with this as the only
    // packed argument, cast to LinearLayout.
    if (InstrumentAPI.support(surgeon, "1945711077")) {
      return (LinearLayout)surgeon.surgeon$dispatch("1945711077",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentReaderStyleAnimBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-929605199")) {
      return (FragmentReaderStyleAnimBinding)surgeon.surgeon$dispatch("-929605199",new Object[]{inflater});
    }
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderStyleAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1063636416")) {
      return (FragmentReaderStyleAnimBinding)surgeon.surgeon$dispatch("-1063636416",new Object[]{inflater,parent,attachToParent});
    }
    // attachToRoot is always false here, so parent is only used to build layout params and the
    // inflater returns the layout's own root; if it were true, the inflater would return parent
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_reader_style_anim, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderStyleAnimBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-197167143")) {
      return (FragmentReaderStyleAnimBinding)surgeon.surgeon$dispatch("-197167143",new Object[]{rootView});
    }
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and each sets id first, so the first absent view ends the
      // block and is the only one reported. For example, if fl_anim_scroll_horizontal is absent,
      // id stays R.id.fl_anim_scroll_horizontal and the remaining twelve lookups are skipped.
      id = R.id.fl_anim_cover_horizontal;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing carries the ID.
      FrameLayout flAnimCoverHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flAnimCoverHorizontal == null) {
        break missingId;
      }

      id = R.id.fl_anim_scroll_horizontal;
      FrameLayout flAnimScrollHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flAnimScrollHorizontal == null) {
        break missingId;
      }

      id = R.id.fl_anim_scroll_vertical;
      FrameLayout flAnimScrollVertical = ViewBindings.findChildViewById(rootView, id);
      if (flAnimScrollVertical == null) {
        break missingId;
      }

      id = R.id.fl_anim_simulation_horizontal;
      FrameLayout flAnimSimulationHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flAnimSimulationHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_anim_cover_horizontal;
      ImageView ivAnimCoverHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimCoverHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_anim_scroll_horizontal;
      ImageView ivAnimScrollHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimScrollHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_anim_scroll_vertical;
      ImageView ivAnimScrollVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimScrollVertical == null) {
        break missingId;
      }

      id = R.id.iv_anim_simulation_horizontal;
      ImageView ivAnimSimulationHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimSimulationHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_page_anim_container;
      LinearLayout llPageAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPageAnimContainer == null) {
        break missingId;
      }

      id = R.id.tv_anim_cover_horizontal;
      TextView tvAnimCoverHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimCoverHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_anim_scroll_horizontal;
      TextView tvAnimScrollHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimScrollHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_anim_scroll_vertical;
      TextView tvAnimScrollVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimScrollVertical == null) {
        break missingId;
      }

      id = R.id.tv_anim_simulation_horizontal;
      TextView tvAnimSimulationHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimSimulationHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentReaderStyleAnimBinding((LinearLayout) rootView, flAnimCoverHorizontal,
          flAnimScrollHorizontal, flAnimScrollVertical, flAnimSimulationHorizontal,
          ivAnimCoverHorizontal, ivAnimScrollHorizontal, ivAnimScrollVertical,
          ivAnimSimulationHorizontal, llPageAnimContainer, tvAnimCoverHorizontal,
          tvAnimScrollHorizontal, tvAnimScrollVertical, tvAnimSimulationHorizontal, tvTitle);
    }
    // Turns the failed numeric ID into its resource name in the package:type/entry form, so the
    // exception message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
