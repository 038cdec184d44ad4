/*
 * Holds direct references to four views of the Gitf section item layout: a background image, a
 * left and a right action view, and a top title text. inflate attaches the layout to a required
 * parent and hands that parent to bind. bind searches the views in a fixed order and throws for
 * the first id it cannot find. Before doing its own work, each public method offers the call to
 * the static surgeon hook under its own key and returns the hook's result if the hook supports
 * that key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionGitfBinding implements ViewBinding {
    /**
     * Static hook read by every method; it is copied into a local once per call so the check and
     * the dispatch see the same value.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final View leftAction;

  @NonNull
  public final View rightAction;

  @NonNull
  public final TextView tvTopTitle;

  public ItemHomeSectionGitfBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
      @NonNull View leftAction, @NonNull View rightAction, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.leftAction = leftAction;
    this.rightAction = rightAction;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
      ISurgeon surgeon = $surgeonFlag;
      // If the hook supports this key, its result, cast to View, is returned in place of the
      // stored root.
      if (InstrumentAPI.support(surgeon, "-1884573799")) {
          return (View) surgeon.surgeon$dispatch("-1884573799", new Object[]{this});
      }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGitfBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1179164866")) {
          return (ItemHomeSectionGitfBinding) surgeon.surgeon$dispatch("1179164866", new Object[]{inflater, parent});
      }
    // A null parent is rejected up front because the parent both receives the inflated views and
    // is passed to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent to the two-argument inflate attaches the layout's views to it, so the lookups
    // in bind search under parent.
    inflater.inflate(R.layout.item_home_section_gitf, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionGitfBinding bind(@NonNull View rootView) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-33081913")) {
          return (ItemHomeSectionGitfBinding) surgeon.surgeon$dispatch("-33081913", new Object[]{rootView});
      }
    // Tracks the id being searched, so that after a break it identifies the missing view.
    int id;
    // Lookups run in the order ivBackground, leftAction, rightAction, tvTopTitle and stop at the
    // first miss; for example, if both action views are absent, id is R.id.leftAction, so only
    // leftAction is reported.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // leftAction and rightAction are held as plain View, so a view of any type with these ids
      // passes the lookup.
      id = R.id.leftAction;
      View leftAction = ViewBindings.findChildViewById(rootView, id);
      if (leftAction == null) {
        break missingId;
      }

      id = R.id.rightAction;
      View rightAction = ViewBindings.findChildViewById(rootView, id);
      if (rightAction == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemHomeSectionGitfBinding(rootView, ivBackground, leftAction, rightAction,
          tvTopTitle);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
