/*
 * Wraps the item_reader_style_color layout, whose root is a single TextView, in a view binding.
 * The inflate overloads create the view and pass it to bind, which casts the root and wraps it,
 * and getRoot returns that root. Each method first asks InstrumentAPI whether the static
 * $surgeonFlag handler supports that method's key; if it does, the handler's result is returned in
 * place of the code below.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ItemReaderStyleColorBinding implements ViewBinding {
  /**
   * Static handler shared by all instances; each method passes it, along with its own key string,
   * to InstrumentAPI.support before running its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final TextView rootView;

  public ItemReaderStyleColorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "232349621")) {
      return (TextView) surgeon.surgeon$dispatch("232349621", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ItemReaderStyleColorBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1402631269")) {
      return (ItemReaderStyleColorBinding) surgeon.surgeon$dispatch("1402631269", new Object[]{inflater});
    }

    // Same as inflating with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderStyleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1133079504")) {
      return (ItemReaderStyleColorBinding) surgeon.surgeon$dispatch("-1133079504", new Object[]{inflater,parent,attachToParent});
    }

    // Inflating without attaching lets parent supply layout params; when attachToParent is true
    // the view is then added once, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_reader_style_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReaderStyleColorBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1278842615")) {
      return (ItemReaderStyleColorBinding) surgeon.surgeon$dispatch("1278842615", new Object[]{rootView});
    }

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView, or this cast throws ClassCastException.
    return new ItemReaderStyleColorBinding((TextView) rootView);
  }
}
