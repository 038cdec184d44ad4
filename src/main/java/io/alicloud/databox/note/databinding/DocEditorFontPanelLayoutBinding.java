/*
 * Inflates or attaches a grid layout and gathers 25 FrameLayout cells from it into one object of
 * final fields, so callers reach each cell without repeated id lookups. Both inflate overloads end
 * in bind, the one shown path that looks views up: it walks a fixed list of ids, stops at the
 * first one not found under the root and throws, so an instance built there never holds a null
 * reference. The root must be a GridLayout or the final cast fails. Instances keep no other state,
 * and nothing changes after construction.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;

/**
 * Every reference is final and set once in the constructor, so a binding reflects the view tree as
 * it stood when bind ran; views added or replaced under the root later are not picked up.
 */
public final class DocEditorFontPanelLayoutBinding implements ViewBinding {
  /**
   * Kept as the concrete GridLayout type so getRoot can hand it back without a cast at the call
   * site.
   */
  @NonNull
  public final GridLayout rootView;

  /**
   * The 25 fields from here on hold FrameLayout cells of the grid; the views with these ids must
   * really be FrameLayouts, since bind assigns each lookup to a FrameLayout local.
   */
  @NonNull
  public final FrameLayout fontPanelBlockquoteTv;

  @NonNull
  public final FrameLayout fontPanelBoldTv;

  @NonNull
  public final FrameLayout fontPanelCameraTv;

  @NonNull
  public final FrameLayout fontPanelDelTv;

  @NonNull
  public final FrameLayout fontPanelDownwardTv;

  @NonNull
  public final FrameLayout fontPanelEnter;

  @NonNull
  public final FrameLayout fontPanelFoldTv;

  @NonNull
  public final FrameLayout fontPanelHlineTv;

  @NonNull
  public final FrameLayout fontPanelIndentLeftTv;

  @NonNull
  public final FrameLayout fontPanelInindentRightTv;

  @NonNull
  public final FrameLayout fontPanelItalicTv;

  @NonNull
  public final FrameLayout fontPanelOlistTv;

  @NonNull
  public final FrameLayout fontPanelPenTv;

  @NonNull
  public final FrameLayout fontPanelSharpTv;

  @NonNull
  public final FrameLayout fontPanelSpaceTv;

  @NonNull
  public final FrameLayout fontPanelStrickoutTv;

  @NonNull
  public final FrameLayout fontPanelTextTv;

  @NonNull
  public final FrameLayout fontPanelTitle1Tv;

  @NonNull
  public final FrameLayout fontPanelTitle2Tv;

  @NonNull
  public final FrameLayout fontPanelTitle3Tv;

  @NonNull
  public final FrameLayout fontPanelTitle4Tv;

  @NonNull
  public final FrameLayout fontPanelTodoTv;

  @NonNull
  public final FrameLayout fontPanelUnderlineTv;

  @NonNull
  public final FrameLayout fontPanelUploadTv;

  @NonNull
  public final FrameLayout fontPanelUpward;

  /**
   * Stores each argument as given and checks nothing itself; bind is what makes sure every view
   * was found before calling it.
   */
  public DocEditorFontPanelLayoutBinding(@NonNull GridLayout rootView,
      @NonNull FrameLayout fontPanelBlockquoteTv, @NonNull FrameLayout fontPanelBoldTv,
      @NonNull FrameLayout fontPanelCameraTv, @NonNull FrameLayout fontPanelDelTv,
      @NonNull FrameLayout fontPanelDownwardTv, @NonNull FrameLayout fontPanelEnter,
      @NonNull FrameLayout fontPanelFoldTv, @NonNull FrameLayout fontPanelHlineTv,
      @NonNull FrameLayout fontPanelIndentLeftTv, @NonNull FrameLayout fontPanelInindentRightTv,
      @NonNull FrameLayout fontPanelItalicTv, @NonNull FrameLayout fontPanelOlistTv,
      @NonNull FrameLayout fontPanelPenTv, @NonNull FrameLayout fontPanelSharpTv,
      @NonNull FrameLayout fontPanelSpaceTv, @NonNull FrameLayout fontPanelStrickoutTv,
      @NonNull FrameLayout fontPanelTextTv, @NonNull FrameLayout fontPanelTitle1Tv,
      @NonNull FrameLayout fontPanelTitle2Tv, @NonNull FrameLayout fontPanelTitle3Tv,
      @NonNull FrameLayout fontPanelTitle4Tv, @NonNull FrameLayout fontPanelTodoTv,
      @NonNull FrameLayout fontPanelUnderlineTv, @NonNull FrameLayout fontPanelUploadTv,
      @NonNull FrameLayout fontPanelUpward) {
    this.rootView = rootView;
    this.fontPanelBlockquoteTv = fontPanelBlockquoteTv;
    this.fontPanelBoldTv = fontPanelBoldTv;
    this.fontPanelCameraTv = fontPanelCameraTv;
    this.fontPanelDelTv = fontPanelDelTv;
    this.fontPanelDownwardTv = fontPanelDownwardTv;
    this.fontPanelEnter = fontPanelEnter;
    this.fontPanelFoldTv = fontPanelFoldTv;
    this.fontPanelHlineTv = fontPanelHlineTv;
    this.fontPanelIndentLeftTv = fontPanelIndentLeftTv;
    this.fontPanelInindentRightTv = fontPanelInindentRightTv;
    this.fontPanelItalicTv = fontPanelItalicTv;
    this.fontPanelOlistTv = fontPanelOlistTv;
    this.fontPanelPenTv = fontPanelPenTv;
    this.fontPanelSharpTv = fontPanelSharpTv;
    this.fontPanelSpaceTv = fontPanelSpaceTv;
    this.fontPanelStrickoutTv = fontPanelStrickoutTv;
    this.fontPanelTextTv = fontPanelTextTv;
    this.fontPanelTitle1Tv = fontPanelTitle1Tv;
    this.fontPanelTitle2Tv = fontPanelTitle2Tv;
    this.fontPanelTitle3Tv = fontPanelTitle3Tv;
    this.fontPanelTitle4Tv = fontPanelTitle4Tv;
    this.fontPanelTodoTv = fontPanelTodoTv;
    this.fontPanelUnderlineTv = fontPanelUnderlineTv;
    this.fontPanelUploadTv = fontPanelUploadTv;
    this.fontPanelUpward = fontPanelUpward;
  }

  /**
   * Returns the same GridLayout that was passed to bind, narrowed from the plain View that the
   * interface declares.
   */
  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the view is left detached; the caller must add it somewhere to show it.
   */
  @NonNull
  public static DocEditorFontPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocEditorFontPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: with true, LayoutInflater
    // would return the parent instead of the layout's root, and bind would then search the wrong
    // view. A non-null parent is still passed so the root gets layout params built for that
    // parent.
    View root = inflater.inflate(R.layout.doc_editor_font_panel_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any required id, bind still throws here after the root was added to
    // parent, so the view stays attached.
    return bind(root);
  }

  /**
   * Looks up all 25 ids in field order beneath rootView and builds the binding only when every one
   * is found. Example: if font_panel_bold_tv is absent, the first lookup succeeds, the second sets
   * id to that resource and breaks, and the method throws naming font_panel_bold_tv; no later id
   * is tried.
   */
  @NonNull
  public static DocEditorFontPanelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed;
      // moving the assignment after the lookup would report the previous id.
      id = R.id.font_panel_blockquote_tv;
      // findChildViewById is generic and takes FrameLayout from this local's type, so a view with
      // this id of another class fails with ClassCastException here rather than at a later use.
      FrameLayout fontPanelBlockquoteTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelBlockquoteTv == null) {
        break missingId;
      }

      id = R.id.font_panel_bold_tv;
      FrameLayout fontPanelBoldTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelBoldTv == null) {
        break missingId;
      }

      id = R.id.font_panel_camera_tv;
      FrameLayout fontPanelCameraTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelCameraTv == null) {
        break missingId;
      }

      id = R.id.font_panel_del_tv;
      FrameLayout fontPanelDelTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelDelTv == null) {
        break missingId;
      }

      id = R.id.font_panel_downward_tv;
      FrameLayout fontPanelDownwardTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelDownwardTv == null) {
        break missingId;
      }

      id = R.id.font_panel_enter;
      FrameLayout fontPanelEnter = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelEnter == null) {
        break missingId;
      }

      id = R.id.font_panel_fold_tv;
      FrameLayout fontPanelFoldTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelFoldTv == null) {
        break missingId;
      }

      id = R.id.font_panel_hline_tv;
      FrameLayout fontPanelHlineTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelHlineTv == null) {
        break missingId;
      }

      id = R.id.font_panel_indent_left_tv;
      FrameLayout fontPanelIndentLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelIndentLeftTv == null) {
        break missingId;
      }

      id = R.id.font_panel_inindent_right_tv;
      FrameLayout fontPanelInindentRightTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelInindentRightTv == null) {
        break missingId;
      }

      id = R.id.font_panel_italic_tv;
      FrameLayout fontPanelItalicTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelItalicTv == null) {
        break missingId;
      }

      id = R.id.font_panel_olist_tv;
      FrameLayout fontPanelOlistTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelOlistTv == null) {
        break missingId;
      }

      id = R.id.font_panel_pen_tv;
      FrameLayout fontPanelPenTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelPenTv == null) {
        break missingId;
      }

      id = R.id.font_panel_sharp_tv;
      FrameLayout fontPanelSharpTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelSharpTv == null) {
        break missingId;
      }

      id = R.id.font_panel_space_tv;
      FrameLayout fontPanelSpaceTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelSpaceTv == null) {
        break missingId;
      }

      id = R.id.font_panel_strickout_tv;
      FrameLayout fontPanelStrickoutTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelStrickoutTv == null) {
        break missingId;
      }

      id = R.id.font_panel_text_tv;
      FrameLayout fontPanelTextTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelTextTv == null) {
        break missingId;
      }

      id = R.id.font_panel_title1_tv;
      FrameLayout fontPanelTitle1Tv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelTitle1Tv == null) {
        break missingId;
      }

      id = R.id.font_panel_title2_tv;
      FrameLayout fontPanelTitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelTitle2Tv == null) {
        break missingId;
      }

      id = R.id.font_panel_title3_tv;
      FrameLayout fontPanelTitle3Tv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelTitle3Tv == null) {
        break missingId;
      }

      id = R.id.font_panel_title4_tv;
      FrameLayout fontPanelTitle4Tv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelTitle4Tv == null) {
        break missingId;
      }

      id = R.id.font_panel_todo_tv;
      FrameLayout fontPanelTodoTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelTodoTv == null) {
        break missingId;
      }

      id = R.id.font_panel_underline_tv;
      FrameLayout fontPanelUnderlineTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelUnderlineTv == null) {
        break missingId;
      }

      id = R.id.font_panel_upload_tv;
      FrameLayout fontPanelUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelUploadTv == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 25 locals are non-null.
      id = R.id.font_panel_upward;
      FrameLayout fontPanelUpward = ViewBindings.findChildViewById(rootView, id);
      if (fontPanelUpward == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a GridLayout; the id checks above
      // pass whatever the root's own type is.
      return new DocEditorFontPanelLayoutBinding((GridLayout) rootView, fontPanelBlockquoteTv,
          fontPanelBoldTv, fontPanelCameraTv, fontPanelDelTv, fontPanelDownwardTv, fontPanelEnter,
          fontPanelFoldTv, fontPanelHlineTv, fontPanelIndentLeftTv, fontPanelInindentRightTv,
          fontPanelItalicTv, fontPanelOlistTv, fontPanelPenTv, fontPanelSharpTv, fontPanelSpaceTv,
          fontPanelStrickoutTv, fontPanelTextTv, fontPanelTitle1Tv, fontPanelTitle2Tv,
          fontPanelTitle3Tv, fontPanelTitle4Tv, fontPanelTodoTv, fontPanelUnderlineTv,
          fontPanelUploadTv, fontPanelUpward);
    }
    // Only reached through a break; getResourceName turns the stored int into a readable name of
    // the form package:id/entry, for example ending in id/font_panel_todo_tv when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
