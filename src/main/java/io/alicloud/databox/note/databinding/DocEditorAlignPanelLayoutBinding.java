/*
 * Holds the eight TextViews of the editor's alignment panel next to its LinearLayout root, each in
 * a final field set once by the constructor. Callers either use inflate, which builds the tree and
 * then calls bind, or call bind directly on a tree that already exists. bind looks up the views in
 * a fixed order. It either returns a binding holding all eight or throws NullPointerException
 * naming the first id it could not find.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;

public final class DocEditorAlignPanelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView alignPanelAlignBothEndTv;

  @NonNull
  public final TextView alignPanelAlignLeftTv;

  @NonNull
  public final TextView alignPanelAlignMiddleTv;

  @NonNull
  public final TextView alignPanelAlignRightTv;

  @NonNull
  public final TextView alignPanelIndentLeftTv;

  @NonNull
  public final TextView alignPanelIndentRightTv;

  @NonNull
  public final TextView alignPanelOlistTv;

  @NonNull
  public final TextView alignPanelUlistTv;

  public DocEditorAlignPanelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alignPanelAlignBothEndTv, @NonNull TextView alignPanelAlignLeftTv,
      @NonNull TextView alignPanelAlignMiddleTv, @NonNull TextView alignPanelAlignRightTv,
      @NonNull TextView alignPanelIndentLeftTv, @NonNull TextView alignPanelIndentRightTv,
      @NonNull TextView alignPanelOlistTv, @NonNull TextView alignPanelUlistTv) {
    this.rootView = rootView;
    this.alignPanelAlignBothEndTv = alignPanelAlignBothEndTv;
    this.alignPanelAlignLeftTv = alignPanelAlignLeftTv;
    this.alignPanelAlignMiddleTv = alignPanelAlignMiddleTv;
    this.alignPanelAlignRightTv = alignPanelAlignRightTv;
    this.alignPanelIndentLeftTv = alignPanelIndentLeftTv;
    this.alignPanelIndentRightTv = alignPanelIndentRightTv;
    this.alignPanelOlistTv = alignPanelOlistTv;
    this.alignPanelUlistTv = alignPanelUlistTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, then binds the result.
   */
  @NonNull
  public static DocEditorAlignPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocEditorAlignPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the panel's own root, not parent, which is what bind needs;
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.doc_editor_align_panel_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocEditorAlignPanelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If align_panel_indent_left_tv is absent, the four lookups before it succeed, id holds its
    // value when the break runs, and the error names it even if views after it are also absent.
    missingId: {
      id = R.id.align_panel_align_both_end_tv;
      TextView alignPanelAlignBothEndTv = ViewBindings.findChildViewById(rootView, id);
      if (alignPanelAlignBothEndTv == null) {
        break missingId;
      }

      id = R.id.align_panel_align_left_tv;
      TextView alignPanelAlignLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (alignPanelAlignLeftTv == null) {
        break missingId;
      }

      id = R.id.align_panel_align_middle_tv;
      TextView alignPanelAlignMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (alignPanelAlignMiddleTv == null) {
        break missingId;
      }

      id = R.id.align_panel_align_right_tv;
      TextView alignPanelAlignRightTv = ViewBindings.findChildViewById(rootView, id);
      if (alignPanelAlignRightTv == null) {
        break missingId;
      }

      id = R.id.align_panel_indent_left_tv;
      TextView alignPanelIndentLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (alignPanelIndentLeftTv == null) {
        break missingId;
      }

      id = R.id.align_panel_indent_right_tv;
      TextView alignPanelIndentRightTv = ViewBindings.findChildViewById(rootView, id);
      if (alignPanelIndentRightTv == null) {
        break missingId;
      }

      id = R.id.align_panel_olist_tv;
      TextView alignPanelOlistTv = ViewBindings.findChildViewById(rootView, id);
      if (alignPanelOlistTv == null) {
        break missingId;
      }

      id = R.id.align_panel_ulist_tv;
      TextView alignPanelUlistTv = ViewBindings.findChildViewById(rootView, id);
      if (alignPanelUlistTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast requires the panel's root to
      // be a LinearLayout or a ClassCastException is thrown.
      return new DocEditorAlignPanelLayoutBinding((LinearLayout) rootView, alignPanelAlignBothEndTv,
          alignPanelAlignLeftTv, alignPanelAlignMiddleTv, alignPanelAlignRightTv,
          alignPanelIndentLeftTv, alignPanelIndentRightTv, alignPanelOlistTv, alignPanelUlistTv);
    }
    // The numeric id is turned into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
