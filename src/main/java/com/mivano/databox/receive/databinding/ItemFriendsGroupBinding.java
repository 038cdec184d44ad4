/*
 * Binds the item_friends_group layout, a RelativeLayout root holding a title text. inflate builds
 * the tree and hands it to bind, which resolves the title by id or throws with its resource name.
 * clickArea is not looked up but is the root itself, so clickArea and rootView refer to the same
 * object and a listener set on one is set on both. Each method first offers its call to
 * $surgeonFlag through InstrumentAPI.support and returns the dispatched result when that accepts.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemFriendsGroupBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clickArea;

  @NonNull
  public final TextView tvTitle;

  public ItemFriendsGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clickArea, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1564952527")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1564952527", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemFriendsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1654000603")) {
      return (ItemFriendsGroupBinding) surgeon.surgeon$dispatch("-1654000603",
          new Object[]{inflater});
    }
    // With no parent the inflater produces no layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "782323056")) {
      return (ItemFriendsGroupBinding) surgeon.surgeon$dispatch("782323056",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates against parent only for layout params, then attaches by hand when asked;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_friends_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-831922697")) {
      return (ItemFriendsGroupBinding) surgeon.surgeon$dispatch("-831922697",
          new Object[]{rootView});
    }
    // The root layout itself serves as the click area.
    RelativeLayout clickArea = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFriendsGroupBinding((RelativeLayout) rootView, clickArea, tvTitle);
    }
    // Reached only through the break, when tvTitle is not found; the id is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
