/*
 * Binds R.layout.fragment_layout_remote_album, a LinearLayout root with one required RecyclerView
 * found by the ID recyclerView. Both inflate methods end in bind, which either returns a binding
 * or throws with the name of the missing ID.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentLayoutRemoteAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, set from the single cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLayoutRemoteAlbumBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLayoutRemoteAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutRemoteAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach happens inside the inflater; it is done afterwards with addView, so passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_layout_remote_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutRemoteAlbumBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a LinearLayout throws ClassCastException before
    // the RecyclerView lookup runs.
    LinearLayout rootLayout = (LinearLayout) rootView;

    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLayoutRemoteAlbumBinding((LinearLayout) rootView, rootLayout,
          recyclerView);
    }
    // Reached only through the break above, when id still holds R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
