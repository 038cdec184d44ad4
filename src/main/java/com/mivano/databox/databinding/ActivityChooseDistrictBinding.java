/*
 * Binds the activity_choose_district layout: a RelativeLayout root holding a ListView, an EditText
 * with a clear ImageView, a LetterListView, two RelativeLayouts, a LinearLayout and a TextView.
 * Either inflate overload creates the tree and passes it to bind. bind checks all eight children
 * in order and either builds the binding through the private constructor or throws for the first
 * one that is missing. The fields are public and final, so callers read them directly after
 * binding.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.LetterListView;

public final class ActivityChooseDistrictBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView districtList;

  @NonNull
  public final EditText editView;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final LetterListView letterList;

  @NonNull
  public final RelativeLayout actionBarLayout;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView titleText;

  private ActivityChooseDistrictBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView districtList, @NonNull EditText editView, @NonNull ImageView clearImage,
      @NonNull LetterListView letterList, @NonNull RelativeLayout actionBarLayout,
      @NonNull LinearLayout backLayout, @NonNull RelativeLayout searchLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.districtList = districtList;
    this.editView = editView;
    this.clearImage = clearImage;
    this.letterList = letterList;
    this.actionBarLayout = actionBarLayout;
    this.backLayout = backLayout;
    this.searchLayout = searchLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment to the three-argument overload, so the returned root is not
   * yet in any hierarchy.
   */
  @NonNull
  public static ActivityChooseDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, with attaching done only by the addView below.
    // This matters because inflating with attach true returns parent instead of the layout's own
    // root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_choose_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDistrictBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.district_list;
      ListView districtList = (ListView) rootView.findViewById(id);
      if (districtList == null) {
        break missingId;
      }

      id = R.id.edit_view;
      EditText editView = (EditText) rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView clearImage = (ImageView) rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.letter_list;
      // LetterListView comes from the app's widgets package. The cast requires the view under
      // letter_list to be that class or a subclass; otherwise it throws ClassCastException.
      LetterListView letterList = (LetterListView) rootView.findViewById(id);
      if (letterList == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      RelativeLayout actionBarLayout = (RelativeLayout) rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backLayout = (LinearLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      // The field name differs from the ID here: searchLayout holds the view whose ID is search.
      id = R.id.search;
      RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast requires a RelativeLayout.
      return new ActivityChooseDistrictBinding((RelativeLayout) rootView, districtList, editView,
          clearImage, letterList, actionBarLayout, backLayout, searchLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
