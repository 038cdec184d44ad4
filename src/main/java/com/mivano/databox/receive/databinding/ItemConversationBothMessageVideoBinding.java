/*
 * Gives typed access to the views of the item_conversation_both_message_video layout. The inflate
 * overloads inflate that layout and pass its root to bind. bind looks up fourteen child views by
 * id in a fixed order and wraps them, together with the root, in a new instance. If any view is
 * absent, bind throws a NullPointerException naming the first missing id. Each public method first
 * offers the call to the static hook in $surgeonFlag and returns the hook's result whenever the
 * hook reports support for that method's key.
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

public final class ItemConversationBothMessageVideoBinding implements ViewBinding {
  /**
   * Static hook shared by every instance and every method here. When it does not report support
   * for a method's key, that method runs its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final LinearLayout contextRootLayout;

  @NonNull
  public final ImageView ivAvatarOpposite;

  @NonNull
  public final ImageView ivStatusMine;

  @NonNull
  public final ImageView ivStatusOpposite;

  @NonNull
  public final ImageView ivThumbnailBackground;

  @NonNull
  public final ImageView ivThumbnailBig;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views exactly as given, with no checks. Only bind confirms that each view exists
   * before calling this, so a direct caller must pass views from a matching layout.
   */
  public ItemConversationBothMessageVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextLayout, @NonNull LinearLayout contextRootLayout,
      @NonNull ImageView ivAvatarOpposite, @NonNull ImageView ivStatusMine,
      @NonNull ImageView ivStatusOpposite, @NonNull ImageView ivThumbnailBackground,
      @NonNull ImageView ivThumbnailBig, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvDuration, @NonNull TextView tvFileInfo, @NonNull TextView tvFileName,
      @NonNull TextView tvInfo, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.contextLayout = contextLayout;
    this.contextRootLayout = contextRootLayout;
    this.ivAvatarOpposite = ivAvatarOpposite;
    this.ivStatusMine = ivStatusMine;
    this.ivStatusOpposite = ivStatusOpposite;
    this.ivThumbnailBackground = ivThumbnailBackground;
    this.ivThumbnailBig = ivThumbnailBig;
    this.layoutContent = layoutContent;
    this.tvDuration = tvDuration;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvInfo = tvInfo;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Reads the static field once into a local, so the support check and the dispatch use the same
    // hook even if the field changes between them.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1256363158")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1256363158", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConversationBothMessageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-864354843")) {
      return (ItemConversationBothMessageVideoBinding) surgeon.surgeon$dispatch("-864354843",
          new Object[]{inflater});
    }
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBothMessageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1173292788")) {
      return (ItemConversationBothMessageVideoBinding) surgeon.surgeon$dispatch("-1173292788",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passes false even when attachToParent is true, so inflate returns the layout's own root
    // rather than the parent. The parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.item_conversation_both_message_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view passed here is always the freshly inflated root, whether or not it was attached
    // above.
    return bind(root);
  }

  @NonNull
  public static ItemConversationBothMessageVideoBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1922075117")) {
      return (ItemConversationBothMessageVideoBinding) surgeon.surgeon$dispatch("-1922075117",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching. When a break leaves this block, id still names the
    // view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.contextLayout;
      // findChildViewById returns null when no matching view exists beneath rootView. If a view of
      // another class carries this id, the assignment fails with ClassCastException.
      LinearLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.contextRootLayout;
      LinearLayout contextRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextRootLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatarOpposite;
      ImageView ivAvatarOpposite = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOpposite == null) {
        break missingId;
      }

      id = R.id.ivStatusMine;
      ImageView ivStatusMine = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusMine == null) {
        break missingId;
      }

      id = R.id.ivStatusOpposite;
      ImageView ivStatusOpposite = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusOpposite == null) {
        break missingId;
      }

      id = R.id.ivThumbnailBackground;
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

      // Example: if the layout lacked tvDuration, the eight lookups above would succeed, id would
      // become R.id.tvDuration, and the break would reach the throw with that id.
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

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root that is not a LinearLayout therefore
      // fails here with ClassCastException, but only after all fourteen lookups succeed.
      return new ItemConversationBothMessageVideoBinding((LinearLayout) rootView, contextLayout,
          contextRootLayout, ivAvatarOpposite, ivStatusMine, ivStatusOpposite, ivThumbnailBackground,
          ivThumbnailBig, layoutContent, tvDuration, tvFileInfo, tvFileName, tvInfo, tvStatus,
          tvTime);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
