/*
 * Binds the fragment_layout_discovery layout, whose root is a NestedScrollView, to typed
 * references for fifteen required views: one CustomNoticeView, three LinearLayouts, three
 * FrameLayouts, three ChildRecyclerViews and five TextViews. Either inflate method leads to bind,
 * which checks every child by ID in a fixed order and builds the object only when all are present.
 * As a result, each public field is non-null on any instance. A layout that lacks any of these
 * views instead causes a NullPointerException that names the first absent ID. The fields are final
 * and are assigned once in the private constructor.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.ChildRecyclerView;
import com.mivano.databox.widgets.CustomNoticeView;

public final class FragmentLayoutDiscoveryBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrowed NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomNoticeView customNoticeView;

  @NonNull
  public final LinearLayout layoutCategories;

  @NonNull
  public final LinearLayout layoutFaces;

  @NonNull
  public final LinearLayout layoutMemories;

  @NonNull
  public final FrameLayout locationMappingFrameLayout;

  @NonNull
  public final FrameLayout quickAccessFrameLayout;

  @NonNull
  public final FrameLayout recentSearchesFrameLayout;

  @NonNull
  public final ChildRecyclerView recyclerCategories;

  @NonNull
  public final ChildRecyclerView recyclerFaces;

  @NonNull
  public final ChildRecyclerView recyclerMemories;

  @NonNull
  public final TextView tvCategoriesMore;

  @NonNull
  public final TextView tvCategoriesTitle;

  @NonNull
  public final TextView tvFacesMore;

  @NonNull
  public final TextView tvFacesTitle;

  @NonNull
  public final TextView tvMemoriesTitle;

  /**
   * Private and called only from bind after all fifteen references have been checked, so no
   * argument here is null.
   */
  private FragmentLayoutDiscoveryBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomNoticeView customNoticeView, @NonNull LinearLayout layoutCategories,
      @NonNull LinearLayout layoutFaces, @NonNull LinearLayout layoutMemories,
      @NonNull FrameLayout locationMappingFrameLayout, @NonNull FrameLayout quickAccessFrameLayout,
      @NonNull FrameLayout recentSearchesFrameLayout,
      @NonNull ChildRecyclerView recyclerCategories, @NonNull ChildRecyclerView recyclerFaces,
      @NonNull ChildRecyclerView recyclerMemories, @NonNull TextView tvCategoriesMore,
      @NonNull TextView tvCategoriesTitle, @NonNull TextView tvFacesMore,
      @NonNull TextView tvFacesTitle, @NonNull TextView tvMemoriesTitle) {
    this.rootView = rootView;
    this.customNoticeView = customNoticeView;
    this.layoutCategories = layoutCategories;
    this.layoutFaces = layoutFaces;
    this.layoutMemories = layoutMemories;
    this.locationMappingFrameLayout = locationMappingFrameLayout;
    this.quickAccessFrameLayout = quickAccessFrameLayout;
    this.recentSearchesFrameLayout = recentSearchesFrameLayout;
    this.recyclerCategories = recyclerCategories;
    this.recyclerFaces = recyclerFaces;
    this.recyclerMemories = recyclerMemories;
    this.tvCategoriesMore = tvCategoriesMore;
    this.tvCategoriesTitle = tvCategoriesTitle;
    this.tvFacesMore = tvFacesMore;
    this.tvFacesTitle = tvFacesTitle;
    this.tvMemoriesTitle = tvMemoriesTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. Attachment is kept false so the inflater returns
    // the inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_layout_discovery, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutDiscoveryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall through to the error
    // path, with id left holding the failing ID.
    missingId: {
      id = R.id.customNoticeView;
      // The generic lookup is cast to the declared type. If a view of another class uses this ID,
      // ClassCastException is thrown here instead of the named-ID NullPointerException below.
      CustomNoticeView customNoticeView = rootView.findViewById(id);
      if (customNoticeView == null) {
        break missingId;
      }

      id = R.id.layout_categories;
      LinearLayout layoutCategories = rootView.findViewById(id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.layout_faces;
      LinearLayout layoutFaces = rootView.findViewById(id);
      if (layoutFaces == null) {
        break missingId;
      }

      id = R.id.layout_memories;
      LinearLayout layoutMemories = rootView.findViewById(id);
      if (layoutMemories == null) {
        break missingId;
      }

      id = R.id.location_mapping_frame_layout;
      FrameLayout locationMappingFrameLayout = rootView.findViewById(id);
      if (locationMappingFrameLayout == null) {
        break missingId;
      }

      id = R.id.quick_access_frame_layout;
      FrameLayout quickAccessFrameLayout = rootView.findViewById(id);
      if (quickAccessFrameLayout == null) {
        break missingId;
      }

      id = R.id.recent_searches_frame_layout;
      FrameLayout recentSearchesFrameLayout = rootView.findViewById(id);
      if (recentSearchesFrameLayout == null) {
        break missingId;
      }

      id = R.id.recycler_categories;
      // The three recycler lookups follow the same rule: only a null result breaks out, while a
      // view of the wrong class throws at the assignment.
      ChildRecyclerView recyclerCategories = rootView.findViewById(id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = R.id.recycler_faces;
      ChildRecyclerView recyclerFaces = rootView.findViewById(id);
      if (recyclerFaces == null) {
        break missingId;
      }

      id = R.id.recycler_memories;
      ChildRecyclerView recyclerMemories = rootView.findViewById(id);
      if (recyclerMemories == null) {
        break missingId;
      }

      id = R.id.tv_categories_more;
      TextView tvCategoriesMore = rootView.findViewById(id);
      if (tvCategoriesMore == null) {
        break missingId;
      }

      id = R.id.tv_categories_title;
      TextView tvCategoriesTitle = rootView.findViewById(id);
      if (tvCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.tv_faces_more;
      TextView tvFacesMore = rootView.findViewById(id);
      if (tvFacesMore == null) {
        break missingId;
      }

      id = R.id.tv_faces_title;
      TextView tvFacesTitle = rootView.findViewById(id);
      if (tvFacesTitle == null) {
        break missingId;
      }

      id = R.id.tv_memories_title;
      TextView tvMemoriesTitle = rootView.findViewById(id);
      if (tvMemoriesTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException unless
      // the root is a NestedScrollView.
      return new FragmentLayoutDiscoveryBinding((NestedScrollView) rootView, customNoticeView,
          layoutCategories, layoutFaces, layoutMemories, locationMappingFrameLayout,
          quickAccessFrameLayout, recentSearchesFrameLayout, recyclerCategories, recyclerFaces,
          recyclerMemories, tvCategoriesMore, tvCategoriesTitle, tvFacesMore, tvFacesTitle,
          tvMemoriesTitle);
    }
    // Example: with customNoticeView and layout_categories found but layout_faces absent, id still
    // holds R.id.layout_faces. Its full resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
