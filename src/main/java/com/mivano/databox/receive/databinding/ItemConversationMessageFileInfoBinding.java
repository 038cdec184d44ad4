/*
 * Gives typed access to the views of the item_conversation_message_file_info layout: a thumbnail
 * image and two text views under a LinearLayout root. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds the three children by id and builds the instance, failing with
 * a NullPointerException that names the first missing id. Each public method first offers its call
 * to the static hook and returns the hook's result when the hook supports that method's key.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemConversationMessageFileInfoBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method. A method runs its own body only when the hook
   * does not report support for that method's key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  /**
   * Assigns the given views unchecked. Only bind verifies that they exist in the layout.
   */
  public ItemConversationMessageFileInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "681510788")) {
      return (LinearLayout) surgeon.surgeon$dispatch("681510788", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConversationMessageFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1898872115")) {
      return (ItemConversationMessageFileInfoBinding) surgeon.surgeon$dispatch("1898872115",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationMessageFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "483680672")) {
      return (ItemConversationMessageFileInfoBinding) surgeon.surgeon$dispatch("483680672",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates without attaching, so the returned view is the layout's own root. The parent, if
    // any, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_conversation_message_file_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationMessageFileInfoBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1547750201")) {
      return (ItemConversationMessageFileInfoBinding) surgeon.surgeon$dispatch("1547750201",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is ivThumbnail, tvFileName, tvFileSize. Because id is set before each search, a
    // break leaves it naming the first view that was missing; for example, a missing tvFileSize
    // gives a message ending in id/tvFileSize.
    missingId: {
      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemConversationMessageFileInfoBinding((LinearLayout) rootView, ivThumbnail,
          tvFileName, tvFileSize);
    }
    // Turns the numeric id into a resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
