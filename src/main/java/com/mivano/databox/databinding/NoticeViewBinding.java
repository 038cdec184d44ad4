/*
 * Holds the five child views of the notice_view layout, under a LinearLayout root: two TextViews
 * for text, two DtIconFontTextView instances and a TextView used in a button position. inflate
 * creates the tree, optionally attaches it, and passes the root to bind. bind resolves the
 * children by id in a fixed order and returns an instance only when all are present. Otherwise it
 * throws with the first missing id's resource name.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class NoticeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeViewContent;

  /**
   * Two of the five children are typed as DtIconFontTextView. If a plain TextView sits under these
   * ids, bind throws ClassCastException at the assignment, not the missing-id exception.
   */
  @NonNull
  public final DtIconFontTextView noticeViewIcon;

  @NonNull
  public final DtIconFontTextView noticeViewIconButton;

  @NonNull
  public final TextView noticeViewTextButton;

  @NonNull
  public final TextView noticeViewTitle;

  private NoticeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeViewContent,
      @NonNull DtIconFontTextView noticeViewIcon,
      @NonNull DtIconFontTextView noticeViewIconButton, @NonNull TextView noticeViewTextButton,
      @NonNull TextView noticeViewTitle) {
    this.rootView = rootView;
    this.noticeViewContent = noticeViewContent;
    this.noticeViewIcon = noticeViewIcon;
    this.noticeViewIconButton = noticeViewIconButton;
    this.noticeViewTextButton = noticeViewTextButton;
    this.noticeViewTitle = noticeViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it.
    // Attaching is left to the explicit addView so that bind always receives the new root itself.
    View root = inflater.inflate(R.layout.notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notice_view_content;
      TextView noticeViewContent = rootView.findViewById(id);
      if (noticeViewContent == null) {
        break missingId;
      }

      // Searched second. If notice_view_content exists but notice_view_icon does not, id equals
      // R.id.notice_view_icon at the break, and the last three ids are never looked up.
      id = R.id.notice_view_icon;
      DtIconFontTextView noticeViewIcon = rootView.findViewById(id);
      if (noticeViewIcon == null) {
        break missingId;
      }

      id = R.id.notice_view_icon_button;
      DtIconFontTextView noticeViewIconButton = rootView.findViewById(id);
      if (noticeViewIconButton == null) {
        break missingId;
      }

      id = R.id.notice_view_text_button;
      TextView noticeViewTextButton = rootView.findViewById(id);
      if (noticeViewTextButton == null) {
        break missingId;
      }

      id = R.id.notice_view_title;
      TextView noticeViewTitle = rootView.findViewById(id);
      if (noticeViewTitle == null) {
        break missingId;
      }

      // Cast deferred until every child is found. A root other than LinearLayout throws
      // ClassCastException at this point.
      return new NoticeViewBinding((LinearLayout) rootView, noticeViewContent, noticeViewIcon,
          noticeViewIconButton, noticeViewTextButton, noticeViewTitle);
    }
    // Only reachable through a break, so id is the id that findViewById failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
