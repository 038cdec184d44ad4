/*
 * Wraps the layout_socialisation_v2 layout, holding its ImageView, RecyclerView and TextView under
 * a RelativeLayout root. inflate creates the tree, optionally adds it to a parent, and then calls
 * bind. bind looks up the three children in a fixed order and builds the object only when all are
 * found. Otherwise it throws, naming the first id it could not resolve.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutSocialisationV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSocialisationV2;

  @NonNull
  public final TextView tvSocialisationV2Title;

  private LayoutSocialisationV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvSocialisationV2,
      @NonNull TextView tvSocialisationV2Title) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvSocialisationV2 = rvSocialisationV2;
    this.tvSocialisationV2Title = tvSocialisationV2Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialisationV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialisationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_socialisation_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialisationV2Binding bind(@NonNull View rootView) {
    // id always holds the id currently being searched, so after any break it identifies the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in the order iv, rv, tv. For example, with ivClose present but
      // rv_socialisation_v2 absent, id holds R.id.rv_socialisation_v2 and the title is never
      // searched. The exception then reports that id's resource name in the package:type/entry
      // form that getResourceName returns.
      id = R.id.iv_socialisation_v2_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_socialisation_v2;
      RecyclerView rvSocialisationV2 = rootView.findViewById(id);
      if (rvSocialisationV2 == null) {
        break missingId;
      }

      id = R.id.tv_socialisation_v2_title;
      TextView tvSocialisationV2Title = rootView.findViewById(id);
      if (tvSocialisationV2Title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even after all three
      // children were found.
      return new LayoutSocialisationV2Binding((RelativeLayout) rootView, ivClose, rvSocialisationV2,
          tvSocialisationV2Title);
    }
    // Reached only through a break. A missing view becomes an exception instead of a null return,
    // which keeps the @NonNull promise on every public field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
