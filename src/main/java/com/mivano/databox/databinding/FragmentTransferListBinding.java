/*
 * Binds the transfer-list screen layout to typed fields, so callers reach its app bar, empty-state
 * views and transfer list without their own lookups. Inflation always goes through bind, which
 * looks up each required child by id in a fixed order and throws on the first one that is absent.
 * The root FrameLayout also serves as the container field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentTransferListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LinearLayout noInfoLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView transferList;

  private FragmentTransferListBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView emptyTitle, @NonNull LinearLayout noInfoLayout,
      @NonNull FrameLayout container, @NonNull RecyclerView transferList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyTitle = emptyTitle;
    this.noInfoLayout = noInfoLayout;
    this.container = container;
    this.transferList = transferList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so passing true needs a non-null
    // parent; the inflater still uses parent for layout parameters.
    View root = inflater.inflate(R.layout.fragment_transfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and lands on the throw, with id
    // still holding the view that was not found. For example, if headLayout exists but
    // work_list_empty_title does not, the message names work_list_empty_title and the later
    // lookups are never tried.
    missingId: {
      id = R.id.headLayout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.work_list_empty_title;
      TextView emptyTitle = rootView.findViewById(id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.work_list_no_info;
      LinearLayout noInfoLayout = rootView.findViewById(id);
      if (noInfoLayout == null) {
        break missingId;
      }

      // The container is the root itself, so this cast fails with ClassCastException unless the
      // layout's root is a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.work_list_transfer_list;
      RecyclerView transferList = rootView.findViewById(id);
      if (transferList == null) {
        break missingId;
      }

      return new FragmentTransferListBinding((FrameLayout) rootView, appBar, emptyTitle,
          noInfoLayout, container, transferList);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
