/*
 * Binds the views of the activity_share_receice_file_list layout to typed, final fields so callers
 * can reach them without looking them up. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each required child by ID in a fixed order and throws at the first
 * one that is absent; otherwise it builds the binding in one constructor call. Two child layouts
 * are wrapped in their own binding classes rather than kept as raw views. Each public method first
 * offers its call to the static $surgeonFlag hook and runs its own body only when
 * InstrumentAPI.support returns false.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class ActivityShareReceiceFileListBinding implements ViewBinding {
  /**
   * Shared by the instance and static methods alike; when support(this value, key) is true, that
   * method returns whatever surgeon$dispatch gives back instead of running its own code.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Wraps the view found under R.id.layoutBottomAction; that binding's own bind has already
   * resolved the children inside it.
   */
  @NonNull
  public final LayoutShareBottomActionBinding layoutBottomAction;

  /**
   * Looked up under R.id.layout_error, an ID whose spelling differs from this field's name.
   */
  @NonNull
  public final ItemShareReceiveEmptyBinding layoutError;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityShareReceiceFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivMore, @NonNull ImageView ivSearch,
      @NonNull ImageView ivWarn, @NonNull LayoutShareBottomActionBinding layoutBottomAction,
      @NonNull ItemShareReceiveEmptyBinding layoutError, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFolderName, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivWarn = ivWarn;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutError = layoutError;
    this.layoutLeft = layoutLeft;
    this.layoutToolbar = layoutToolbar;
    this.recyclerView = recyclerView;
    this.tvFolderName = tvFolderName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Read into a local so the support check and the dispatch both use the same hook value.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-986927122")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-986927122", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityShareReceiceFileListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1944971397")) {
      return (ActivityShareReceiceFileListBinding) surgeon.surgeon$dispatch("1944971397",
          new Object[]{inflater});
    }
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareReceiceFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-501661834")) {
      return (ActivityShareReceiceFileListBinding) surgeon.surgeon$dispatch("-501661834",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_share_receice_file_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareReceiceFileListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2145898429")) {
      return (ActivityShareReceiceFileListBinding) surgeon.surgeon$dispatch("2145898429",
          new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still naming the missing view. Checks run top to bottom, so only the first gap is reported:
    // if ivClose is found but ivMore is not, the message names ivMore and the later views are
    // never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Binding the included layout here can itself throw for a view missing inside it, before the
      // remaining lookups run.
      LayoutShareBottomActionBinding binding_layoutBottomAction = LayoutShareBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      ItemShareReceiveEmptyBinding binding_layoutError = ItemShareReceiveEmptyBinding.bind(layoutError);

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityShareReceiceFileListBinding((RelativeLayout) rootView, ivClose, ivMore,
          ivSearch, ivWarn, binding_layoutBottomAction, binding_layoutError, layoutLeft,
          layoutToolbar, recyclerView, tvFolderName, tvSubTitle, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
