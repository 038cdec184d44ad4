/*
 * Wraps an inflated item_share_subscription_video view tree and keeps direct references to its
 * root LinearLayout and nine named child views. inflate builds the tree and passes it to bind.
 * bind looks up each child by id and either returns a fully filled binding or throws, naming the
 * first id it could not find. Every method first checks a shared static ISurgeon handler. When
 * InstrumentAPI.support accepts that handler with the method's key, the call is forwarded to it
 * and its result is returned instead.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

/**
 * All fields are final and set only by the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class ItemShareSubscriptionVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnailBackground;

  @NonNull
  public final ImageView ivThumbnailBig;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View vLine;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that confirms every view
   * exists before calling this.
   */
  public ItemShareSubscriptionVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnailBackground, @NonNull ImageView ivThumbnailBig,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvAction,
      @NonNull TextView tvDuration, @NonNull TextView tvFileInfo, @NonNull TextView tvFileName,
      @NonNull TextView tvMore, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivThumbnailBackground = ivThumbnailBackground;
    this.ivThumbnailBig = ivThumbnailBig;
    this.layoutContent = layoutContent;
    this.tvAction = tvAction;
    this.tvDuration = tvDuration;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvMore = tvMore;
    this.vLine = vLine;
  }


  /**
   * Shared by all methods of this class; each method forwards its call only when
   * InstrumentAPI.support accepts this handler together with that method's key string.
   */
  private static transient ISurgeon $surgeonFlag;
  @Override
  @NonNull
  public LinearLayout getRoot() {
   ISurgeon surgeon = $surgeonFlag;
   // The arguments are packed into an Object array, here with this as the only element, and the
   // dispatched result is cast back to LinearLayout.
   if (InstrumentAPI.support(surgeon, "-1758407485")) {return (LinearLayout) surgeon.surgeon$dispatch("-1758407485",new Object[]{this});}
    return rootView;
  }
  @NonNull
  public static ItemShareSubscriptionVideoBinding inflate(@NonNull LayoutInflater inflater) {
   ISurgeon surgeon = $surgeonFlag;
   if (InstrumentAPI.support(surgeon, "2103922117")) {return (ItemShareSubscriptionVideoBinding) surgeon.surgeon$dispatch("2103922117",new Object[]{inflater});}
    // Inflates detached: delegates with a null parent and attachToParent false, so no parent is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSubscriptionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
   ISurgeon surgeon = $surgeonFlag;
   if (InstrumentAPI.support(surgeon, "-2121039718")) {return (ItemShareSubscriptionVideoBinding) surgeon.surgeon$dispatch("-2121039718",new Object[]{inflater,parent,attachToParent});}
    // The tree is always inflated unattached, and attachment is done separately below; the parent,
    // if given, still supplies layout params. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_share_subscription_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a child is missing the exception is thrown
    // while the view is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemShareSubscriptionVideoBinding bind(@NonNull View rootView) {
   ISurgeon surgeon = $surgeonFlag;
   if (InstrumentAPI.support(surgeon, "-284496863")) {return (ItemShareSubscriptionVideoBinding) surgeon.surgeon$dispatch("-284496863",new Object[]{rootView});}
    // Every required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the failing resource
    // id, which skips construction.
    missingId: {
      id = R.id.ivThumbnailBackground;
      // The generic lookup casts the found view to the declared type; a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      ImageView ivThumbnailBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailBackground == null) {
        break missingId;
      }

      id = R.id.ivThumbnailBig;
      ImageView ivThumbnailBig = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailBig == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFileInfo;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires rootView to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ItemShareSubscriptionVideoBinding((LinearLayout) rootView, ivThumbnailBackground,
          ivThumbnailBig, layoutContent, tvAction, tvDuration, tvFileInfo, tvFileName, tvMore,
          vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; for
    // example, a missing tvMore yields a name ending in id/tvMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
