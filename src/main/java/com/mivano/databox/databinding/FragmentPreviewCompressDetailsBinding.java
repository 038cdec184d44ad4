/*
 * Builds or wraps the compressed-file preview details screen and holds typed references to
 * thirteen of its child views plus its ConstraintLayout root. The inflate overloads have
 * LayoutInflater build the tree from R.layout.fragment_preview_compress_details, attach it to a
 * parent if asked, and then hand it to bind. bind can also be called directly on a tree that
 * already exists. It resolves each child by id and passes them all to the private constructor.
 * Every field is final and set once, so a binding always points at the views that were present
 * when bind ran.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

/**
 * Only bind can create instances, because the constructor is private, and bind throws rather than
 * pass a null child. So every public field is non-null on any instance a caller holds.
 */
public final class FragmentPreviewCompressDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final LinearLayout noData;

  /**
   * normalModeTitle and selectModeTitle are ConstraintLayout Group objects. Changing a Group's
   * visibility changes the visibility of every view it references, so these fields act on whole
   * sets of views.
   */
  @NonNull
  public final Group normalModeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * select and viewTitle are typed as plain View. bind does no cast for them, so any widget type
   * under those ids is accepted.
   */
  @NonNull
  public final View select;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectCount;

  @NonNull
  public final TextView selectFinish;

  @NonNull
  public final Group selectModeTitle;

  @NonNull
  public final TextView unCompressAll;

  @NonNull
  public final View viewTitle;

  private FragmentPreviewCompressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull TextView fileName,
      @NonNull TextView folderName, @NonNull LinearLayout noData,
      @NonNull Group normalModeTitle, @NonNull RecyclerView recyclerView, @NonNull View select,
      @NonNull TextView selectAll, @NonNull TextView selectCount, @NonNull TextView selectFinish,
      @NonNull Group selectModeTitle, @NonNull TextView unCompressAll, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.fileName = fileName;
    this.folderName = folderName;
    this.noData = noData;
    this.normalModeTitle = normalModeTitle;
    this.recyclerView = recyclerView;
    this.select = select;
    this.selectAll = selectAll;
    this.selectCount = selectCount;
    this.selectFinish = selectFinish;
    this.selectModeTitle = selectModeTitle;
    this.unCompressAll = unCompressAll;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPreviewCompressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewCompressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create LayoutParams that suit it. Attaching
    // is deferred with false so the explicit addView below is the only place the root joins a
    // parent.
    View root = inflater.inflate(R.layout.fragment_preview_compress_details, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewCompressDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, and the return inside is reached only when all thirteen lookups succeed. For
    // example, if actionBack and fileName are found but folderName is not, the block exits with id
    // equal to R.id.folderName and the exception names that id.
    missingId: {
      id = R.id.actionBack;
      // findViewById searches rootView itself and all its descendants. The cast throws
      // ClassCastException if the view with this id has another type, so a wrong type fails
      // differently from a missing view.
      DtIconFontTextView actionBack = (DtIconFontTextView) rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = (TextView) rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = (TextView) rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.noData;
      LinearLayout noData = (LinearLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.normalModeTitle;
      Group normalModeTitle = (Group) rootView.findViewById(id);
      if (normalModeTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select;
      View select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = (TextView) rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.selectCount;
      TextView selectCount = (TextView) rootView.findViewById(id);
      if (selectCount == null) {
        break missingId;
      }

      id = R.id.selectFinish;
      TextView selectFinish = (TextView) rootView.findViewById(id);
      if (selectFinish == null) {
        break missingId;
      }

      id = R.id.selectModeTitle;
      Group selectModeTitle = (Group) rootView.findViewById(id);
      if (selectModeTitle == null) {
        break missingId;
      }

      id = R.id.unCompressAll;
      TextView unCompressAll = (TextView) rootView.findViewById(id);
      if (unCompressAll == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      View viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after every child is found. A different root
      // type then fails with ClassCastException, not the missing-view message.
      return new FragmentPreviewCompressDetailsBinding((ConstraintLayout) rootView, actionBack,
          fileName, folderName, noData, normalModeTitle, recyclerView, select, selectAll,
          selectCount, selectFinish, selectModeTitle, unCompressAll, viewTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
