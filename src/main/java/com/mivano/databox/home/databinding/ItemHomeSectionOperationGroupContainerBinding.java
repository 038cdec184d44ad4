/*
 * Binds item_home_section_operation_group_container, whose root is a LinearLayout that is also
 * exposed as layoutAppAndOperation. The one-argument inflate delegates to the three-argument form,
 * which inflates the layout detached, optionally adds it to parent, and passes the new root to
 * bind. Every method first checks InstrumentAPI.support for its own key and, when it is active,
 * returns whatever $surgeonFlag.surgeon$dispatch gives back.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionOperationGroupContainerBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAppAndOperation;

  /**
   * rootView and layoutAppAndOperation are the same object when built through bind. Changes made
   * through either field affect one view.
   */
  public ItemHomeSectionOperationGroupContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAppAndOperation) {
    this.rootView = rootView;
    this.layoutAppAndOperation = layoutAppAndOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1938858711")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("-1938858711", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionOperationGroupContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "1114698221")) {
      return (ItemHomeSectionOperationGroupContainerBinding) $surgeonFlag.surgeon$dispatch("1114698221", new Object[]{inflater});
    }
    // With a null parent and false, the layout is created without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionOperationGroupContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "384479556")) {
      return (ItemHomeSectionOperationGroupContainerBinding) $surgeonFlag.surgeon$dispatch("384479556", new Object[]{inflater, parent, attachToParent});
    }

    // Inflating with attach set to false keeps the returned root as the layout's own LinearLayout
    // rather than the parent, which is what bind casts.
    View root = inflater.inflate(R.layout.item_home_section_operation_group_container, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionOperationGroupContainerBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-403617251")) {
      return (ItemHomeSectionOperationGroupContainerBinding) $surgeonFlag.surgeon$dispatch("-403617251", new Object[]{rootView});
    }

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout itself is the layoutAppAndOperation view
    LinearLayout layoutAppAndOperation = (LinearLayout) rootView;

    return new ItemHomeSectionOperationGroupContainerBinding((LinearLayout) rootView, layoutAppAndOperation);
  }
}
