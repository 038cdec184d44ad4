/*
 * Wraps the layout_document_top_card_container layout, whose root LinearLayout is itself the card
 * container. inflate creates the tree and passes the root to bind, which checks it for null and
 * casts it, so rootView and cardContainer are the same object. Every method first lets the static
 * $surgeonFlag hook take over the call.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class LayoutDocumentTopCardContainerBinding implements ViewBinding {
  /**
   * Hook read by each method. When InstrumentAPI.support accepts it for the method's key, the
   * dispatch result is returned instead of running the body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardContainer;

  public LayoutDocumentTopCardContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardContainer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "284822312")) {
      return (LinearLayout) surgeon.surgeon$dispatch("284822312", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentTopCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "767069669")) {
      return (LayoutDocumentTopCardContainerBinding) surgeon.surgeon$dispatch("767069669", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentTopCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "634373008")) {
      return (LayoutDocumentTopCardContainerBinding) surgeon.surgeon$dispatch("634373008",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated with attach set to false and added by hand, so bind receives the layout root even
    // when attaching. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_document_top_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentTopCardContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "42208343")) {
      return (LayoutDocumentTopCardContainerBinding) surgeon.surgeon$dispatch("42208343", new Object[]{rootView});
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookups are needed here; a root that is not a LinearLayout throws ClassCastException.
    LinearLayout cardContainer = (LinearLayout) rootView;

    return new LayoutDocumentTopCardContainerBinding((LinearLayout) rootView, cardContainer);
  }
}
