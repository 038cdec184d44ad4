/*
 * Binds the item_cloud_service layout's icon, name container and name text to typed fields on a
 * FrameLayout root. inflate builds the layout and passes its root to bind. bind finds each child
 * by id and throws with the name of the first one missing. Every method first lets the static
 * ISurgeon hook take the call when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;

public final class ItemCloudServiceBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Named container found by id inside the root; it is a different view from recentRoot.
   */
  @NonNull
  public final FrameLayout layoutName;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout recentRoot;

  @NonNull
  public final TextView tvName;

  public ItemCloudServiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FrameLayout layoutName, @NonNull FrameLayout recentRoot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutName = layoutName;
    this.recentRoot = recentRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1135404848")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1135404848", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "101131775")) {
      return (ItemCloudServiceBinding) surgeon.surgeon$dispatch("101131775",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-997584924")) {
      return (ItemCloudServiceBinding) surgeon.surgeon$dispatch("-997584924",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so the returned view is the layout root, not the parent. When
    // attaching is requested, it is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudServiceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1176026435")) {
      return (ItemCloudServiceBinding) surgeon.surgeon$dispatch("-1176026435",
          new Object[]{rootView});
    }
    // Any missing child breaks out with its id for the error below.
    int id;
    // Checks run ivIcon, then layoutName, then tvName. If layoutName is missing, the break leaves
    // id at R.id.layoutName, and tvName is never looked up.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutName;
      FrameLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // No lookup and no change to id here. The root must be a FrameLayout or this cast throws
      // ClassCastException.
      FrameLayout recentRoot = (FrameLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCloudServiceBinding((FrameLayout) rootView, ivIcon, layoutName, recentRoot,
          tvName);
    }
    // Turns the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
