/*
 * Holds typed references to the views of the dialog_lucky_bottle layout, so callers reach them as
 * fields instead of looking them up by ID. A caller gets an instance through inflate, which builds
 * the layout and passes its root to bind, or by calling bind directly on a root that is already
 * inflated. bind looks up each required child in a fixed order and wraps six item subtrees in
 * their own binding types. It calls the constructor only when every lookup succeeds; otherwise it
 * throws a NullPointerException that names the first missing view. Every method except the
 * constructor first checks the static surgeon field and may hand the whole call to it.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

/**
 * Each field is final and is set once by the constructor, so an instance keeps pointing at the
 * same views for its whole life.
 */
public final class DialogLuckyBottleBinding implements ViewBinding {
  /**
   * Static, so getRoot, both inflate overloads and bind all share it. Each of them reads it into a
   * local and asks InstrumentAPI.support whether it handles that method's key. If so, the
   * arguments are packed into an Object array, passed to surgeon$dispatch, and the result is cast
   * to the declared return type and returned in place of the normal path.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * When the instance comes from bind, this is the same object as layoutLuckyBottle, because bind
   * passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardBack;

  @NonNull
  public final FrameLayout cardFront;

  @NonNull
  public final CardView cvCardFront;

  @NonNull
  public final ImageView ivCardBackBackground;

  @NonNull
  public final ImageView ivCardFrontBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLuckyBottleHead;

  @NonNull
  public final ImageView ivSaveToFolder;

  @NonNull
  public final LinearLayout layoutLuckyBottle;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llCardFrontContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLuckBottleItemsEmpty;

  @NonNull
  public final LinearLayout llLuckBottleItemsError;

  @NonNull
  public final LinearLayout llLuckBottleItemsForOne;

  @NonNull
  public final LinearLayout llLuckBottleItemsForThree;

  @NonNull
  public final LinearLayout llLuckBottleItemsForTwo;

  @NonNull
  public final LinearLayout llLuckBottleItemsLoading;

  /**
   * The six item fields hold nested bindings rather than raw views. Callers therefore reach the
   * children of one item slot through the item binding, not through this class.
   */
  @NonNull
  public final ItemGridLuckyBottleBinding llLuckyBottleOneItem1;

  @NonNull
  public final ItemListLuckyBottleBinding llLuckyBottleThreeItem1;

  @NonNull
  public final ItemListLuckyBottleBinding llLuckyBottleThreeItem2;

  @NonNull
  public final ItemListLuckyBottleBinding llLuckyBottleThreeItem3;

  @NonNull
  public final ItemGridLuckyBottleBinding llLuckyBottleTwoItem1;

  @NonNull
  public final ItemGridLuckyBottleBinding llLuckyBottleTwoItem2;

  @NonNull
  public final LinearLayout llSaveTo;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final TextView tvCardBackCountdown;

  @NonNull
  public final TextView tvLuckBottleItemsErrorButton;

  @NonNull
  public final TextView tvLuckBottleItemsErrorTitle;

  @NonNull
  public final TextView tvSaveAll;

  @NonNull
  public final TextView tvSaveToFolder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Stores the given references without checking them. bind is the route that makes sure each one
   * was found before this runs.
   */
  public DialogLuckyBottleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cardBack,
      @NonNull FrameLayout cardFront, @NonNull CardView cvCardFront,
      @NonNull ImageView ivCardBackBackground, @NonNull ImageView ivCardFrontBackground,
      @NonNull ImageView ivClose, @NonNull ImageView ivLuckyBottleHead,
      @NonNull ImageView ivSaveToFolder, @NonNull LinearLayout layoutLuckyBottle,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llCardFrontContent,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llLuckBottleItemsEmpty,
      @NonNull LinearLayout llLuckBottleItemsError, @NonNull LinearLayout llLuckBottleItemsForOne,
      @NonNull LinearLayout llLuckBottleItemsForThree,
      @NonNull LinearLayout llLuckBottleItemsForTwo,
      @NonNull LinearLayout llLuckBottleItemsLoading,
      @NonNull ItemGridLuckyBottleBinding llLuckyBottleOneItem1,
      @NonNull ItemListLuckyBottleBinding llLuckyBottleThreeItem1,
      @NonNull ItemListLuckyBottleBinding llLuckyBottleThreeItem2,
      @NonNull ItemListLuckyBottleBinding llLuckyBottleThreeItem3,
      @NonNull ItemGridLuckyBottleBinding llLuckyBottleTwoItem1,
      @NonNull ItemGridLuckyBottleBinding llLuckyBottleTwoItem2, @NonNull LinearLayout llSaveTo,
      @NonNull LinearLayout llViewAll, @NonNull TextView tvCardBackCountdown,
      @NonNull TextView tvLuckBottleItemsErrorButton,
      @NonNull TextView tvLuckBottleItemsErrorTitle, @NonNull TextView tvSaveAll,
      @NonNull TextView tvSaveToFolder, @NonNull TextView tvTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.cvCardFront = cvCardFront;
    this.ivCardBackBackground = ivCardBackBackground;
    this.ivCardFrontBackground = ivCardFrontBackground;
    this.ivClose = ivClose;
    this.ivLuckyBottleHead = ivLuckyBottleHead;
    this.ivSaveToFolder = ivSaveToFolder;
    this.layoutLuckyBottle = layoutLuckyBottle;
    this.llAction = llAction;
    this.llCardFrontContent = llCardFrontContent;
    this.llContent = llContent;
    this.llLuckBottleItemsEmpty = llLuckBottleItemsEmpty;
    this.llLuckBottleItemsError = llLuckBottleItemsError;
    this.llLuckBottleItemsForOne = llLuckBottleItemsForOne;
    this.llLuckBottleItemsForThree = llLuckBottleItemsForThree;
    this.llLuckBottleItemsForTwo = llLuckBottleItemsForTwo;
    this.llLuckBottleItemsLoading = llLuckBottleItemsLoading;
    this.llLuckyBottleOneItem1 = llLuckyBottleOneItem1;
    this.llLuckyBottleThreeItem1 = llLuckyBottleThreeItem1;
    this.llLuckyBottleThreeItem2 = llLuckyBottleThreeItem2;
    this.llLuckyBottleThreeItem3 = llLuckyBottleThreeItem3;
    this.llLuckyBottleTwoItem1 = llLuckyBottleTwoItem1;
    this.llLuckyBottleTwoItem2 = llLuckyBottleTwoItem2;
    this.llSaveTo = llSaveTo;
    this.llViewAll = llViewAll;
    this.tvCardBackCountdown = tvCardBackCountdown;
    this.tvLuckBottleItemsErrorButton = tvLuckBottleItemsErrorButton;
    this.tvLuckBottleItemsErrorTitle = tvLuckBottleItemsErrorTitle;
    this.tvSaveAll = tvSaveAll;
    this.tvSaveToFolder = tvSaveToFolder;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Uses a local copy so the support check and the dispatch both see the same surgeon reference.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "681850841")) {
      return (LinearLayout) surgeon.surgeon$dispatch("681850841", new Object[]{this});
    }
    // Returns the stored root with no lookup.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The returned root is not attached anywhere, and the
   * caller must add it to a window or container.
   */
  @NonNull
  public static DialogLuckyBottleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1774851657")) {
      return (DialogLuckyBottleBinding) surgeon.surgeon$dispatch("1774851657",
          new Object[]{inflater});
    }
    // With a null parent, the inflater has no container to derive layout params from, so the
    // root's own layout_width and layout_height are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, its type is used to build the root's layout params even if the root is
   * not attached. When attachToParent is true, the parent must be non-null, because it is
   * dereferenced directly.
   */
  @NonNull
  public static DialogLuckyBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1282680640")) {
      return (DialogLuckyBottleBinding) surgeon.surgeon$dispatch("-1282680640",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attach set to false and attaches manually below. This way the inflater
    // returns the layout's own root rather than the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.dialog_lucky_bottle, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of the parent.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. The root must be a LinearLayout and must contain
   * every required child ID; otherwise this method throws rather than returning a partial binding.
   */
  @NonNull
  public static DialogLuckyBottleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1703324121")) {
      return (DialogLuckyBottleBinding) surgeon.surgeon$dispatch("1703324121",
          new Object[]{rootView});
    }
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call, which is placed
    // last inside the block.
    missingId: {
      id = R.id.cardBack;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view carries the ID. The result is assigned to the declared view type without a check, so
      // a view of another class under this ID fails with ClassCastException.
      FrameLayout cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardFront;
      FrameLayout cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.cvCardFront;
      CardView cvCardFront = ViewBindings.findChildViewById(rootView, id);
      if (cvCardFront == null) {
        break missingId;
      }

      id = R.id.ivCardBackBackground;
      ImageView ivCardBackBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBackBackground == null) {
        break missingId;
      }

      id = R.id.ivCardFrontBackground;
      ImageView ivCardFrontBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFrontBackground == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLuckyBottleHead;
      ImageView ivLuckyBottleHead = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyBottleHead == null) {
        break missingId;
      }

      id = R.id.ivSaveToFolder;
      ImageView ivSaveToFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveToFolder == null) {
        break missingId;
      }

      // This is the root itself rather than a child lookup, so it cannot be missing. If the root
      // is not a LinearLayout, this cast throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayout layoutLuckyBottle = (LinearLayout) rootView;

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llCardFrontContent;
      LinearLayout llCardFrontContent = ViewBindings.findChildViewById(rootView, id);
      if (llCardFrontContent == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llLuckBottleItemsEmpty;
      LinearLayout llLuckBottleItemsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llLuckBottleItemsEmpty == null) {
        break missingId;
      }

      id = R.id.llLuckBottleItemsError;
      LinearLayout llLuckBottleItemsError = ViewBindings.findChildViewById(rootView, id);
      if (llLuckBottleItemsError == null) {
        break missingId;
      }

      id = R.id.llLuckBottleItemsForOne;
      LinearLayout llLuckBottleItemsForOne = ViewBindings.findChildViewById(rootView, id);
      if (llLuckBottleItemsForOne == null) {
        break missingId;
      }

      id = R.id.llLuckBottleItemsForThree;
      LinearLayout llLuckBottleItemsForThree = ViewBindings.findChildViewById(rootView, id);
      if (llLuckBottleItemsForThree == null) {
        break missingId;
      }

      id = R.id.llLuckBottleItemsForTwo;
      LinearLayout llLuckBottleItemsForTwo = ViewBindings.findChildViewById(rootView, id);
      if (llLuckBottleItemsForTwo == null) {
        break missingId;
      }

      id = R.id.llLuckBottleItemsLoading;
      LinearLayout llLuckBottleItemsLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLuckBottleItemsLoading == null) {
        break missingId;
      }

      id = R.id.llLuckyBottleOneItem1;
      // Looked up as a plain View, because only the nested binding below needs its concrete type.
      View llLuckyBottleOneItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyBottleOneItem1 == null) {
        break missingId;
      }
      // Wrapping happens right after each lookup. Any failure inside the nested bind therefore
      // surfaces before the later IDs in this method are checked.
      ItemGridLuckyBottleBinding binding_llLuckyBottleOneItem1 = ItemGridLuckyBottleBinding.bind(llLuckyBottleOneItem1);

      id = R.id.llLuckyBottleThreeItem1;
      View llLuckyBottleThreeItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyBottleThreeItem1 == null) {
        break missingId;
      }
      // The three-item slots use the list item binding, while the one- and two-item slots use the
      // grid item binding.
      ItemListLuckyBottleBinding binding_llLuckyBottleThreeItem1 = ItemListLuckyBottleBinding.bind(llLuckyBottleThreeItem1);

      id = R.id.llLuckyBottleThreeItem2;
      View llLuckyBottleThreeItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyBottleThreeItem2 == null) {
        break missingId;
      }
      ItemListLuckyBottleBinding binding_llLuckyBottleThreeItem2 = ItemListLuckyBottleBinding.bind(llLuckyBottleThreeItem2);

      id = R.id.llLuckyBottleThreeItem3;
      View llLuckyBottleThreeItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyBottleThreeItem3 == null) {
        break missingId;
      }
      ItemListLuckyBottleBinding binding_llLuckyBottleThreeItem3 = ItemListLuckyBottleBinding.bind(llLuckyBottleThreeItem3);

      id = R.id.llLuckyBottleTwoItem1;
      View llLuckyBottleTwoItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyBottleTwoItem1 == null) {
        break missingId;
      }
      ItemGridLuckyBottleBinding binding_llLuckyBottleTwoItem1 = ItemGridLuckyBottleBinding.bind(llLuckyBottleTwoItem1);

      id = R.id.llLuckyBottleTwoItem2;
      View llLuckyBottleTwoItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyBottleTwoItem2 == null) {
        break missingId;
      }
      ItemGridLuckyBottleBinding binding_llLuckyBottleTwoItem2 = ItemGridLuckyBottleBinding.bind(llLuckyBottleTwoItem2);

      id = R.id.llSaveTo;
      LinearLayout llSaveTo = ViewBindings.findChildViewById(rootView, id);
      if (llSaveTo == null) {
        break missingId;
      }

      id = R.id.llViewAll;
      LinearLayout llViewAll = ViewBindings.findChildViewById(rootView, id);
      if (llViewAll == null) {
        break missingId;
      }

      id = R.id.tvCardBackCountdown;
      TextView tvCardBackCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBackCountdown == null) {
        break missingId;
      }

      id = R.id.tvLuckBottleItemsErrorButton;
      TextView tvLuckBottleItemsErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckBottleItemsErrorButton == null) {
        break missingId;
      }

      id = R.id.tvLuckBottleItemsErrorTitle;
      TextView tvLuckBottleItemsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckBottleItemsErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvSaveAll;
      TextView tvSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAll == null) {
        break missingId;
      }

      id = R.id.tvSaveToFolder;
      TextView tvSaveToFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToFolder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Reached only after all 32 lookups have returned non-null. The root is cast again for the
      // rootView parameter and is the same object as layoutLuckyBottle.
      return new DialogLuckyBottleBinding((LinearLayout) rootView, cardBack, cardFront, cvCardFront,
          ivCardBackBackground, ivCardFrontBackground, ivClose, ivLuckyBottleHead, ivSaveToFolder,
          layoutLuckyBottle, llAction, llCardFrontContent, llContent, llLuckBottleItemsEmpty,
          llLuckBottleItemsError, llLuckBottleItemsForOne, llLuckBottleItemsForThree,
          llLuckBottleItemsForTwo, llLuckBottleItemsLoading, binding_llLuckyBottleOneItem1,
          binding_llLuckyBottleThreeItem1, binding_llLuckyBottleThreeItem2,
          binding_llLuckyBottleThreeItem3, binding_llLuckyBottleTwoItem1,
          binding_llLuckyBottleTwoItem2, llSaveTo, llViewAll, tvCardBackCountdown,
          tvLuckBottleItemsErrorButton, tvLuckBottleItemsErrorTitle, tvSaveAll, tvSaveToFolder,
          tvTitle, tvViewAll);
    }
    // getResourceName returns the full package:type/name form. For example, if llAction were
    // missing, the message would end with the package name, then id/llAction. For an ID with no
    // resource entry, getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers catch the
    // same type for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
