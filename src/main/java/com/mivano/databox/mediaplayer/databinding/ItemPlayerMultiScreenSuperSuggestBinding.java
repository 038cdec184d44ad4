/*
 * Binds the multi-screen suggestion item layout: a LinearLayout root with two required TextView
 * children. inflate inflates the layout resource and passes the root to bind, and bind can also be
 * called on a view that was inflated elsewhere. bind looks up the children in a fixed order and
 * stops at the first one it cannot find, so a binding is only built when both are present. As in
 * the other methods, the static $surgeonFlag hook is checked first, and when it reports support
 * for a method's key its dispatch result is returned in place of the normal work.
 */
package com.mivano.databox.mediaplayer.databinding;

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
import com.mivano.databox.mediaplayer.R;

public final class ItemPlayerMultiScreenSuperSuggestBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOpenBackup;

  @NonNull
  public final TextView tvTitle;

  public ItemPlayerMultiScreenSuperSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOpenBackup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvOpenBackup = tvOpenBackup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-450871837")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-450871837", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPlayerMultiScreenSuperSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1536157643")) {
      return (ItemPlayerMultiScreenSuperSuggestBinding) surgeon.surgeon$dispatch("-1536157643",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the returned root has no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerMultiScreenSuperSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1000500096")) {
      return (ItemPlayerMultiScreenSuperSuggestBinding) surgeon.surgeon$dispatch("-1000500096",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false and calling addView afterwards gives the same outcome as
    // attaching during inflation, but addView needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_player_multi_screen_super_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerMultiScreenSuperSuggestBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "240998041")) {
      return (ItemPlayerMultiScreenSuperSuggestBinding) surgeon.surgeon$dispatch("240998041",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // Each lookup first writes its identifier into id. For example, if tvOpenBackup is found but
      // tvTitle is not, the break leaves id equal to R.id.tvTitle, and that is the name reported
      // below.
      id = R.id.tvOpenBackup;
      TextView tvOpenBackup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBackup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view that is not a LinearLayout raises
      // ClassCastException here rather than the missing-view error.
      return new ItemPlayerMultiScreenSuperSuggestBinding((LinearLayout) rootView, tvOpenBackup,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
