/*
 * Binds R.layout.layout_local_file_upload_list_load_more_end, a LinearLayout root holding one
 * required TextView, tvTitle. Both inflate overloads build the view tree and call bind. bind
 * either finds tvTitle and returns a binding or throws a NullPointerException naming the missing
 * id. getRoot, both inflate overloads and bind first check InstrumentAPI for their key and, when
 * it is supported, return what $surgeonFlag.surgeon$dispatch gives instead.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;

public final class LayoutLocalFileUploadListLoadMoreEndBinding implements ViewBinding {
  /**
   * Hook consulted before each method body; if support is false for the method's key, the code
   * after the check runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  public LayoutLocalFileUploadListLoadMoreEndBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-19650023")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("-19650023", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutLocalFileUploadListLoadMoreEndBinding inflate(
      @NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "2021085325")) {
      return (LayoutLocalFileUploadListLoadMoreEndBinding) $surgeonFlag.surgeon$dispatch("2021085325", new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false, so the result is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalFileUploadListLoadMoreEndBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1824057540")) {
      return (LayoutLocalFileUploadListLoadMoreEndBinding) $surgeonFlag.surgeon$dispatch("1824057540", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating against parent without attaching gives the root layout params for that parent.
    // Adding the root is then left to the explicit addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_local_file_upload_list_load_more_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalFileUploadListLoadMoreEndBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "942853277")) {
      return (LayoutLocalFileUploadListLoadMoreEndBinding) $surgeonFlag.surgeon$dispatch("942853277", new Object[]{rootView});
    }
    int id;
    // With one lookup, id can only hold R.id.tvTitle when the break is taken.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise a ClassCastException
      // is thrown here.
      return new LayoutLocalFileUploadListLoadMoreEndBinding((LinearLayout) rootView, tvTitle);
    }
    // The resource name of the missing id goes into the exception text, for example "Missing
    // required view with ID: " followed by the package-qualified tvTitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
