/*
 * Holds a typed reference to the single text view, tv_content, in the
 * item_consume_photos_folder_footer layout, whose root is a FrameLayout. inflate builds that
 * layout and passes its root to bind, which finds tv_content by id and throws naming it if it is
 * absent. Each public method first offers the call to the static $surgeonFlag hook when
 * InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemConsumePhotosFolderFooterBinding implements ViewBinding {
  /**
   * Checked at the start of every public method; a supported key sends the arguments to
   * surgeon$dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  public ItemConsumePhotosFolderFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-644549224")) {
      return (FrameLayout) $surgeonFlag.surgeon$dispatch("-644549224", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemConsumePhotosFolderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "285236875")) {
      return (ItemConsumePhotosFolderFooterBinding) $surgeonFlag.surgeon$dispatch("285236875", new Object[]{inflater});
    } else {
      // With no parent, the root is neither attached nor given layout params by a container.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemConsumePhotosFolderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "253645856")) {
      return (ItemConsumePhotosFolderFooterBinding) $surgeonFlag.surgeon$dispatch("253645856", new Object[]{inflater, parent, attachToParent});
    } else {
      // Attach is false so the inflater returns the footer's own root; it is added to parent below
      // only when asked, which needs parent to be non-null.
      View root = inflater.inflate(R.layout.item_consume_photos_folder_footer, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemConsumePhotosFolderFooterBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-358296967")) {
      return (ItemConsumePhotosFolderFooterBinding) $surgeonFlag.surgeon$dispatch("-358296967", new Object[]{rootView});
    } else {
      // On the first missing view, break out with its id still held in "id".
      int id;
      missingId: {
        // With one lookup, the only id this method can report is tv_content, giving a message
        // ending in <package>:id/tv_content.
        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
          break missingId;
        }

        // Throws ClassCastException if rootView is not a FrameLayout.
        return new ItemConsumePhotosFolderFooterBinding((FrameLayout) rootView, tvContent);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
