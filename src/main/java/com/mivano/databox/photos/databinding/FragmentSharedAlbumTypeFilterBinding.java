/*
 * Binds the views of the fragment_shared_album_type_filter layout, rooted at a NestedScrollView,
 * to typed final fields. Callers enter through inflate or bind. The one-argument inflate forwards
 * to the three-argument one, which inflates the layout and passes its root to bind. bind finds
 * each required child and calls the constructor. Each method first checks the static $surgeonFlag
 * handler; when InstrumentAPI.support accepts the method's string key, it returns the result of
 * surgeon$dispatch on the boxed arguments instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentSharedAlbumTypeFilterBinding implements ViewBinding {
  /**
   * Read into a local at the top of every method, so one handler covers all instances and the
   * static factories.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RadioButton tbAll;

  @NonNull
  public final RadioButton tbICreate;

  @NonNull
  public final RadioButton tbIJoined;

  @NonNull
  public final RadioGroup tgType;

  @NonNull
  public final TextView tvTypeTips;

  public FragmentSharedAlbumTypeFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContainer, @NonNull RadioButton tbAll,
      @NonNull RadioButton tbICreate, @NonNull RadioButton tbIJoined, @NonNull RadioGroup tgType,
      @NonNull TextView tvTypeTips) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tbAll = tbAll;
    this.tbICreate = tbICreate;
    this.tbIJoined = tbIJoined;
    this.tgType = tgType;
    this.tvTypeTips = tvTypeTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "429894519")) {
      // The handler's result is cast to NestedScrollView, and any other type fails here with
      // ClassCastException.
      return (NestedScrollView) surgeon.surgeon$dispatch("429894519", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentSharedAlbumTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-353161599")) {
      return (FragmentSharedAlbumTypeFilterBinding) surgeon.surgeon$dispatch("-353161599", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedAlbumTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1916989582")) {
      return (FragmentSharedAlbumTypeFilterBinding) surgeon.surgeon$dispatch("1916989582", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs. The parent, if any, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_shared_album_type_filter, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedAlbumTypeFilterBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1987439787")) {
      return (FragmentSharedAlbumTypeFilterBinding) surgeon.surgeon$dispatch("-1987439787", new Object[]{rootView});
    }
    // A failed lookup breaks out with the missing id for the error below.
    int id;
    // Lookups run in field order and stop at the first miss. If ll_container is found but tb_all
    // is not, id still holds R.id.tb_all at the break, so the error names tb_all and the later
    // views are never searched.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tb_all;
      RadioButton tbAll = ViewBindings.findChildViewById(rootView, id);
      if (tbAll == null) {
        break missingId;
      }

      id = R.id.tb_i_create;
      RadioButton tbICreate = ViewBindings.findChildViewById(rootView, id);
      if (tbICreate == null) {
        break missingId;
      }

      id = R.id.tb_i_joined;
      RadioButton tbIJoined = ViewBindings.findChildViewById(rootView, id);
      if (tbIJoined == null) {
        break missingId;
      }

      id = R.id.tg_type;
      RadioGroup tgType = ViewBindings.findChildViewById(rootView, id);
      if (tgType == null) {
        break missingId;
      }

      id = R.id.tv_type_tips;
      TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTips == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a NestedScrollView
      // throws ClassCastException.
      return new FragmentSharedAlbumTypeFilterBinding((NestedScrollView) rootView, llContainer,
          tbAll, tbICreate, tbIJoined, tgType, tvTypeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
