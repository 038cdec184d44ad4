/*
 * Binds the hidden-video layout to typed fields covering a title bar with back and more icons, a
 * pull-to-refresh wrapper around the video list, and an image and two texts for the no-data state.
 * inflate builds R.layout.activity_video_hidden and hands the root to bind. bind resolves ten
 * views by id in field order and builds the holder through the private constructor. An absent id
 * stops the lookups and raises a NullPointerException naming that id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ActivityVideoHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView buttonBack;

  @NonNull
  public final DtIconFontTextView buttonMore;

  @NonNull
  public final ImageView imgNoData;

  /**
   * Swipe-to-refresh container; the list itself is reached through rvVideo.
   */
  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvNoData1;

  @NonNull
  public final TextView tvNoData2;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ConstraintLayout Group draws nothing itself, but changing its visibility changes that of
   * every view it references in the layout XML.
   */
  @NonNull
  public final Group vNoData;

  /**
   * Plain View with no narrower type, so only View methods are available on it.
   */
  @NonNull
  public final View vTitle;

  private ActivityVideoHiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView buttonBack, @NonNull DtIconFontTextView buttonMore,
      @NonNull ImageView imgNoData, @NonNull SwipeRefreshLayout pullLayout,
      @NonNull RecyclerView rvVideo, @NonNull TextView tvNoData1, @NonNull TextView tvNoData2,
      @NonNull TextView tvTitle, @NonNull Group vNoData, @NonNull View vTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonMore = buttonMore;
    this.imgNoData = imgNoData;
    this.pullLayout = pullLayout;
    this.rvVideo = rvVideo;
    this.tvNoData1 = tvNoData1;
    this.tvNoData2 = tvNoData2;
    this.tvTitle = tvTitle;
    this.vNoData = vNoData;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent; the
    // explicit addView below does the attach when it is requested.
    View root = inflater.inflate(R.layout.activity_video_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoHiddenBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the break path below can report which id failed; a
    // view that is found but has another type fails with ClassCastException at its cast instead of
    // reaching that path.
    missingId: {
      id = R.id.buttonBack;
      DtIconFontTextView buttonBack = (DtIconFontTextView) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      DtIconFontTextView buttonMore = (DtIconFontTextView) rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = (ImageView) rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.rvVideo;
      RecyclerView rvVideo = (RecyclerView) rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tvNoData1;
      TextView tvNoData1 = (TextView) rootView.findViewById(id);
      if (tvNoData1 == null) {
        break missingId;
      }

      id = R.id.tvNoData2;
      TextView tvNoData2 = (TextView) rootView.findViewById(id);
      if (tvNoData2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vNoData;
      Group vNoData = (Group) rootView.findViewById(id);
      if (vNoData == null) {
        break missingId;
      }

      id = R.id.vTitle;
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityVideoHiddenBinding((ConstraintLayout) rootView, buttonBack, buttonMore,
          imgNoData, pullLayout, rvVideo, tvNoData1, tvNoData2, tvTitle, vNoData, vTitle);
    }
    // Turns the failed numeric id into its resource name for the exception text, for example one
    // ending in id/rvVideo if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
