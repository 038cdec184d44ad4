/*
 * Binds the personal_album_header layout, a ConstraintLayout root with two ImageViews, two
 * TextViews, two LinearLayouts and a RecyclerView, and holds each one in a final field. inflate
 * produces the view tree from the layout resource, attaches it to a parent only when asked, and
 * passes the root to bind. bind resolves each child by ID in a fixed order and throws at the first
 * one that is absent. Each method except the constructor can be taken over by the static
 * $surgeonFlag hook.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class PersonalAlbumHeaderBinding implements ViewBinding {
  /**
   * Static and shared by all bindings of this type; it is checked at the top of every method
   * except the constructor.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView manualAlbumExceedTip;

  @NonNull
  public final TextView order;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final LinearLayout tipContainer;

  /**
   * Parameters must arrive in the order bind passes them; swapping two of the same type, such as
   * close and info, still compiles but binds the wrong view.
   */
  public PersonalAlbumHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView info, @NonNull TextView manualAlbumExceedTip, @NonNull TextView order,
      @NonNull LinearLayout tagsContainer, @NonNull RecyclerView tagsRecyclerView,
      @NonNull LinearLayout tipContainer) {
    this.rootView = rootView;
    this.close = close;
    this.info = info;
    this.manualAlbumExceedTip = manualAlbumExceedTip;
    this.order = order;
    this.tagsContainer = tagsContainer;
    this.tagsRecyclerView = tagsRecyclerView;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If InstrumentAPI.support accepts this key for the hook, surgeon$dispatch runs with the
    // arguments in an Object array, and its result, cast to the return type, replaces the normal
    // body.
    if (InstrumentAPI.support(surgeon, "536027617")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("536027617", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static PersonalAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "509436545")) {
      return (PersonalAlbumHeaderBinding) surgeon.surgeon$dispatch("509436545", new Object[]{inflater});
    }
    // With no parent, the layout's root layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "636362798")) {
      return (PersonalAlbumHeaderBinding) surgeon.surgeon$dispatch("636362798", new Object[]{inflater,parent,Boolean.valueOf(attachToParent)});
    }
    // The root is inflated unattached so that root refers to the layout's own root rather than to
    // the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.personal_album_header, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAlbumHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-81804363")) {
      return (PersonalAlbumHeaderBinding) surgeon.surgeon$dispatch("-81804363", new Object[]{rootView});
    }
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Leaving this block through a break bypasses the return and reaches the throw, with id still
    // set to the ID that failed; if close and info are found but manual_album_exceed_tip is not,
    // the message names manual_album_exceed_tip and the later lookups never run.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.manual_album_exceed_tip;
      TextView manualAlbumExceedTip = ViewBindings.findChildViewById(rootView, id);
      if (manualAlbumExceedTip == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tags_recycler_view;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tip_container;
      LinearLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PersonalAlbumHeaderBinding((ConstraintLayout) rootView, close, info,
          manualAlbumExceedTip, order, tagsContainer, tagsRecyclerView, tipContainer);
    }
    // Converts the failing numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
