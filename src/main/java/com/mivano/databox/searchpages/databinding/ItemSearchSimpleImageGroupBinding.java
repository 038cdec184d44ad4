/*
 * Wraps the item_search_simple_image_group layout in a holder of typed view references, so callers
 * can reach its views without calling findViewById again. The holder has a ConstraintLayout root
 * and four numbered sets of views, each set being a thumbnail FrameLayout, a thumbnail ImageView,
 * a tag ImageView and a tag TextView. Both inflate overloads end in bind, which looks each child
 * up by id and builds the holder only when all sixteen are present. Every public method first asks
 * InstrumentAPI.support whether the static $surgeonFlag accepts that method's key. If it does, the
 * arguments go to surgeon$dispatch and its cast result is returned instead of running the body.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchSimpleImageGroupBinding implements ViewBinding {
  /**
   * Read at the start of every public method here, including the instance method getRoot. A
   * non-accepting value leaves each method on its normal path.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * Same object that was passed to bind, cast to ConstraintLayout, so it is the top of the
   * inflated layout and not a child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnailFirst;

  @NonNull
  public final ImageView ivThumbnailFourth;

  @NonNull
  public final ImageView ivThumbnailSecond;

  @NonNull
  public final ImageView ivThumbnailTagFirst;

  @NonNull
  public final ImageView ivThumbnailTagFourth;

  @NonNull
  public final ImageView ivThumbnailTagSecond;

  @NonNull
  public final ImageView ivThumbnailTagThird;

  @NonNull
  public final ImageView ivThumbnailThird;

  @NonNull
  public final FrameLayout layoutThumbnailFirst;

  @NonNull
  public final FrameLayout layoutThumbnailFourth;

  @NonNull
  public final FrameLayout layoutThumbnailSecond;

  @NonNull
  public final FrameLayout layoutThumbnailThird;

  @NonNull
  public final TextView tvThumbnailTagFirst;

  @NonNull
  public final TextView tvThumbnailTagFourth;

  @NonNull
  public final TextView tvThumbnailTagSecond;

  @NonNull
  public final TextView tvThumbnailTagThird;

  /**
   * Stores each reference exactly as given and checks nothing. Only bind ensures that every view
   * was found under the root. Parameters follow bind's lookup order, so a new view has to be added
   * to the fields, this signature, the lookups and the constructor call at the end of bind.
   */
  public ItemSearchSimpleImageGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThumbnailFirst, @NonNull ImageView ivThumbnailFourth,
      @NonNull ImageView ivThumbnailSecond, @NonNull ImageView ivThumbnailTagFirst,
      @NonNull ImageView ivThumbnailTagFourth, @NonNull ImageView ivThumbnailTagSecond,
      @NonNull ImageView ivThumbnailTagThird, @NonNull ImageView ivThumbnailThird,
      @NonNull FrameLayout layoutThumbnailFirst, @NonNull FrameLayout layoutThumbnailFourth,
      @NonNull FrameLayout layoutThumbnailSecond, @NonNull FrameLayout layoutThumbnailThird,
      @NonNull TextView tvThumbnailTagFirst, @NonNull TextView tvThumbnailTagFourth,
      @NonNull TextView tvThumbnailTagSecond, @NonNull TextView tvThumbnailTagThird) {
    this.rootView = rootView;
    this.ivThumbnailFirst = ivThumbnailFirst;
    this.ivThumbnailFourth = ivThumbnailFourth;
    this.ivThumbnailSecond = ivThumbnailSecond;
    this.ivThumbnailTagFirst = ivThumbnailTagFirst;
    this.ivThumbnailTagFourth = ivThumbnailTagFourth;
    this.ivThumbnailTagSecond = ivThumbnailTagSecond;
    this.ivThumbnailTagThird = ivThumbnailTagThird;
    this.ivThumbnailThird = ivThumbnailThird;
    this.layoutThumbnailFirst = layoutThumbnailFirst;
    this.layoutThumbnailFourth = layoutThumbnailFourth;
    this.layoutThumbnailSecond = layoutThumbnailSecond;
    this.layoutThumbnailThird = layoutThumbnailThird;
    this.tvThumbnailTagFirst = tvThumbnailTagFirst;
    this.tvThumbnailTagFourth = tvThumbnailTagFourth;
    this.tvThumbnailTagSecond = tvThumbnailTagSecond;
    this.tvThumbnailTagThird = tvThumbnailTagThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The key string is fixed per method. When support returns true for it, the dispatcher's
    // return value replaces rootView.
    if (InstrumentAPI.support(surgeon, "891187303")) {
      return (ConstraintLayout)surgeon.surgeon$dispatch("891187303", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root is inflated without a parent to resolve its XML
   * layout_ attributes against, and nothing is attached.
   */
  @NonNull
  public static ItemSearchSimpleImageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-504606715")) {
      return (ItemSearchSimpleImageGroupBinding)surgeon.surgeon$dispatch("-504606715", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added with parent.addView.
   */
  @NonNull
  public static ItemSearchSimpleImageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1036038426")) {
      return (ItemSearchSimpleImageGroupBinding)surgeon.surgeon$dispatch("-1036038426", new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attachToRoot false so that the returned View is the layout root itself
    // and not the parent. Giving a parent here still lets the root's layout_ attributes be turned
    // into matching LayoutParams even when it is not attached.
    View root = inflater.inflate(R.layout.item_search_simple_image_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSimpleImageGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1120199827")) {
      return (ItemSearchSimpleImageGroupBinding)surgeon.surgeon$dispatch("-1120199827", new Object[]{rootView});
    }
    // Declared outside the labeled block so that after any break it still holds the id of the
    // first view that was not found.
    int id;
    // The lookups run in a fixed order and leave the block at the first null. If ivThumbnailFourth
    // and tvThumbnailTagThird were both absent, only ivThumbnailFourth would appear in the error,
    // because it is checked earlier.
    missingId: {
      id = R.id.ivThumbnailFirst;
      // findChildViewById looks below the root for the id and returns null when nothing matches.
      // The assignment to ImageView throws ClassCastException if the matching view has another
      // type.
      ImageView ivThumbnailFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailFirst == null) {
        break missingId;
      }

      id = R.id.ivThumbnailFourth;
      ImageView ivThumbnailFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailFourth == null) {
        break missingId;
      }

      id = R.id.ivThumbnailSecond;
      ImageView ivThumbnailSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailSecond == null) {
        break missingId;
      }

      id = R.id.ivThumbnailTagFirst;
      ImageView ivThumbnailTagFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailTagFirst == null) {
        break missingId;
      }

      id = R.id.ivThumbnailTagFourth;
      ImageView ivThumbnailTagFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailTagFourth == null) {
        break missingId;
      }

      id = R.id.ivThumbnailTagSecond;
      ImageView ivThumbnailTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailTagSecond == null) {
        break missingId;
      }

      id = R.id.ivThumbnailTagThird;
      ImageView ivThumbnailTagThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailTagThird == null) {
        break missingId;
      }

      id = R.id.ivThumbnailThird;
      ImageView ivThumbnailThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailThird == null) {
        break missingId;
      }

      id = R.id.layoutThumbnailFirst;
      FrameLayout layoutThumbnailFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnailFirst == null) {
        break missingId;
      }

      id = R.id.layoutThumbnailFourth;
      FrameLayout layoutThumbnailFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnailFourth == null) {
        break missingId;
      }

      id = R.id.layoutThumbnailSecond;
      FrameLayout layoutThumbnailSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnailSecond == null) {
        break missingId;
      }

      id = R.id.layoutThumbnailThird;
      FrameLayout layoutThumbnailThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnailThird == null) {
        break missingId;
      }

      id = R.id.tvThumbnailTagFirst;
      TextView tvThumbnailTagFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnailTagFirst == null) {
        break missingId;
      }

      id = R.id.tvThumbnailTagFourth;
      TextView tvThumbnailTagFourth = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnailTagFourth == null) {
        break missingId;
      }

      id = R.id.tvThumbnailTagSecond;
      TextView tvThumbnailTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnailTagSecond == null) {
        break missingId;
      }

      id = R.id.tvThumbnailTagThird;
      TextView tvThumbnailTagThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnailTagThird == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded. The cast throws ClassCastException
      // when the root view passed in is not a ConstraintLayout.
      return new ItemSearchSimpleImageGroupBinding((ConstraintLayout) rootView, ivThumbnailFirst,
          ivThumbnailFourth, ivThumbnailSecond, ivThumbnailTagFirst, ivThumbnailTagFourth,
          ivThumbnailTagSecond, ivThumbnailTagThird, ivThumbnailThird, layoutThumbnailFirst,
          layoutThumbnailFourth, layoutThumbnailSecond, layoutThumbnailThird, tvThumbnailTagFirst,
          tvThumbnailTagFourth, tvThumbnailTagSecond, tvThumbnailTagThird);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child fails here with NullPointerException, so a holder with
    // a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
