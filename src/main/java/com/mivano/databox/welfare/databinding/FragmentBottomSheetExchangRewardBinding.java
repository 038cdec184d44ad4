/*
 * Wraps the bottom sheet layout that holds an action button, a text input and a LinearLayout for
 * the reward-code scan entry. inflate creates the tree from the layout resource and passes the
 * root to bind. bind resolves the three children in a fixed order and fails on the first one it
 * cannot find. Each public method can be taken over by the static instrumentation hook when the
 * hook supports that method's key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class FragmentBottomSheetExchangRewardBinding implements ViewBinding {
  /**
   * Shared by all instances and consulted before each method body; when unsupported for a key, the
   * body runs normally.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout layoutScanRewardCode;

  /**
   * Plain field assignment with no checks; the non-null guarantee comes only from bind.
   */
  public FragmentBottomSheetExchangRewardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAction, @NonNull EditText etInput,
      @NonNull LinearLayout layoutScanRewardCode) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etInput = etInput;
    this.layoutScanRewardCode = layoutScanRewardCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "102868561")) {
      return (LinearLayout) surgeon.surgeon$dispatch("102868561", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetExchangRewardBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-97156091")) {
      return (FragmentBottomSheetExchangRewardBinding) surgeon.surgeon$dispatch("-97156091", new Object[]{inflater});
    }
    // Delegates with no parent and no attachment, giving a stand-alone root for a caller to place
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetExchangRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1424792254")) {
      return (FragmentBottomSheetExchangRewardBinding) surgeon.surgeon$dispatch("1424792254", new Object[]{inflater, parent, attachToParent});
    }
    // The inflater never attaches, so the view passed to bind is always the inflated root. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_exchang_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetExchangRewardBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "216398469")) {
      return (FragmentBottomSheetExchangRewardBinding) surgeon.surgeon$dispatch("216398469", new Object[]{rootView});
    }
    int id;
    // Lookups run button, then input, then scan layout; if both the input and the scan layout are
    // absent, id still holds the input's id, so only etInput is reported.
    missingId: {
      id = R.id.btAction;
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layoutScanRewardCode;
      LinearLayout layoutScanRewardCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanRewardCode == null) {
        break missingId;
      }

      // Root must be a LinearLayout; any other root type throws ClassCastException here.
      return new FragmentBottomSheetExchangRewardBinding((LinearLayout) rootView, btAction, etInput,
          layoutScanRewardCode);
    }
    // Reaching this line means one lookup returned null; the id of that lookup becomes a readable
    // resource name inside the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
