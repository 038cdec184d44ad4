/*
 * Holds typed references to the views of the activity_search_month_view layout: an icon text view,
 * a custom action-bar button, two text views inside a linear block, a frame container and the
 * action bar, plus the root. Both inflate overloads end in bind, which looks up each view by id
 * under the given root and builds the instance only when all are found; otherwise it throws naming
 * the first absent id. Every field is final, so the references stay fixed for the life of the
 * binding.
 */
package com.mivano.databox.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.home.HomeActionBarButton;

public final class ActivitySearchMonthViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final HomeActionBarButton actionButtonMore;

  @NonNull
  public final TextView filePreviewSubtitle;

  @NonNull
  public final TextView filePreviewTitle;

  @NonNull
  public final LinearLayout filePreviewView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout rlActionBar;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so this
   * field and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ActivitySearchMonthViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull HomeActionBarButton actionButtonMore,
      @NonNull TextView filePreviewSubtitle, @NonNull TextView filePreviewTitle,
      @NonNull LinearLayout filePreviewView, @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionButtonMore = actionButtonMore;
    this.filePreviewSubtitle = filePreviewSubtitle;
    this.filePreviewTitle = filePreviewTitle;
    this.filePreviewView = filePreviewView;
    this.frameContainer = frameContainer;
    this.rlActionBar = rlActionBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done
    // separately below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_month_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMonthViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // one; since checks run in the order shown, a layout lacking both action_back and
    // frame_container reports only action_back.
    missingId: {
      id = R.id.action_back;
      DtIconFontTextView actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_button_more;
      HomeActionBarButton actionButtonMore = rootView.findViewById(id);
      if (actionButtonMore == null) {
        break missingId;
      }

      id = R.id.file_preview_subtitle;
      TextView filePreviewSubtitle = rootView.findViewById(id);
      if (filePreviewSubtitle == null) {
        break missingId;
      }

      id = R.id.file_preview_title;
      TextView filePreviewTitle = rootView.findViewById(id);
      if (filePreviewTitle == null) {
        break missingId;
      }

      id = R.id.file_preview_view;
      LinearLayout filePreviewView = rootView.findViewById(id);
      if (filePreviewView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = rootView.findViewById(id);
      if (rlActionBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout; no id lookup is done
      // for this view.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivitySearchMonthViewBinding((RelativeLayout) rootView, actionBack,
          actionButtonMore, filePreviewSubtitle, filePreviewTitle, filePreviewView, frameContainer,
          rlActionBar, rootLayout);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
