/*
 * Holds typed references to the views of the doc_webview_activity layout, so callers avoid
 * repeated view lookups. Either inflate overload builds the view tree and hands its top view to
 * bind. bind finds each required child by ID and throws if one is absent, so a returned binding
 * never holds a null field. The top view is stored twice, as rootView and as
 * uiCommonBaseDocActivityRoot, and both name the same DTControlContainerLayout instance.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.ui.DTControlContainerLayout;

public final class DocWebviewActivityBinding implements ViewBinding {
  /**
   * Same instance as uiCommonBaseDocActivityRoot, since bind casts the one root view for both
   * fields.
   */
  @NonNull
  public final DTControlContainerLayout rootView;

  @NonNull
  public final EditText editor;

  @NonNull
  public final DTControlContainerLayout uiCommonBaseDocActivityRoot;

  @NonNull
  public final RelativeLayout uiCommonBaseUiActivityContent;

  @NonNull
  public final LinearLayout uiCommonBaseUiActivityRoot;

  @NonNull
  public final WebView webview;

  /**
   * Stores the views exactly as given, with no checks of its own; bind is the path that ensures
   * each view was actually found.
   */
  public DocWebviewActivityBinding(@NonNull DTControlContainerLayout rootView,
      @NonNull EditText editor, @NonNull DTControlContainerLayout uiCommonBaseDocActivityRoot,
      @NonNull RelativeLayout uiCommonBaseUiActivityContent,
      @NonNull LinearLayout uiCommonBaseUiActivityRoot, @NonNull WebView webview) {
    this.rootView = rootView;
    this.editor = editor;
    this.uiCommonBaseDocActivityRoot = uiCommonBaseDocActivityRoot;
    this.uiCommonBaseUiActivityContent = uiCommonBaseUiActivityContent;
    this.uiCommonBaseUiActivityRoot = uiCommonBaseUiActivityRoot;
    this.webview = webview;
  }

  @Override
  @NonNull
  public DTControlContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here and done by hand below. That keeps the returned view
    // the layout's own top view, not the parent, and bind needs that view to cast and search.
    View root = inflater.inflate(R.layout.doc_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocWebviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a break leaves this block, id therefore
    // names the first missing view, and no later lookups run.
    missingId: {
      id = R.id.editor;
      EditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      // The root is not searched for; it is this layout itself. If the layout's top element is not
      // a DTControlContainerLayout, a ClassCastException is thrown instead of the missing-view
      // error.
      DTControlContainerLayout uiCommonBaseDocActivityRoot = (DTControlContainerLayout) rootView;

      id = R.id.ui_common_base_ui_activity_content;
      RelativeLayout uiCommonBaseUiActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonBaseUiActivityContent == null) {
        break missingId;
      }

      id = R.id.ui_common_base_ui_activity_root;
      LinearLayout uiCommonBaseUiActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonBaseUiActivityRoot == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new DocWebviewActivityBinding((DTControlContainerLayout) rootView, editor,
          uiCommonBaseDocActivityRoot, uiCommonBaseUiActivityContent, uiCommonBaseUiActivityRoot,
          webview);
    }
    // Converts the failing ID into its full resource name, for example
    // io.alicloud.databox.note:id/webview, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
