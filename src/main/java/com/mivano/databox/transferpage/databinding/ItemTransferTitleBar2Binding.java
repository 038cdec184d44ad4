/*
 * Binds the item_transfer_title_bar2 layout, whose root is a LinearLayout containing four
 * TextViews and a RelativeLayout. inflate creates the tree and delegates to bind. bind finds each
 * child by id in declaration order and builds the binding, or throws NullPointerException naming
 * the first missing id. getRoot returns the LinearLayout. Every method can instead be served by
 * the static $surgeonFlag when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

@SuppressWarnings("all")
public final class ItemTransferTitleBar2Binding implements ViewBinding {
  /**
   * This field is shared by the instance method getRoot and the static methods. When its key is
   * supported, each method dispatches its arguments here and returns the result cast to its own
   * return type.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView checkDownloadedFile;

  @NonNull
  public final TextView completedAllClear;

  @NonNull
  public final TextView completedFileCount;

  @NonNull
  public final TextView completedListTitle;

  /**
   * Unlike workingTitleBar in ItemTransferTitleBarNormalUploadBinding, this RelativeLayout is
   * found as a descendant of the root, which is a separate LinearLayout.
   */
  @NonNull
  public final RelativeLayout completedTitleBar;

  /**
   * The constructor assigns the fields without checking them, so only bind ensures that each view
   * really belongs to the layout.
   */
  public ItemTransferTitleBar2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView checkDownloadedFile, @NonNull TextView completedAllClear,
      @NonNull TextView completedFileCount, @NonNull TextView completedListTitle,
      @NonNull RelativeLayout completedTitleBar) {
    this.rootView = rootView;
    this.checkDownloadedFile = checkDownloadedFile;
    this.completedAllClear = completedAllClear;
    this.completedFileCount = completedFileCount;
    this.completedListTitle = completedListTitle;
    this.completedTitleBar = completedTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "-347703775")) {
      return (LinearLayout) this.$surgeonFlag.surgeon$dispatch("-347703775", new Object[] {
        this
      });
    }
    return rootView;
  }

  @NonNull
  public static ItemTransferTitleBar2Binding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(ItemTransferTitleBar2Binding.$surgeonFlag, "-1223757503")) {
      return (ItemTransferTitleBar2Binding) ItemTransferTitleBar2Binding.$surgeonFlag.surgeon$dispatch("-1223757503", new Object[] {
        inflater
      });
    }
    // Delegating with a null parent and false means the root has no parent-derived layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTitleBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(ItemTransferTitleBar2Binding.$surgeonFlag, "-773258982")) {
      return (ItemTransferTitleBar2Binding) ItemTransferTitleBar2Binding.$surgeonFlag.surgeon$dispatch("-773258982", new Object[] {
        inflater,
      parent,
      Boolean.valueOf(attachToParent)
      });
    }
    // The view is inflated unattached and added by hand when requested. A null parent combined
    // with attachToParent set to true throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_transfer_title_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTitleBar2Binding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(ItemTransferTitleBar2Binding.$surgeonFlag, "857056801")) {
      return (ItemTransferTitleBar2Binding) ItemTransferTitleBar2Binding.$surgeonFlag.surgeon$dispatch("857056801", new Object[] {
        rootView
      });
    }

    int id;
    // The break leaves id holding the id that failed. For example, if completed_file_count is
    // missing, check_downloaded_file and completed_all_clear are found first, the break happens at
    // the third lookup, and the message names completed_file_count.
    missingId: {
      id = R.id.check_downloaded_file;
      TextView checkDownloadedFile = ViewBindings.findChildViewById(rootView, id);
      if (checkDownloadedFile == null) {
        break missingId;
      }

      id = R.id.completed_all_clear;
      TextView completedAllClear = ViewBindings.findChildViewById(rootView, id);
      if (completedAllClear == null) {
        break missingId;
      }

      id = R.id.completed_file_count;
      TextView completedFileCount = ViewBindings.findChildViewById(rootView, id);
      if (completedFileCount == null) {
        break missingId;
      }

      id = R.id.completed_list_title;
      TextView completedListTitle = ViewBindings.findChildViewById(rootView, id);
      if (completedListTitle == null) {
        break missingId;
      }

      id = R.id.completed_title_bar;
      RelativeLayout completedTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (completedTitleBar == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemTransferTitleBar2Binding((LinearLayout) rootView, checkDownloadedFile,
          completedAllClear, completedFileCount, completedListTitle, completedTitleBar);
    }
    // The numeric id is converted to its full resource name so the exception says which view was
    // missing. getResourceName itself throws Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
