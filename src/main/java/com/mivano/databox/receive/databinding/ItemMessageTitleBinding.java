/*
 * Binds the item_message_title layout, a LinearLayout root with one title text. inflate loads the
 * layout and calls bind, which finds the title by id and returns a binding or throws naming the
 * missing id. Every method first lets $surgeonFlag take the call through InstrumentAPI.support and
 * returns the dispatched result when it does.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemMessageTitleBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  public ItemMessageTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-627847887")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-627847887", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2107438085")) {
      return (ItemMessageTitleBinding) surgeon.surgeon$dispatch("2107438085",
          new Object[]{inflater});
    }
    // Null parent and no attachment: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-879150338")) {
      return (ItemMessageTitleBinding) surgeon.surgeon$dispatch("-879150338",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false keeps the returned view as the layout root that bind expects;
    // parent, used for layout params, must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTitleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1930813637")) {
      return (ItemMessageTitleBinding) surgeon.surgeon$dispatch("1930813637",
          new Object[]{rootView});
    }
    // Set just before each lookup so the throw after the block can name the failed id.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ItemMessageTitleBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
