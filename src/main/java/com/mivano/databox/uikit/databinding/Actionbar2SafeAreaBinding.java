/*
 * Wraps the inflated actionbar2_safe_area layout and holds typed references to its root
 * LinearLayout and six child views. Callers use either inflate overload, both of which end in
 * bind, or call bind on a view that is already inflated. bind resolves each child by id and throws
 * if any is absent. Every public method first checks the static surgeon hook, and when the hook
 * claims that method's key, the hook's result is returned instead of running the body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class Actionbar2SafeAreaBinding implements ViewBinding {
  /**
   * Read into a local at the start of every method and passed to InstrumentAPI.support with that
   * method's key; the method's own body runs only when support returns false.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references and checks none of them; bind is the path that confirms each view exists
   * before calling this.
   */
  public Actionbar2SafeAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout llContainer, @NonNull Button rightButton,
      @NonNull FrameLayout statusBarPlaceholder, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
    this.rightButton = rightButton;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If the hook supports this key, its dispatched result, cast to LinearLayout, is returned in
    // place of the stored root.
    if (InstrumentAPI.support(surgeon, "98154149")) {
      return (LinearLayout)surgeon.surgeon$dispatch("98154149", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static Actionbar2SafeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1468737275")) {
      return (Actionbar2SafeAreaBinding)surgeon.surgeon$dispatch("-1468737275", new Object[]{inflater});
    }

    // Delegates with no parent and no attach, so the root's layout_ attributes get no container to
    // build params from, and the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Actionbar2SafeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-760295018")) {
      return (Actionbar2SafeAreaBinding)surgeon.surgeon$dispatch("-760295018", new Object[]{inflater,parent,attachToParent});
    }

    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent, when given, only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.actionbar2_safe_area, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Actionbar2SafeAreaBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-618061731")) {
      return (Actionbar2SafeAreaBinding)surgeon.surgeon$dispatch("-618061731", new Object[]{rootView});
    }

    // Any missing child view leaves the block with its id still in "id".
    int id;
    // Lookups run in a fixed order, so the error names the first absent view: with ivLeft found
    // but ll_container missing, the block stops at the second step and the message reports
    // ll_container's resource name.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException even when all six children were found.
      return new Actionbar2SafeAreaBinding((LinearLayout) rootView, ivLeft, llContainer, rightButton,
          statusBarPlaceholder, tvSubtitle, tvTitle);
    }
    // Reached only through a break; getResourceName turns the stored integer id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
