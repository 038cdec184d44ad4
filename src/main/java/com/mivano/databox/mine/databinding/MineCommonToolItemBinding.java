/*
 * Binds the mine_common_tool_item layout, a LinearLayout root holding an icon and a tool-name
 * text, to typed fields. inflate builds the layout and passes its root to bind. bind finds the two
 * children by id and throws with the name of whichever is missing first. Each method first lets
 * the static ISurgeon hook take the call when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;

public final class MineCommonToolItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The same object as rootView, because bind fills both fields from the one cast root.
   */
  @NonNull
  public final LinearLayout layoutAllFeature;

  @NonNull
  public final TextView tvToolName;

  public MineCommonToolItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutAllFeature, @NonNull TextView tvToolName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutAllFeature = layoutAllFeature;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1950438218")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1950438218", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MineCommonToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "319395819")) {
      return (MineCommonToolItemBinding) surgeon.surgeon$dispatch("319395819",
          new Object[]{inflater});
    }
    // Equivalent to calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCommonToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-324146780")) {
      return (MineCommonToolItemBinding) surgeon.surgeon$dispatch("-324146780",
          new Object[]{inflater, parent, attachToParent});
    }
    // The root is inflated unattached, so the view returned is the layout root that bind expects.
    // When attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_common_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCommonToolItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1789236803")) {
      return (MineCommonToolItemBinding) surgeon.surgeon$dispatch("-1789236803",
          new Object[]{rootView});
    }
    // Any missing child breaks out with its id for the error below.
    int id;
    // Only ivIcon and tvToolName are looked up, in that order. If ivIcon is missing, tvToolName is
    // never checked, and the error names ivIcon.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so id still holds R.id.ivIcon. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutAllFeature = (LinearLayout) rootView;

      id = R.id.tvToolName;
      TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolName == null) {
        break missingId;
      }

      return new MineCommonToolItemBinding((LinearLayout) rootView, ivIcon, layoutAllFeature,
          tvToolName);
    }
    // Reached only through a break. The id of the failed lookup becomes its full resource name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
