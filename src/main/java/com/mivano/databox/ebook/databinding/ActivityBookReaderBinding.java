/*
 * Keeps typed references to the views of the activity_book_reader layout: a FrameLayout root
 * holding two cursor ImageViews, a LinearLayout tip row, a ReaderMenu, a ReadView, a plain View
 * and a TextView. inflate builds the tree from the layout resource and passes the root to bind.
 * bind looks up each child by id and either builds the binding or throws, naming the id that was
 * not found. Each method except the constructor first offers its call to the ISurgeon hook and
 * runs its own body only when the hook declines.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;
import com.mivano.databox.ebook.reader.ReaderMenu;

import io.legado.app.ui.book.read.page.ReadView;

public final class ActivityBookReaderBinding implements ViewBinding {

  /**
   * Shared by all instances. Each method copies it into a local once, so the support check and the
   * dispatch always use the same object.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cursorLeft;

  @NonNull
  public final ImageView cursorRight;

  @NonNull
  public final LinearLayout llProgressBackTips;

  @NonNull
  public final ReaderMenu readMenu;

  @NonNull
  public final ReadView readView;

  @NonNull
  public final View textMenuPosition;

  @NonNull
  public final TextView tvPageTitleTips;

  /**
   * Only stores the references and checks nothing itself; bind is the path that confirms every
   * child exists before calling it.
   */
  public ActivityBookReaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView cursorLeft,
      @NonNull ImageView cursorRight, @NonNull LinearLayout llProgressBackTips,
      @NonNull ReaderMenu readMenu, @NonNull ReadView readView, @NonNull View textMenuPosition,
      @NonNull TextView tvPageTitleTips) {
    this.rootView = rootView;
    this.cursorLeft = cursorLeft;
    this.cursorRight = cursorRight;
    this.llProgressBackTips = llProgressBackTips;
    this.readMenu = readMenu;
    this.readView = readView;
    this.textMenuPosition = textMenuPosition;
    this.tvPageTitleTips = tvPageTitleTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When InstrumentAPI.support accepts this key for the hook, the call is forwarded with the
    // receiver packed into an Object array, and the cast result replaces rootView.
    if (InstrumentAPI.support(surgeon, "-545073621")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-545073621", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "784286981")) {
      return (ActivityBookReaderBinding) surgeon.surgeon$dispatch("784286981", new Object[]{inflater});
    }

    // Passes no parent and no attach, so the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1540967850")) {
      return (ActivityBookReaderBinding) surgeon.surgeon$dispatch("-1540967850", new Object[]{inflater, parent, attachToParent});
    }

    // Inflates with attachToRoot false even when attaching, so parent is used here only to build
    // layout params. The root is then added by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookReaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1837807331")) {
      return (ActivityBookReaderBinding) surgeon.surgeon$dispatch("-1837807331", new Object[]{rootView});
    }

    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's value. For
    // example, if cursor_left and cursor_right are found but ll_progress_back_tips is not, the
    // third break leaves id equal to R.id.ll_progress_back_tips.
    missingId: {
      id = R.id.cursor_left;
      ImageView cursorLeft = ViewBindings.findChildViewById(rootView, id);
      if (cursorLeft == null) {
        break missingId;
      }

      id = R.id.cursor_right;
      ImageView cursorRight = ViewBindings.findChildViewById(rootView, id);
      if (cursorRight == null) {
        break missingId;
      }

      id = R.id.ll_progress_back_tips;
      LinearLayout llProgressBackTips = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBackTips == null) {
        break missingId;
      }

      id = R.id.read_menu;
      ReaderMenu readMenu = ViewBindings.findChildViewById(rootView, id);
      if (readMenu == null) {
        break missingId;
      }

      id = R.id.read_view;
      ReadView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.text_menu_position;
      View textMenuPosition = ViewBindings.findChildViewById(rootView, id);
      if (textMenuPosition == null) {
        break missingId;
      }

      id = R.id.tv_page_title_tips;
      TextView tvPageTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitleTips == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // here even when all seven children were found.
      return new ActivityBookReaderBinding((FrameLayout) rootView, cursorLeft, cursorRight,
          llProgressBackTips, readMenu, readView, textMenuPosition, tvPageTitleTips);
    }
    // Reached only through a break. getResourceName turns the int id back into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
