/*
 * Binds the mine_more_tool_item layout: an icon, a progress bar and two text views, all under a
 * root LinearLayout. inflate builds the layout and hands the root to bind, and bind may also be
 * called on an existing root. bind looks the children up in a fixed order and stops at the first
 * one that is absent. It reports that view's resource name in a NullPointerException, so no field
 * of a returned binding is null. Each public method can instead be answered by surgeon$dispatch
 * when InstrumentAPI reports support for the shared static $surgeonFlag and that method's key.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;

public final class MineMoreToolItemBinding implements ViewBinding {
  /**
   * Read once into a local by every method, so the support check and the dispatch see the same
   * value.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the root itself; bind stores the same LinearLayout here and in rootView.
   */
  @NonNull
  public final LinearLayout layoutMoreToolItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvToolName;

  public MineMoreToolItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutMoreToolItem, @NonNull ProgressBar progressBar,
      @NonNull TextView tvRight, @NonNull TextView tvToolName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutMoreToolItem = layoutMoreToolItem;
    this.progressBar = progressBar;
    this.tvRight = tvRight;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1944018912")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1944018912", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MineMoreToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-224566913")) {
      return (MineMoreToolItemBinding) surgeon.surgeon$dispatch("-224566913", new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMoreToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1975932900")) {
      return (MineMoreToolItemBinding) surgeon.surgeon$dispatch("1975932900",
          new Object[]{inflater, parent, attachToParent});
    }
    // The view is added only after inflation, so parent just supplies layout params here;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mine_more_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMoreToolItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1963246915")) {
      return (MineMoreToolItemBinding) surgeon.surgeon$dispatch("-1963246915", new Object[]{rootView});
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order ivIcon, progressBar, tvRight, tvToolName, and id is updated
      // before each one, so only the first missing view is reported.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast instead of searched for, and a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout layoutMoreToolItem = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvToolName;
      TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolName == null) {
        break missingId;
      }

      return new MineMoreToolItemBinding((LinearLayout) rootView, ivIcon, layoutMoreToolItem,
          progressBar, tvRight, tvToolName);
    }
    // For a missing tvRight, getResourceName gives the full package:id/tvRight name, and the
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
