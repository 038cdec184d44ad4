/*
 * Binds R.layout.local_file_list_empty_view, a LinearLayout root with one required TextView,
 * tvEmpty. The inflate overloads create the views and pass the root to bind. bind verifies tvEmpty
 * exists before building the binding. getRoot, both inflate overloads and bind first ask
 * InstrumentAPI whether their key is supported for $surgeonFlag; when it is, they return the
 * surgeon$dispatch result.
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

public final class LocalFileListEmptyViewBinding implements ViewBinding {
  /**
   * Static hook; each method checks it first and falls through to its own body when
   * InstrumentAPI.support returns false.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  public LocalFileListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "222734384")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("222734384", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LocalFileListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "1691065823")) {
      return (LocalFileListEmptyViewBinding) $surgeonFlag.surgeon$dispatch("1691065823", new Object[]{inflater});
    }
    // Same as inflating with no parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalFileListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-695858076")) {
      return (LocalFileListEmptyViewBinding) $surgeonFlag.surgeon$dispatch("-695858076", new Object[]{inflater, parent, attachToParent});
    }
    // The root is always inflated unattached so the inflater can still apply parent's layout
    // params; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.local_file_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalFileListEmptyViewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1734891203")) {
      return (LocalFileListEmptyViewBinding) $surgeonFlag.surgeon$dispatch("-1734891203", new Object[]{rootView});
    }
    int id;
    // The only id tried is R.id.tv_empty, so a failure always names that view.
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new LocalFileListEmptyViewBinding((LinearLayout) rootView, tvEmpty);
    }
    // The failing id is turned into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
