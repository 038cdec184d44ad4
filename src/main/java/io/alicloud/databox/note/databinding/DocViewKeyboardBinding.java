/*
 * Binds a keyboard toolbar layout rooted in a LinearLayout: an icon image, two
 * PanelContainerLayout containers, a RelativeLayout toolbar container, a split-line view and a
 * DTHorizontalToolBarScrollView. The inflate overloads inflate the layout and defer to bind, which
 * checks the six ids in field order and throws naming the first one absent; otherwise it passes
 * the views to the constructor, which only stores them.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.PanelContainerLayout;
import io.alicloud.databox.note.toolbar.ui.DTHorizontalToolBarScrollView;

public final class DocViewKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView floatingBarItemKeyboardIcon;

  /**
   * Both panel containers share one type, so they differ only by id; swapping the two ids in bind
   * would swap the panels with no type error.
   */
  @NonNull
  public final PanelContainerLayout mainPanelContainerLl;

  @NonNull
  public final PanelContainerLayout popupPanelContainerLl;

  @NonNull
  public final RelativeLayout toolbarViewContainerLayout;

  /**
   * Declared as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View toolbarViewContentSplitLine;

  @NonNull
  public final DTHorizontalToolBarScrollView toolbarViewLayout;

  public DocViewKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView floatingBarItemKeyboardIcon,
      @NonNull PanelContainerLayout mainPanelContainerLl,
      @NonNull PanelContainerLayout popupPanelContainerLl,
      @NonNull RelativeLayout toolbarViewContainerLayout, @NonNull View toolbarViewContentSplitLine,
      @NonNull DTHorizontalToolBarScrollView toolbarViewLayout) {
    this.rootView = rootView;
    this.floatingBarItemKeyboardIcon = floatingBarItemKeyboardIcon;
    this.mainPanelContainerLl = mainPanelContainerLl;
    this.popupPanelContainerLl = popupPanelContainerLl;
    this.toolbarViewContainerLayout = toolbarViewContainerLayout;
    this.toolbarViewContentSplitLine = toolbarViewContentSplitLine;
    this.toolbarViewLayout = toolbarViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocViewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not applied and the view stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; addView below
    // performs the attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.doc_view_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocViewKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.floating_bar_item_keyboard_icon;
      ImageView floatingBarItemKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingBarItemKeyboardIcon == null) {
        break missingId;
      }

      id = R.id.main_panel_container_ll;
      // The local's type drives the generic lookup, so a view with this id of a class other than
      // PanelContainerLayout throws ClassCastException here.
      PanelContainerLayout mainPanelContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (mainPanelContainerLl == null) {
        break missingId;
      }

      id = R.id.popup_panel_container_ll;
      PanelContainerLayout popupPanelContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (popupPanelContainerLl == null) {
        break missingId;
      }

      id = R.id.toolbar_view_container_layout;
      RelativeLayout toolbarViewContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewContainerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_view_content_split_line;
      View toolbarViewContentSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewContentSplitLine == null) {
        break missingId;
      }

      id = R.id.toolbar_view_layout;
      DTHorizontalToolBarScrollView toolbarViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws; this is reached only when all six
      // lookups returned views.
      return new DocViewKeyboardBinding((LinearLayout) rootView, floatingBarItemKeyboardIcon,
          mainPanelContainerLl, popupPanelContainerLl, toolbarViewContainerLayout,
          toolbarViewContentSplitLine, toolbarViewLayout);
    }
    // id still holds the last value set before the break, so the message names the first view not
    // found, for example toolbar_view_layout when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
