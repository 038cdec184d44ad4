/*
 * Binds the search auto-suggestions layout: a NestedScrollView root holding five FrameLayout
 * slots. inflate builds R.layout.fragment_search_auto_suggestions, optionally attaches it to a
 * parent, and calls bind. bind resolves each slot by id and throws on the first one missing.
 * Otherwise it stores the five slots in final fields, and callers then place their own content in
 * those containers.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentSearchAutoSuggestionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * All five fields are FrameLayout, so the compiler cannot catch a mix-up between them; only the
   * ids used in bind tell them apart.
   */
  @NonNull
  public final FrameLayout relatedPeopleFrameLayout;

  @NonNull
  public final FrameLayout restorablePersonsFrameLayout;

  @NonNull
  public final FrameLayout searchByLocationFrameLayout;

  @NonNull
  public final FrameLayout searchByPersonFrameLayout;

  @NonNull
  public final FrameLayout searchBySceneFrameLayout;

  private FragmentSearchAutoSuggestionsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout relatedPeopleFrameLayout,
      @NonNull FrameLayout restorablePersonsFrameLayout,
      @NonNull FrameLayout searchByLocationFrameLayout,
      @NonNull FrameLayout searchByPersonFrameLayout,
      @NonNull FrameLayout searchBySceneFrameLayout) {
    this.rootView = rootView;
    this.relatedPeopleFrameLayout = relatedPeopleFrameLayout;
    this.restorablePersonsFrameLayout = restorablePersonsFrameLayout;
    this.searchByLocationFrameLayout = searchByLocationFrameLayout;
    this.searchByPersonFrameLayout = searchByPersonFrameLayout;
    this.searchBySceneFrameLayout = searchBySceneFrameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAutoSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAutoSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater create suitable LayoutParams, while attaching is left to
    // the addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_auto_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAutoSuggestionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookups run in field order and break at the first null. If the first two slots are found but
    // R.id.search_by_location_frame_layout is not, id keeps that value and the exception names it.
    missingId: {
      // Resource ids here use underscores while the fields use camel case. Renaming an id in the
      // layout means updating the matching constant here.
      id = R.id.related_people_frame_layout;
      FrameLayout relatedPeopleFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (relatedPeopleFrameLayout == null) {
        break missingId;
      }

      id = R.id.restorable_persons_frame_layout;
      FrameLayout restorablePersonsFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (restorablePersonsFrameLayout == null) {
        break missingId;
      }

      id = R.id.search_by_location_frame_layout;
      FrameLayout searchByLocationFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (searchByLocationFrameLayout == null) {
        break missingId;
      }

      id = R.id.search_by_person_frame_layout;
      FrameLayout searchByPersonFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (searchByPersonFrameLayout == null) {
        break missingId;
      }

      id = R.id.search_by_scene_frame_layout;
      FrameLayout searchBySceneFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (searchBySceneFrameLayout == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all five slots are found. A root of another
      // type throws ClassCastException.
      return new FragmentSearchAutoSuggestionsBinding((NestedScrollView) rootView,
          relatedPeopleFrameLayout, restorablePersonsFrameLayout, searchByLocationFrameLayout,
          searchByPersonFrameLayout, searchBySceneFrameLayout);
    }
    // getResourceName maps the numeric id to its name, so the message says which slot was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
