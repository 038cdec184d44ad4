/*
 * Holds direct references to the child views of the inflated subtitle panel layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from
 * R.layout.video_player_subtitle_panel, can add it to a parent, and passes it to bind. bind looks
 * up each required child by ID and builds the binding, or throws an exception naming the first ID
 * it could not find. Every public method first offers its call to the shared $surgeonFlag hook and
 * runs its own body only when the hook does not take the call.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoPlayerSubtitlePanelBinding implements ViewBinding {
  /**
   * Shared by all four methods. Each method passes it to InstrumentAPI.support with its own key
   * first, and when that returns true, it returns the result of surgeon$dispatch instead of
   * running the rest of its body.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The top view of the inflated layout. getRoot returns it, and bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmbeddedSubtitle;

  @NonNull
  public final FrameLayout layoutSubtitleIncrease;

  @NonNull
  public final LinearLayout layoutSubtitleOption;

  @NonNull
  public final FrameLayout layoutSubtitleReduce;

  /**
   * When bind creates the binding, this is the same object as rootView, not a separate child,
   * because bind casts the root view for both.
   */
  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChooseExtraSubtitle;

  @NonNull
  public final TextView tvExtraSubtitle;

  @NonNull
  public final TextView tvExtraSubtitlePlaceholder;

  @NonNull
  public final TextView tvNoEmbedSubtitle;

  @NonNull
  public final TextView tvPanelTitle;

  @NonNull
  public final TextView tvSubtitleLarge;

  @NonNull
  public final TextView tvSubtitleMedium;

  @NonNull
  public final TextView tvSubtitleOffsetReset;

  @NonNull
  public final TextView tvSubtitlePts;

  @NonNull
  public final TextView tvSubtitleSearch;

  @NonNull
  public final TextView tvSubtitleSmall;

  /**
   * Stores the given views as they are, with no lookups or checks. bind is the path that finds
   * them in an inflated tree, so a direct caller must supply matching views itself.
   */
  public VideoPlayerSubtitlePanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmbeddedSubtitle,
      @NonNull FrameLayout layoutSubtitleIncrease,
      @NonNull LinearLayout layoutSubtitleOption,
      @NonNull FrameLayout layoutSubtitleReduce,
      @NonNull LinearLayout panel,
      @NonNull ScrollView scrollView,
      @NonNull TextView tvChooseExtraSubtitle,
      @NonNull TextView tvExtraSubtitle,
      @NonNull TextView tvExtraSubtitlePlaceholder,
      @NonNull TextView tvNoEmbedSubtitle,
      @NonNull TextView tvPanelTitle,
      @NonNull TextView tvSubtitleLarge,
      @NonNull TextView tvSubtitleMedium,
      @NonNull TextView tvSubtitleOffsetReset,
      @NonNull TextView tvSubtitlePts,
      @NonNull TextView tvSubtitleSearch,
      @NonNull TextView tvSubtitleSmall) {
    this.rootView = rootView;
    this.layoutEmbeddedSubtitle = layoutEmbeddedSubtitle;
    this.layoutSubtitleIncrease = layoutSubtitleIncrease;
    this.layoutSubtitleOption = layoutSubtitleOption;
    this.layoutSubtitleReduce = layoutSubtitleReduce;
    this.panel = panel;
    this.scrollView = scrollView;
    this.tvChooseExtraSubtitle = tvChooseExtraSubtitle;
    this.tvExtraSubtitle = tvExtraSubtitle;
    this.tvExtraSubtitlePlaceholder = tvExtraSubtitlePlaceholder;
    this.tvNoEmbedSubtitle = tvNoEmbedSubtitle;
    this.tvPanelTitle = tvPanelTitle;
    this.tvSubtitleLarge = tvSubtitleLarge;
    this.tvSubtitleMedium = tvSubtitleMedium;
    this.tvSubtitleOffsetReset = tvSubtitleOffsetReset;
    this.tvSubtitlePts = tvSubtitlePts;
    this.tvSubtitleSearch = tvSubtitleSearch;
    this.tvSubtitleSmall = tvSubtitleSmall;
  }

  /**
   * Returns the stored root unless the hook takes the call. No views are searched here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "91385447")) {
      return (LinearLayout) surgeon.surgeon$dispatch("91385447", new Object[]{this});
    }

    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root view is created without a parent to
   * supply its layout params.
   */
  @NonNull
  public static VideoPlayerSubtitlePanelBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1950398907")) {
      return (VideoPlayerSubtitlePanelBinding) surgeon.surgeon$dispatch("-1950398907", new Object[]{
          inflater});
    }

    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static VideoPlayerSubtitlePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1343945966")) {
      return (VideoPlayerSubtitlePanelBinding) surgeon.surgeon$dispatch("-1343945966", new Object[]{
          inflater, parent, attachToParent});
    }

    // Inflates with attachToRoot set to false even when attaching. The parent is still passed so
    // the root gets layout params from it, and the explicit addView below does the attaching, so
    // inflate returns the panel root and not the parent.
    View root = inflater.inflate(R.layout.video_player_subtitle_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stops at the first one that is absent. No
   * binding is returned unless every view is present.
   */
  @NonNull
  public static VideoPlayerSubtitlePanelBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "230075865")) {
      return (VideoPlayerSubtitlePanelBinding) surgeon.surgeon$dispatch("230075865", new Object[]{
          rootView});
    }

    // Leaves the block with the ID of the first view that could not be found.
    int id;
    // Each lookup sets id before it searches, so at any break id holds the ID that failed. For
    // example, if tv_panel_title is absent, the first nine lookups succeed and id equals
    // R.id.tv_panel_title when the block exits.
    missingId: {
      id = R.id.layout_embedded_subtitle;
      LinearLayout layoutEmbeddedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmbeddedSubtitle == null) {
        break missingId;
      }

      id = R.id.layoutSubtitleIncrease;
      FrameLayout layoutSubtitleIncrease = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitleIncrease == null) {
        break missingId;
      }

      id = R.id.layout_subtitle_option;
      LinearLayout layoutSubtitleOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitleOption == null) {
        break missingId;
      }

      id = R.id.layoutSubtitleReduce;
      FrameLayout layoutSubtitleReduce = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitleReduce == null) {
        break missingId;
      }

      // Panel has no lookup because it is the root itself. A root of any other type fails here
      // with ClassCastException rather than with the missing-view exception below.
      LinearLayout panel = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_choose_extra_subtitle;
      TextView tvChooseExtraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseExtraSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_subtitle;
      TextView tvExtraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_subtitle_placeholder;
      TextView tvExtraSubtitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraSubtitlePlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_no_embed_subtitle;
      TextView tvNoEmbedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEmbedSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_panel_title;
      TextView tvPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_large;
      TextView tvSubtitleLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLarge == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_medium;
      TextView tvSubtitleMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleMedium == null) {
        break missingId;
      }

      id = R.id.tvSubtitleOffsetReset;
      TextView tvSubtitleOffsetReset = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleOffsetReset == null) {
        break missingId;
      }

      id = R.id.tvSubtitlePts;
      TextView tvSubtitlePts = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitlePts == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_search;
      TextView tvSubtitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleSearch == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_small;
      TextView tvSubtitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleSmall == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return non-null. The root is cast again for
      // rootView, which gives the same object as panel.
      return new VideoPlayerSubtitlePanelBinding((LinearLayout) rootView, layoutEmbeddedSubtitle,
          layoutSubtitleIncrease, layoutSubtitleOption, layoutSubtitleReduce, panel, scrollView,
          tvChooseExtraSubtitle, tvExtraSubtitle, tvExtraSubtitlePlaceholder, tvNoEmbedSubtitle,
          tvPanelTitle, tvSubtitleLarge, tvSubtitleMedium, tvSubtitleOffsetReset, tvSubtitlePts,
          tvSubtitleSearch, tvSubtitleSmall);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so the message names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a caller that handles a layout missing a view has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
