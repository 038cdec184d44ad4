/*
 * Wraps the root of the item_conversation_placeholder layout and holds no child views. bind
 * therefore performs no id lookups; it only rejects a null root. Each public method first offers
 * its call to the static hook and returns the hook's result when the hook supports that method's
 * key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemConversationPlaceholderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  /**
   * Typed as plain View, so bind accepts a root of any view class without a cast.
   */
  @NonNull
  public final View rootView;

  public ItemConversationPlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1608097427")) {
      return (View) surgeon.surgeon$dispatch("-1608097427", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConversationPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1443908425")) {
      return (ItemConversationPlaceholderBinding) surgeon.surgeon$dispatch("-1443908425",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "727160544")) {
      return (ItemConversationPlaceholderBinding) surgeon.surgeon$dispatch("727160544",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates without attaching so that bind receives the layout's own root rather than the
    // parent. Attaching, when requested, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.item_conversation_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationPlaceholderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "68522873")) {
      return (ItemConversationPlaceholderBinding) surgeon.surgeon$dispatch("68522873",
          new Object[]{rootView});
    }
    // The only check bind performs, since there are no child views to look up. The message names
    // the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The returned binding holds exactly the view passed in.
    return new ItemConversationPlaceholderBinding(rootView);
  }
}
