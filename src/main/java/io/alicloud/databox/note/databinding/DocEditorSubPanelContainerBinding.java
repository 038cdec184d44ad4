/*
 * Wraps a sub-panel container layout whose root is a SubPanelContainerLayout, together with its
 * back button text view, its back layout and a scrolling content pane. Both inflate overloads
 * route through bind, which requires all three ids beneath the root and throws naming the first
 * one not found, so a returned binding holds no null field.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.SubPanelContainerLayout;

public final class DocEditorSubPanelContainerBinding implements ViewBinding {
  @NonNull
  public final SubPanelContainerLayout rootView;

  @NonNull
  public final TextView backButtonTv;

  @NonNull
  public final ScrollView contentPane;

  @NonNull
  public final LinearLayout subPanelBackLayout;

  /**
   * Stores the four views as given; bind does the presence checks before calling it.
   */
  public DocEditorSubPanelContainerBinding(@NonNull SubPanelContainerLayout rootView,
      @NonNull TextView backButtonTv, @NonNull ScrollView contentPane,
      @NonNull LinearLayout subPanelBackLayout) {
    this.rootView = rootView;
    this.backButtonTv = backButtonTv;
    this.contentPane = contentPane;
    this.subPanelBackLayout = subPanelBackLayout;
  }

  @Override
  @NonNull
  public SubPanelContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocEditorSubPanelContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocEditorSubPanelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root for bind; attaching, when
    // asked, is done by addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.doc_editor_sub_panel_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocEditorSubPanelContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button_tv;
      TextView backButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (backButtonTv == null) {
        break missingId;
      }

      id = R.id.content_pane;
      ScrollView contentPane = ViewBindings.findChildViewById(rootView, id);
      if (contentPane == null) {
        break missingId;
      }

      id = R.id.sub_panel_back_layout;
      LinearLayout subPanelBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (subPanelBackLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a SubPanelContainerLayout, even when all
      // three children were found.
      return new DocEditorSubPanelContainerBinding((SubPanelContainerLayout) rootView, backButtonTv,
          contentPane, subPanelBackLayout);
    }
    // Example: without content_pane the first lookup passes, id then holds content_pane's value,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
