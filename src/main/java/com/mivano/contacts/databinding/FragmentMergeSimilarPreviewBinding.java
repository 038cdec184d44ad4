/*
 * Binds the views of the merge preview screen to typed fields. inflate creates the layout and
 * passes its root to bind. bind checks each required id in order and builds the holder only when
 * all eight children are present. If one is missing, bind throws an exception that names that id.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivano.contacts.R;
import com.mivano.databox.uikit.actionbar.HomeActionBarButton;

import cz.fenvonex.overflowindicator.OverflowPagerIndicator;

/**
 * All fields are final and non-null once bind has returned, so callers can use them without null
 * checks.
 */
public final class FragmentMergeSimilarPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HomeActionBarButton btnBack;

  @NonNull
  public final ImageView ivMore;

  /**
   * The layout element with this id must be a ViewPager2, since the generic lookup in bind casts
   * to the declared type.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final OverflowPagerIndicator pagerIndicator;

  @NonNull
  public final CardView progressBar;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the references as given, with no validation; the existence checks live in bind.
   */
  public FragmentMergeSimilarPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeActionBarButton btnBack, @NonNull ImageView ivMore, @NonNull ViewPager2 pager,
      @NonNull OverflowPagerIndicator pagerIndicator, @NonNull CardView progressBar,
      @NonNull RelativeLayout rlActionBar, @NonNull TextView tvMerge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivMore = ivMore;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.progressBar = progressBar;
    this.rlActionBar = rlActionBar;
    this.tvMerge = tvMerge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergeSimilarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so adding getRoot() to a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergeSimilarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's root; attaching happens by
    // hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_merge_similar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergeSimilarPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it set to the first
    // id that could not be found.
    missingId: {
      id = R.id.btnBack;
      HomeActionBarButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      OverflowPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CardView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.tvMerge;
      TextView tvMerge = ViewBindings.findChildViewById(rootView, id);
      if (tvMerge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be of that type or
      // this throws.
      return new FragmentMergeSimilarPreviewBinding((RelativeLayout) rootView, btnBack, ivMore,
          pager, pagerIndicator, progressBar, rlActionBar, tvMerge, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing pager gives
    // a message ending in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
