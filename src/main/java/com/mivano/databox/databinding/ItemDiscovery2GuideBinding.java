/*
 * Binds the item_discovery2_guide layout, rooted at a CardView, to its title, description and
 * dismiss button. Either inflate method creates the tree and passes it through bind. bind finds
 * the three children in a fixed order and fails fast on the first one that is absent, so a
 * returned binding always holds non-null views.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemDiscovery2GuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView title;

  private ItemDiscovery2GuideBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull Button dismissButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.dismissButton = dismissButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscovery2GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscovery2GuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery2_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscovery2GuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.desc;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dismiss_btn;
      Button dismissButton = rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemDiscovery2GuideBinding((CardView) rootView, description, dismissButton, title);
    }
    // Reached only through a break. id still holds the last id tried: if desc was found but the
    // button was not, it is R.id.dismiss_btn. getResourceName turns that id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
