/*
 * Wraps an inflated dialog_toolbar_more_action layout, holding its root LinearLayout and the
 * section_layout_10 child. Each method first offers the call to a surgeon dispatcher by key.
 * Otherwise inflate builds the view tree and passes it to bind, which looks up the child and
 * either builds the binding or throws when the child is absent.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class DialogToolbarMoreActionBinding implements ViewBinding {
  /**
   * Every method reads this once into a local. When InstrumentAPI.support accepts it for that
   * method's key, the method returns the result of surgeon$dispatch and skips its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionLayout10;

  public DialogToolbarMoreActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionLayout10) {
    this.rootView = rootView;
    this.sectionLayout10 = sectionLayout10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1908335780")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1908335780", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogToolbarMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-342643133")) {
      return (DialogToolbarMoreActionBinding) surgeon.surgeon$dispatch("-342643133", new Object[]{inflater});
    }
    // Delegates with no parent and no attach, so the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToolbarMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1466000608")) {
      return (DialogToolbarMoreActionBinding) surgeon.surgeon$dispatch("-1466000608", new Object[]{inflater, parent, attachToParent});
    }

      // With attachToRoot false, a non-null parent only supplies layout params. The attach below
      // is done by hand, so parent must be non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.dialog_toolbar_more_action, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
  public static DialogToolbarMoreActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1092448903")) {
      return (DialogToolbarMoreActionBinding) surgeon.surgeon$dispatch("-1092448903", new Object[]{rootView});
    }

      // Each required child is looked up in turn; the first missing id is reported.
      int id;
      missingId: {
          id = R.id.section_layout_10;
          LinearLayout sectionLayout10 = ViewBindings.findChildViewById(rootView, id);
          if (sectionLayout10 == null) {
              break missingId;
          }

          // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
          return new DialogToolbarMoreActionBinding((LinearLayout) rootView, sectionLayout10);
      }
      // After a break, id still holds the failed id, and getResourceName turns it into its full
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
