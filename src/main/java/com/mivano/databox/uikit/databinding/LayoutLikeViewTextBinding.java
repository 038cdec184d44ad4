/*
 * Binds a layout whose root is itself a TextView, so no child lookup happens: bind casts the given
 * view and passes it as both rootView and tvLikeMessage. inflate creates the view detached by
 * default and attaches it only on request. The static $surgeonFlag may take over any method
 * through InstrumentAPI.support and surgeon$dispatch.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutLikeViewTextBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvLikeMessage;

  public LayoutLikeViewTextBinding(@NonNull TextView rootView, @NonNull TextView tvLikeMessage) {
    this.rootView = rootView;
    this.tvLikeMessage = tvLikeMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "397346398")) {
      return (TextView)$surgeonFlag.surgeon$dispatch("397346398", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static LayoutLikeViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1111053947")) {
      return (LayoutLikeViewTextBinding)$surgeonFlag.surgeon$dispatch("-1111053947", new Object[]{inflater});
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1725321310")) {
      return (LayoutLikeViewTextBinding)$surgeonFlag.surgeon$dispatch("1725321310", new Object[]{inflater,parent,attachToParent});
    }

    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent, and addView then attaches the view with those params; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_like_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeViewTextBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "464792101")) {
      return (LayoutLikeViewTextBinding)$surgeonFlag.surgeon$dispatch("464792101", new Object[]{rootView});
    }

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException; tvLikeMessage and rootView
    // end up as the same object.
    TextView tvLikeMessage = (TextView) rootView;

    return new LayoutLikeViewTextBinding((TextView) rootView, tvLikeMessage);
  }
}
