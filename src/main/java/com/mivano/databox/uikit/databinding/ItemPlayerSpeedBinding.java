/*
 * Binds the item_player_speed layout to typed fields. inflate builds the layout's root without
 * attaching it, adds it to the parent only when asked, and then passes it to bind. bind finds the
 * tvSpeed child and wraps it together with the root in an immutable binding. Each method first
 * asks InstrumentAPI whether the $surgeonFlag hook handles that method's string key. If it does,
 * the method returns the hook's dispatch result instead of running its own body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ItemPlayerSpeedBinding implements ViewBinding {
  /**
   * Static hook checked at the top of each method. When InstrumentAPI reports support for a key,
   * the arguments are packed into an Object array and the cast dispatch result replaces the normal
   * path.
   */
  private static transient ISurgeon $surgeonFlag;

	@NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvSpeed;

  public ItemPlayerSpeedBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1762199837")) {
      return (FrameLayout) $surgeonFlag.surgeon$dispatch("-1762199837", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1614814623")) {
      return (ItemPlayerSpeedBinding) $surgeonFlag.surgeon$dispatch("-1614814623", new Object[]{inflater});
    } else {
      // Passes a null parent and false, so the new root has no parent and gets no layout params
      // from one.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1682299968")) {
      return (ItemPlayerSpeedBinding) $surgeonFlag.surgeon$dispatch("1682299968", new Object[]{inflater, parent, attachToParent});
    } else {
      // Passing the parent with attachToRoot false still lets the inflater size the root from the
      // parent's layout params. The root, not the parent, is what reaches bind. When
      // attachToParent is true, parent must be non-null because addView is called on it.
      View root = inflater.inflate(R.layout.item_player_speed, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemPlayerSpeedBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-412972839")) {
      return (ItemPlayerSpeedBinding) $surgeonFlag.surgeon$dispatch("-412972839", new Object[]{rootView});
    } else {
      int id;
      // The labelled block sends a failed lookup to one error path. id is set before the lookup,
      // so the exception names the missing view.
      missingId: {
        id = R.id.tvSpeed;
        TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeed == null) {
          break missingId;
        }

        // rootView must be a FrameLayout. Any other type throws ClassCastException here, after
        // tvSpeed has been found.
        return new ItemPlayerSpeedBinding((FrameLayout) rootView, tvSpeed);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
