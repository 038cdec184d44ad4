/*
 * Gives typed access to the views of the doc_webview_fragment layout: a title row with two text
 * views, a content container and the root. Both inflate overloads build the tree and pass its top
 * view to bind. bind resolves the children in a fixed order and stops at the first one missing,
 * raising an error that names that ID. The top view fills both rootView and
 * uiCommonBaseDocActivityRoot, which therefore refer to one object.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.ui.DTControlContainerLayout;

public final class DocWebviewFragmentBinding implements ViewBinding {
  /**
   * Shares its instance with uiCommonBaseDocActivityRoot; both come from the same cast in bind.
   */
  @NonNull
  public final DTControlContainerLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvNoteName;

  @NonNull
  public final DTControlContainerLayout uiCommonBaseDocActivityRoot;

  @NonNull
  public final FrameLayout uiCommonBaseUiActivityContent;

  @NonNull
  public final LinearLayout uiCommonBaseUiActivityRoot;

  /**
   * Assigns the views without validation. Callers that skip bind must supply non-null views
   * themselves to honour the annotations.
   */
  public DocWebviewFragmentBinding(@NonNull DTControlContainerLayout rootView,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvComplete,
      @NonNull TextView tvNoteName, @NonNull DTControlContainerLayout uiCommonBaseDocActivityRoot,
      @NonNull FrameLayout uiCommonBaseUiActivityContent,
      @NonNull LinearLayout uiCommonBaseUiActivityRoot) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvComplete = tvComplete;
    this.tvNoteName = tvNoteName;
    this.uiCommonBaseDocActivityRoot = uiCommonBaseDocActivityRoot;
    this.uiCommonBaseUiActivityContent = uiCommonBaseUiActivityContent;
    this.uiCommonBaseUiActivityRoot = uiCommonBaseUiActivityRoot;
  }

  @Override
  @NonNull
  public DTControlContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root view carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the returned view the layout root, which
    // bind needs for its cast and searches.
    View root = inflater.inflate(R.layout.doc_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocWebviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID of the view that was
    // not found. Views earlier in the order are found, and later ones are never searched.
    missingId: {
      // The title row is checked first, so a layout missing several views reports layoutTitle
      // before the others.
      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvNoteName;
      TextView tvNoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteName == null) {
        break missingId;
      }

      // This is a cast, not a search, because the root itself is that view. A root of another type
      // fails with ClassCastException rather than the missing-view error.
      DTControlContainerLayout uiCommonBaseDocActivityRoot = (DTControlContainerLayout) rootView;

      // The content container is typed FrameLayout here, whereas the activity binding types the
      // same ID as a RelativeLayout. The type in this file must match the element in this layout,
      // or the assignment fails with a ClassCastException.
      id = R.id.ui_common_base_ui_activity_content;
      FrameLayout uiCommonBaseUiActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonBaseUiActivityContent == null) {
        break missingId;
      }

      id = R.id.ui_common_base_ui_activity_root;
      LinearLayout uiCommonBaseUiActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonBaseUiActivityRoot == null) {
        break missingId;
      }

      return new DocWebviewFragmentBinding((DTControlContainerLayout) rootView, layoutTitle,
          tvComplete, tvNoteName, uiCommonBaseDocActivityRoot, uiCommonBaseUiActivityContent,
          uiCommonBaseUiActivityRoot);
    }
    // For example, a missing tvComplete yields a message ending in id/tvComplete, qualified by the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
