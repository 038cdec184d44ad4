/*
 * Binds the fragment_full_search_results layout, whose root is a NestedScrollView, to typed
 * references for ten required child views: eight FrameLayouts and two TextViews. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or pass an
 * already inflated view straight to bind. bind finds each child by ID and constructs the object
 * only when all ten are present, so every public field is non-null on any instance that exists. If
 * a child is missing, construction fails with a NullPointerException that names the first absent
 * ID. The fields are final and are set once in the private constructor.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentFullSearchResultsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to NestedScrollView
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout autoSuggestionsFrameLayout;

  @NonNull
  public final FrameLayout filesFrameLayout;

  @NonNull
  public final FrameLayout foldersFrameLayout;

  @NonNull
  public final FrameLayout imagesInAlbumFrameLayout;

  @NonNull
  public final FrameLayout imagesInFileFrameLayout;

  @NonNull
  public final FrameLayout knownSearchesFrameLayout;

  @NonNull
  public final TextView tvAlbumSectionTitle;

  @NonNull
  public final TextView tvFileSectionTitle;

  @NonNull
  public final FrameLayout videosInAlbumFrameLayout;

  @NonNull
  public final FrameLayout videosInFileFrameLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentFullSearchResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout autoSuggestionsFrameLayout, @NonNull FrameLayout filesFrameLayout,
      @NonNull FrameLayout foldersFrameLayout, @NonNull FrameLayout imagesInAlbumFrameLayout,
      @NonNull FrameLayout imagesInFileFrameLayout,
      @NonNull FrameLayout knownSearchesFrameLayout, @NonNull TextView tvAlbumSectionTitle,
      @NonNull TextView tvFileSectionTitle, @NonNull FrameLayout videosInAlbumFrameLayout,
      @NonNull FrameLayout videosInFileFrameLayout) {
    this.rootView = rootView;
    this.autoSuggestionsFrameLayout = autoSuggestionsFrameLayout;
    this.filesFrameLayout = filesFrameLayout;
    this.foldersFrameLayout = foldersFrameLayout;
    this.imagesInAlbumFrameLayout = imagesInAlbumFrameLayout;
    this.imagesInFileFrameLayout = imagesInFileFrameLayout;
    this.knownSearchesFrameLayout = knownSearchesFrameLayout;
    this.tvAlbumSectionTitle = tvAlbumSectionTitle;
    this.tvFileSectionTitle = tvFileSectionTitle;
    this.videosInAlbumFrameLayout = videosInAlbumFrameLayout;
    this.videosInFileFrameLayout = videosInFileFrameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from it.
    // Attachment stays false here so the inflater returns the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_full_search_results, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullSearchResultsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error path, with id still holding the ID that failed.
    missingId: {
      id = R.id.auto_suggestions_frame_layout;
      // The generic findViewById result is cast to the declared variable type. A view of a
      // different class under this ID therefore throws ClassCastException at this assignment
      // instead of reaching the error path.
      FrameLayout autoSuggestionsFrameLayout = rootView.findViewById(id);
      if (autoSuggestionsFrameLayout == null) {
        break missingId;
      }

      id = R.id.files_frame_layout;
      FrameLayout filesFrameLayout = rootView.findViewById(id);
      if (filesFrameLayout == null) {
        break missingId;
      }

      id = R.id.folders_frame_layout;
      FrameLayout foldersFrameLayout = rootView.findViewById(id);
      if (foldersFrameLayout == null) {
        break missingId;
      }

      id = R.id.images_in_album_frame_layout;
      FrameLayout imagesInAlbumFrameLayout = rootView.findViewById(id);
      if (imagesInAlbumFrameLayout == null) {
        break missingId;
      }

      id = R.id.images_in_file_frame_layout;
      FrameLayout imagesInFileFrameLayout = rootView.findViewById(id);
      if (imagesInFileFrameLayout == null) {
        break missingId;
      }

      id = R.id.known_searches_frame_layout;
      FrameLayout knownSearchesFrameLayout = rootView.findViewById(id);
      if (knownSearchesFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_section_title;
      TextView tvAlbumSectionTitle = rootView.findViewById(id);
      if (tvAlbumSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_section_title;
      TextView tvFileSectionTitle = rootView.findViewById(id);
      if (tvFileSectionTitle == null) {
        break missingId;
      }

      id = R.id.videos_in_album_frame_layout;
      FrameLayout videosInAlbumFrameLayout = rootView.findViewById(id);
      if (videosInAlbumFrameLayout == null) {
        break missingId;
      }

      id = R.id.videos_in_file_frame_layout;
      FrameLayout videosInFileFrameLayout = rootView.findViewById(id);
      if (videosInFileFrameLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // supplied root is not a NestedScrollView.
      return new FragmentFullSearchResultsBinding((NestedScrollView) rootView,
          autoSuggestionsFrameLayout, filesFrameLayout, foldersFrameLayout,
          imagesInAlbumFrameLayout, imagesInFileFrameLayout, knownSearchesFrameLayout,
          tvAlbumSectionTitle, tvFileSectionTitle, videosInAlbumFrameLayout, videosInFileFrameLayout);
    }
    // Example: if the auto-suggestions view is found but files_frame_layout is not, id holds
    // R.id.files_frame_layout here. The message then ends with that view's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
