/*
 * Holds typed references to the list and title inside the layout_socialisation layout, so callers
 * reach them without repeated lookups. An instance comes from inflate, which builds the view tree
 * and then hands it to bind, or from bind on a tree the caller already has. bind finds each
 * required child by id and throws if one is absent, so a returned object has every field set.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutSocialisationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the given view to RelativeLayout, so
   * the layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSocialisation;

  @NonNull
  public final TextView tvSocialisationTitle;

  private LayoutSocialisationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSocialisation, @NonNull TextView tvSocialisationTitle) {
    this.rootView = rootView;
    this.rvSocialisation = rvSocialisation;
    this.tvSocialisationTitle = tvSocialisationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialisationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step, and attaching is done separately.
    // Because of that, passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_socialisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialisationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_socialisation;
      RecyclerView rvSocialisation = rootView.findViewById(id);
      if (rvSocialisation == null) {
        break missingId;
      }

      id = R.id.tv_socialisation_title;
      TextView tvSocialisationTitle = rootView.findViewById(id);
      if (tvSocialisationTitle == null) {
        break missingId;
      }

      return new LayoutSocialisationBinding((RelativeLayout) rootView, rvSocialisation,
          tvSocialisationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
