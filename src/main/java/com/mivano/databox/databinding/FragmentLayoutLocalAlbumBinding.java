/*
 * Wraps the view tree of R.layout.fragment_layout_local_album and holds typed references to its
 * twelve child views and its RelativeLayout root, so callers skip repeated lookups. Both inflate
 * methods build the tree and then call bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up each child by ID in a fixed order and stops at the first one
 * it cannot find, so an instance exists only when every view was found. After that, the public
 * final fields point at the views inside that tree.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.AlbumBackupStateOverviewBar;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentLayoutLocalAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout dataSourceFilterLayout;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView imageAutoBackupOff;

  @NonNull
  public final LinearLayout layoutAutoBackupOff;

  @NonNull
  public final LinearLayout layoutAutoBackupOn;

  /**
   * Bound from the ID layout_state_summary, which is spelled differently from the field name, so
   * searching the layout for the field name will not find this view.
   */
  @NonNull
  public final AlbumBackupStateOverviewBar layoutStateSummary;

  @NonNull
  public final TextView localAlbumCount;

  @NonNull
  public final TextView localAlbumFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textAutoBackupOff;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing and only stores what it is given.
   */
  private FragmentLayoutLocalAlbumBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout actionLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout dataSourceFilterLayout, @NonNull FrameLayout headerContainer,
      @NonNull ImageView imageAutoBackupOff, @NonNull LinearLayout layoutAutoBackupOff,
      @NonNull LinearLayout layoutAutoBackupOn,
      @NonNull AlbumBackupStateOverviewBar layoutStateSummary,
      @NonNull TextView localAlbumCount, @NonNull TextView localAlbumFilter,
      @NonNull RecyclerView recyclerView, @NonNull TextView textAutoBackupOff) {
    this.root = root;
    this.actionLayout = actionLayout;
    this.appBarLayout = appBarLayout;
    this.dataSourceFilterLayout = dataSourceFilterLayout;
    this.headerContainer = headerContainer;
    this.imageAutoBackupOff = imageAutoBackupOff;
    this.layoutAutoBackupOff = layoutAutoBackupOff;
    this.layoutAutoBackupOn = layoutAutoBackupOn;
    this.layoutStateSummary = layoutStateSummary;
    this.localAlbumCount = localAlbumCount;
    this.localAlbumFilter = localAlbumFilter;
    this.recyclerView = recyclerView;
    this.textAutoBackupOff = textAutoBackupOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLayoutLocalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, even when attachToParent is true: the parent, if given, is used only
    // to build matching layout parameters for the root, and any attaching is done separately
    // below, so this method returns the root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_layout_local_album, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutLocalAlbumBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run in the listed order and the block exits at the first null, so if several views
    // are missing only the earliest is named, for example actionLayout ahead of recyclerView.
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dataSourceFilterLayout;
      LinearLayout dataSourceFilterLayout = rootView.findViewById(id);
      if (dataSourceFilterLayout == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imageAutoBackupOff;
      ImageView imageAutoBackupOff = rootView.findViewById(id);
      if (imageAutoBackupOff == null) {
        break missingId;
      }

      id = R.id.layoutAutoBackupOff;
      LinearLayout layoutAutoBackupOff = rootView.findViewById(id);
      if (layoutAutoBackupOff == null) {
        break missingId;
      }

      id = R.id.layoutAutoBackupOn;
      LinearLayout layoutAutoBackupOn = rootView.findViewById(id);
      if (layoutAutoBackupOn == null) {
        break missingId;
      }

      id = R.id.layout_state_summary;
      AlbumBackupStateOverviewBar layoutStateSummary = rootView.findViewById(id);
      if (layoutStateSummary == null) {
        break missingId;
      }

      id = R.id.localAlbumCount;
      TextView localAlbumCount = rootView.findViewById(id);
      if (localAlbumCount == null) {
        break missingId;
      }

      id = R.id.localAlbumFilter;
      TextView localAlbumFilter = rootView.findViewById(id);
      if (localAlbumFilter == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textAutoBackupOff;
      TextView textAutoBackupOff = rootView.findViewById(id);
      if (textAutoBackupOff == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed, so a root of another type
      // raises ClassCastException only when every child exists.
      return new FragmentLayoutLocalAlbumBinding((RelativeLayout) rootView, actionLayout,
          appBarLayout, dataSourceFilterLayout, headerContainer, imageAutoBackupOff,
          layoutAutoBackupOff, layoutAutoBackupOn, layoutStateSummary, localAlbumCount,
          localAlbumFilter, recyclerView, textAutoBackupOff);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message, and a
    // caller that catches NullPointerException also catches a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
