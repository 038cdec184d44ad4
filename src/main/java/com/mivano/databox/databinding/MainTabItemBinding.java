/*
 * Inflates or wraps the main tab item layout, a LinearLayout root holding a TextView with id
 * R.id.tabTitle. The inflate overloads end in bind, which casts the root, looks up the title, and
 * either builds the binding or throws an exception naming the missing id. Each method first lets
 * $surgeonFlag answer through surgeon$dispatch when InstrumentAPI.support accepts that method's
 * key.
 */
package com.mivano.databox.databinding;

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
import com.mivano.databox.R;

public final class MainTabItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final TextView tabTitle;

  public MainTabItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout normalLayout,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.normalLayout = normalLayout;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-732676571")) {
      return (LinearLayout) iSurgeon.surgeon$dispatch("-732676571", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-229606318")) {
      return (MainTabItemBinding) iSurgeon.surgeon$dispatch("-229606318", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "2135501601")) {
      return (MainTabItemBinding) iSurgeon.surgeon$dispatch("2135501601", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Attach is false so the parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemBinding bind(@NonNull View rootView) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1081410810")) {
      return (MainTabItemBinding) iSurgeon.surgeon$dispatch("1081410810", new Object[]{rootView});
    }
    // id holds the id of the view being looked up, reported if it is missing.
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path with break,
    // while a complete lookup returns from inside it; id then still holds the id that failed.
    missingId: {
      // normalLayout is the root itself, so it and rootView are the same object; a root that is
      // not a LinearLayout throws ClassCastException here rather than the missing-view error.
      LinearLayout normalLayout = (LinearLayout) rootView;

      id = R.id.tabTitle;
      // ViewBindings.findChildViewById searches below the root and skips the root itself.
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new MainTabItemBinding((LinearLayout) rootView, normalLayout, tabTitle);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/tabTitle, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
