/*
 * Binds a layout holding an ImageView and a TextView, which inflate adds into a caller's
 * container. bind then finds both children under that container and throws a NullPointerException
 * naming the first absent id. Each method can instead return the result of the static
 * $surgeonFlag's surgeon$dispatch when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutLikeViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icLike;

  @NonNull
  public final TextView tvLikeMessage;

  public LayoutLikeViewBinding(@NonNull View rootView, @NonNull ImageView icLike,
      @NonNull TextView tvLikeMessage) {
    this.rootView = rootView;
    this.icLike = icLike;
    this.tvLikeMessage = tvLikeMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "1004551385")) {
      return (View)$surgeonFlag.surgeon$dispatch("1004551385", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static LayoutLikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-1818762618")) {
      return (LayoutLikeViewBinding)$surgeonFlag.surgeon$dispatch("-1818762618", new Object[]{inflater,parent});
    }

    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent the binding root, so getRoot returns the caller's own
    // container rather than a view made by this layout.
    inflater.inflate(R.layout.layout_like_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLikeViewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1733795957")) {
      return (LayoutLikeViewBinding)$surgeonFlag.surgeon$dispatch("-1733795957", new Object[]{rootView});
    }

    // Breaks out with the id of the first missing view.
    int id;
    // icLike is checked before tvLikeMessage; if both are missing, the message names only icLike.
    missingId: {
      id = R.id.icLike;
      ImageView icLike = ViewBindings.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.tvLikeMessage;
      TextView tvLikeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeMessage == null) {
        break missingId;
      }

      return new LayoutLikeViewBinding(rootView, icLike, tvLikeMessage);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
