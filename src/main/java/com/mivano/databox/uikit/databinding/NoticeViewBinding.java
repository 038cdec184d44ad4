/*
 * Gives typed access to the views of the notice_view layout, so callers need not look each one up
 * by ID. A caller either passes an existing root to bind, or calls an inflate overload, which
 * inflates the layout and then hands its root to bind. bind checks that seven child views are
 * present and builds the binding only if all of them are found. Each method first consults the
 * static $surgeonFlag hook, and when the hook accepts the method's key, it returns the dispatched
 * result instead of running its own body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class NoticeViewBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method. When InstrumentAPI.support accepts it for that
   * method's key, the arguments (or this, for getRoot) are packed into an Object array and passed
   * to surgeon$dispatch, and the result is cast to the method's return type.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The layout's root, which is what getRoot returns. It is not the same view as the rootView
   * field below.
   */
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final TextView noticeViewContent;

  @NonNull
  public final DtIconFontTextView noticeViewIcon;

  @NonNull
  public final ImageView noticeViewIconButton;

  @NonNull
  public final ImageView noticeViewLeftIcon;

  @NonNull
  public final TextView noticeViewTextButton;

  @NonNull
  public final TextView noticeViewTitle;

  /**
   * The child found under the ID root_view inside the layout, not the layout root. Use getRoot or
   * rootView_ for the root itself.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Stores the views exactly as given and checks nothing. bind is the path that confirms each view
   * exists before calling this.
   */
  public NoticeViewBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView noticeViewContent, @NonNull DtIconFontTextView noticeViewIcon,
      @NonNull ImageView noticeViewIconButton, @NonNull ImageView noticeViewLeftIcon,
      @NonNull TextView noticeViewTextButton, @NonNull TextView noticeViewTitle,
      @NonNull CardView rootView) {
    this.rootView_ = rootView_;
    this.noticeViewContent = noticeViewContent;
    this.noticeViewIcon = noticeViewIcon;
    this.noticeViewIconButton = noticeViewIconButton;
    this.noticeViewLeftIcon = noticeViewLeftIcon;
    this.noticeViewTextButton = noticeViewTextButton;
    this.noticeViewTitle = noticeViewTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-455913513")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-455913513", new Object[]{this});
    }
    return rootView_;
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1901949755")) {
      return (NoticeViewBinding) surgeon.surgeon$dispatch("-1901949755", new Object[]{inflater});
    }
    // Passes no parent and no attach, so the inflated root takes no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "441877810")) {
      return (NoticeViewBinding) surgeon.surgeon$dispatch("441877810",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false still lets parent supply the root's layout parameters, and
    // attaching is then done by the explicit addView. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1802110329")) {
      return (NoticeViewBinding) surgeon.surgeon$dispatch("1802110329", new Object[]{rootView});
    }
    int id;
    // Each step assigns id before its lookup. So when a lookup returns null and breaks out of this
    // labeled block, id still holds the ID of the view that was missing.
    missingId: {
      id = R.id.notice_view_content;
      TextView noticeViewContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewContent == null) {
        break missingId;
      }

      id = R.id.notice_view_icon;
      DtIconFontTextView noticeViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewIcon == null) {
        break missingId;
      }

      id = R.id.notice_view_icon_button;
      ImageView noticeViewIconButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewIconButton == null) {
        break missingId;
      }

      id = R.id.notice_view_left_icon;
      ImageView noticeViewLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewLeftIcon == null) {
        break missingId;
      }

      id = R.id.notice_view_text_button;
      TextView noticeViewTextButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewTextButton == null) {
        break missingId;
      }

      id = R.id.notice_view_title;
      TextView noticeViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewTitle == null) {
        break missingId;
      }

      id = R.id.root_view;
      CardView rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // Only reached once all seven lookups succeed. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new NoticeViewBinding((LinearLayout) rootView, noticeViewContent, noticeViewIcon,
          noticeViewIconButton, noticeViewLeftIcon, noticeViewTextButton, noticeViewTitle,
          rootView2);
    }
    // Turns the failing ID into its full resource name for the message. For example, a missing
    // title view is reported by the resource name of notice_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
