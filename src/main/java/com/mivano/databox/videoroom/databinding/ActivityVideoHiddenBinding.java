/*
 * Binds the views of the activity_video_hidden layout to final fields so callers reach them
 * without repeated lookups. inflate builds the layout and passes its root to bind. bind looks up
 * every required child by id, then either builds the binding or throws, naming the first view it
 * could not find. Each method first checks the shared $surgeonFlag, and when InstrumentAPI.support
 * accepts the method's id string it returns whatever surgeon$dispatch gives instead.
 */
package com.mivano.databox.videoroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.videoroom.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityVideoHiddenBinding implements ViewBinding {
    /**
     * Static and shared by every binding; when support rejects an id, the method runs the code
     * after its check.
     */
    private static transient ISurgeon $surgeonFlag;
  /**
   * The layout's own root, cast to LinearLayout in bind and handed back by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvNoData0;

  @NonNull
  public final TextView tvNoData1;

  @NonNull
  public final TextView tvNoData2;

  @NonNull
  public final LinearLayout vNoData;

  /**
   * Does no lookup or check of its own; bind is where each view is found and checked before this
   * runs.
   */
  public ActivityVideoHiddenBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonMore,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView imgNoData,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutToolbar,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView rvVideo,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvLeftTitle, @NonNull TextView tvNoData0,
      @NonNull TextView tvNoData1, @NonNull TextView tvNoData2, @NonNull LinearLayout vNoData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.buttonMore = buttonMore;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imgNoData = imgNoData;
    this.layoutHeader = layoutHeader;
    this.layoutToolbar = layoutToolbar;
    this.pullLayout = pullLayout;
    this.rvVideo = rvVideo;
    this.tvCenterTitle = tvCenterTitle;
    this.tvLeftTitle = tvLeftTitle;
    this.tvNoData0 = tvNoData0;
    this.tvNoData1 = tvNoData1;
    this.tvNoData2 = tvNoData2;
    this.vNoData = vNoData;
  }

  /**
   * A dispatched result is cast to LinearLayout; otherwise this returns the root passed to the
   * constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "498472566")) {
      return (LinearLayout) surgeon.surgeon$dispatch("498472566", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActivityVideoHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "616849295")) {
      return (ActivityVideoHiddenBinding) surgeon.surgeon$dispatch("616849295", new Object[]{inflater});
    }

    // Passes a null parent with attachToParent false, so the root is inflated with no parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-949124512")) {
      return (ActivityVideoHiddenBinding) surgeon.surgeon$dispatch("-949124512", new Object[]{inflater, parent, attachToParent});
    }

    // Inflating with attachToRoot false returns the layout's own root, which bind needs; when
    // attachment is wanted, the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_video_hidden, parent, false);
    // With attachToParent true, addView is called on parent, so a caller asking to attach must
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoHiddenBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "408046777")) {
      return (ActivityVideoHiddenBinding) surgeon.surgeon$dispatch("408046777", new Object[]{rootView});
    }

    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in this order, and the first null breaks out of the labeled block with id still
    // set. If app_bar, buttonBack and buttonMore are found but collapsingToolbarLayout is not, id
    // is R.id.collapsingToolbarLayout.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = ViewBindings.findChildViewById(rootView, id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.rvVideo;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tvCenterTitle;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvNoData0;
      TextView tvNoData0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData0 == null) {
        break missingId;
      }

      id = R.id.tvNoData1;
      TextView tvNoData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData1 == null) {
        break missingId;
      }

      id = R.id.tvNoData2;
      TextView tvNoData2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData2 == null) {
        break missingId;
      }

      id = R.id.vNoData;
      LinearLayout vNoData = ViewBindings.findChildViewById(rootView, id);
      if (vNoData == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast to LinearLayout, so a
      // root of another type throws ClassCastException here.
      return new ActivityVideoHiddenBinding((LinearLayout) rootView, appBar, buttonBack, buttonMore,
          collapsingToolbarLayout, imgNoData, layoutHeader, layoutToolbar, pullLayout, rvVideo,
          tvCenterTitle, tvLeftTitle, tvNoData0, tvNoData1, tvNoData2, vNoData);
    }
    // Only the break path gets here; getResourceName turns the recorded int id into its resource
    // name, so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a caller of bind or inflate gets
    // either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
