/*
 * Wraps the reader_tts_float_view_container layout, whose root element is a ReaderTTSFloatView, so
 * callers get that custom view already typed. Both inflate overloads inflate the layout and go
 * through bind, which null-checks, casts and stores the root, and getRoot returns that same
 * instance. Each method first checks through InstrumentAPI whether the static $surgeonFlag handler
 * supports its key; if it does, the method returns whatever the handler gives back.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;
import com.mivano.databox.ebook.reader.ReaderTTSFloatView;

public final class ReaderTtsFloatViewContainerBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ReaderTTSFloatView rootView;

  public ReaderTtsFloatViewContainerBinding(@NonNull ReaderTTSFloatView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ReaderTTSFloatView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1650836308")) {
      // The handler receives this binding as its only argument and must return a
      // ReaderTTSFloatView for the cast to succeed.
      return (ReaderTTSFloatView) surgeon.surgeon$dispatch("1650836308", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ReaderTtsFloatViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1291271437")) {
      return (ReaderTtsFloatViewContainerBinding) surgeon.surgeon$dispatch("-1291271437", new Object[]{inflater});
    }

    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderTtsFloatViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1045583136")) {
      return (ReaderTtsFloatViewContainerBinding) surgeon.surgeon$dispatch("1045583136", new Object[]{inflater,parent,attachToParent});
    }

    // Inflating without attaching lets parent supply layout params; with attachToParent true the
    // view is added once, and parent must be non-null.
    View root = inflater.inflate(R.layout.reader_tts_float_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderTtsFloatViewContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1382472327")) {
      return (ReaderTtsFloatViewContainerBinding) surgeon.surgeon$dispatch("-1382472327", new Object[]{rootView});
    }

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a ReaderTTSFloatView; any other view type makes this cast throw
    // ClassCastException.
    return new ReaderTtsFloatViewContainerBinding((ReaderTTSFloatView) rootView);
  }
}
