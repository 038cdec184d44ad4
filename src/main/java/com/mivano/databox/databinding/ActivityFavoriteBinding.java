/*
 * Binds the favorites screen. A ConstraintLayout root holds an action bar with a title, an action
 * text and a HomeActionBarButton, plus a SwipeRefreshLayout around the favorites RecyclerView.
 * inflate builds the layout and passes the root to bind. bind resolves six views in order and
 * exits at the first one that is absent. A binding is created only after every lookup succeeds, so
 * the fields never need null checks.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.home.HomeActionBarButton;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * HomeActionBarButton found under R.id.action_button. The cast fails if that id is on a view of
   * another type.
   */
  @NonNull
  public final HomeActionBarButton actionButton;

  /**
   * Looked up under R.id.favorite_list_pull_layout, not under an id that matches the field name.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  private ActivityFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull HomeActionBarButton actionButton,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView favoriteRecyclerView,
      @NonNull TextView actionText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.actionBar = actionBar;
    this.actionButton = actionButton;
    this.refreshLayout = refreshLayout;
    this.favoriteRecyclerView = favoriteRecyclerView;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind instead of the parent.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, including rootView itself.
      id = R.id.action_bar;
      RelativeLayout actionBar = (RelativeLayout) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_button;
      HomeActionBarButton actionButton = (HomeActionBarButton) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.favorite_list_pull_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.favorite_recycler_view;
      RecyclerView favoriteRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      // Ids such as tv_title are shared across layouts. The lookup is scoped to rootView, so it
      // only finds the view inside this layout.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, after all six lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new ActivityFavoriteBinding((ConstraintLayout) rootView, actionBar, actionButton,
          refreshLayout, favoriteRecyclerView, tvAction, tvTitle);
    }
    // Example: if tv_action is absent, id holds R.id.tv_action, tv_title is never checked, and the
    // message names tv_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
