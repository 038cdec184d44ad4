/*
 * Binds the layout_item_porter_duff_tip layout to typed final fields: a ConstraintLayout root, a
 * content LinearLayout, four edge LinearLayouts and two TextViews. Both inflate overloads create
 * the tree and pass its root to bind. bind finds six children by id and reuses the root as
 * layoutTip, so rootView and layoutTip hold the same object. Any missing child throws with its
 * resource name. getRoot and each static method return the $surgeonFlag hook's dispatched result
 * when it supports their key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class LayoutItemPorterDuffTipBinding implements ViewBinding {
  /**
   * When InstrumentAPI.support accepts a key, the method's arguments go to surgeon$dispatch and
   * its cast result replaces the normal path. No code here assigns the hook.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * This field refers to the same view as rootView, because bind fills it from the root and not
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutTip;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final LinearLayout lineLeft;

  @NonNull
  public final LinearLayout lineRight;

  @NonNull
  public final LinearLayout lineTop;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  public LayoutItemPorterDuffTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutTip,
      @NonNull LinearLayout lineBottom, @NonNull LinearLayout lineLeft,
      @NonNull LinearLayout lineRight, @NonNull LinearLayout lineTop, @NonNull TextView tvFirst,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutTip = layoutTip;
    this.lineBottom = lineBottom;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.lineTop = lineTop;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"-1024588001")) {
      return (ConstraintLayout) $surgeonFlag.surgeon$dispatch("-1024588001",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutItemPorterDuffTipBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"1972026482")) {
      return (LayoutItemPorterDuffTipBinding) $surgeonFlag.surgeon$dispatch("1972026482",new Object[]{inflater});
    }
    // This overload delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPorterDuffTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-1775678431")) {
      return (LayoutItemPorterDuffTipBinding) $surgeonFlag.surgeon$dispatch("-1775678431",new Object[]{inflater, parent, attachToParent});
    }
    // Passing the parent with attach false gives the root layout params from that parent, and the
    // add stays explicit below. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_porter_duff_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPorterDuffTipBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"1354116218")) {
      return (LayoutItemPorterDuffTipBinding) $surgeonFlag.surgeon$dispatch("1354116218",new Object[]{rootView});
    }
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Children are checked in the order layout_content, line_bottom, line_left, line_right,
    // line_top, tv_first, tv_second, and the first null ends the block. For example, if line_left
    // and tv_second are both missing, id holds R.id.line_left, and that is the one name reported.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // layoutTip is taken from the root itself, so id is left unchanged and this step can never
      // be the one reported as missing. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutTip = (ConstraintLayout) rootView;

      id = R.id.line_bottom;
      LinearLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_left;
      LinearLayout lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      LinearLayout lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.line_top;
      LinearLayout lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The root is passed twice, once as
      // rootView and once as layoutTip.
      return new LayoutItemPorterDuffTipBinding((ConstraintLayout) rootView, layoutContent,
          layoutTip, lineBottom, lineLeft, lineRight, lineTop, tvFirst, tvSecond);
    }
    // getResourceName turns the last assigned id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
