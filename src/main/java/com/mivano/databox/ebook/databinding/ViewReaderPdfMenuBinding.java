/*
 * Wraps an inflated PDF reader menu layout so that each required child view can be reached through
 * a typed final field, with no repeated lookups. The static bind method resolves every child by
 * resource ID from a given root and hands them all to the constructor. Both inflate overloads
 * build the view tree from the layout resource and then route it through bind, so every path that
 * creates an instance runs the same lookups. getRoot returns the ConstraintLayout the lookups
 * started from. The static methods and getRoot first consult the shared static $surgeonFlag and
 * may return its dispatch result instead of running their own body.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;
import com.mivano.databox.uikit.widgets.LuminoSeekBar;

import io.legado.app.ui.widget.TitleBar;

public final class ViewReaderPdfMenuBinding implements ViewBinding {

  /**
   * Shared by all instances and static methods; a method forwards to surgeon$dispatch only when
   * InstrumentAPI.support accepts this object together with that method's key string.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final CoordinatorLayout bottomContainer;

  @NonNull
  public final FrameLayout bottomFragmentContainer;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivOrientation;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final LinearLayout llCatalog;

  @NonNull
  public final LinearLayout llMenuContainer;

  @NonNull
  public final LinearLayout llOrientation;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final LinearLayout llProgressLoading;

  @NonNull
  public final LinearLayout llProgressTips;

  @NonNull
  public final LuminoSeekBar seekBarPageProgress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPageProgressTips;

  @NonNull
  public final TextView tvPageTips;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvProgressLoading;

  @NonNull
  public final View vwMenuBg;

  /**
   * Set from the view passed to bind, cast to ConstraintLayout; getRoot returns this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this from the same view object as rootView, so both fields refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vwMenuRoot;

  /**
   * Stores each reference as given, with no checks, so non-null arguments depend on the caller;
   * bind only reaches this call after every lookup has returned non-null.
   */
  public ViewReaderPdfMenuBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final CoordinatorLayout bottomContainer,
      @NonNull final FrameLayout bottomFragmentContainer,
      @NonNull final LinearLayout bottomMenu,
      @NonNull final LinearLayout bottomSheetContainer,
      @NonNull final LinearLayout bottomSheetContent,
      @NonNull final FrameLayout flProgress,
      @NonNull final ImageView ivCatalog,
      @NonNull final ImageView ivOrientation,
      @NonNull final ImageView ivProgress,
      @NonNull final LinearLayout llButtonContainer,
      @NonNull final LinearLayout llCatalog,
      @NonNull final LinearLayout llMenuContainer,
      @NonNull final LinearLayout llOrientation,
      @NonNull final LinearLayout llProgress,
      @NonNull final LinearLayout llProgressContainer,
      @NonNull final LinearLayout llProgressLoading,
      @NonNull final LinearLayout llProgressTips,
      @NonNull final LuminoSeekBar seekBarPageProgress,
      @NonNull final TitleBar titleBar,
      @NonNull final TextView tvNext,
      @NonNull final TextView tvPageProgressTips,
      @NonNull final TextView tvPageTips,
      @NonNull final TextView tvPre,
      @NonNull final TextView tvProgressLoading,
      @NonNull final View vwMenuBg,
      @NonNull final ConstraintLayout vwMenuRoot) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.bottomMenu = bottomMenu;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.flProgress = flProgress;
    this.ivCatalog = ivCatalog;
    this.ivOrientation = ivOrientation;
    this.ivProgress = ivProgress;
    this.llButtonContainer = llButtonContainer;
    this.llCatalog = llCatalog;
    this.llMenuContainer = llMenuContainer;
    this.llOrientation = llOrientation;
    this.llProgress = llProgress;
    this.llProgressContainer = llProgressContainer;
    this.llProgressLoading = llProgressLoading;
    this.llProgressTips = llProgressTips;
    this.seekBarPageProgress = seekBarPageProgress;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
    this.tvPageProgressTips = tvPageProgressTips;
    this.tvPageTips = tvPageTips;
    this.tvPre = tvPre;
    this.tvProgressLoading = tvProgressLoading;
    this.vwMenuBg = vwMenuBg;
    this.vwMenuRoot = vwMenuRoot;
  }

  /**
   * Looks up each of the 25 named children in a fixed order and builds the binding only when all
   * are found; otherwise it throws NullPointerException naming the first missing ID.
   */
  @NonNull
  public static ViewReaderPdfMenuBinding bind(@NonNull final View view) {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, its result is cast and returned and none of the lookups
    // below run.
    if (InstrumentAPI.support(surgeon, "-259283431")) {
      return (ViewReaderPdfMenuBinding) surgeon.surgeon$dispatch("-259283431", new Object[]{view});
    }
    // viewId is reassigned before each lookup, so at the throw below it still holds the ID of the
    // lookup that returned null.
    int viewId = R.id.bottom_container;
    CoordinatorLayout bottomContainer = ViewBindings.findChildViewById(view, viewId);
    // Each lookup is nested inside the previous null check, so the search stops at the first
    // missing child and later IDs are never queried.
    if (bottomContainer != null) {
      viewId = R.id.bottom_fragment_container;
      FrameLayout bottomFragmentContainer = ViewBindings.findChildViewById(view, viewId);
      if (bottomFragmentContainer != null) {
        viewId = R.id.bottom_menu;
        LinearLayout bottomMenu = ViewBindings.findChildViewById(view, viewId);
        if (bottomMenu != null) {
          viewId = R.id.bottom_sheet_container;
          LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(view, viewId);
          if (bottomSheetContainer != null) {
            viewId = R.id.bottom_sheet_content;
            LinearLayout bottomSheetContent = ViewBindings.findChildViewById(view, viewId);
            if (bottomSheetContent != null) {
              viewId = R.id.fl_progress;
              FrameLayout flProgress = ViewBindings.findChildViewById(view, viewId);
              if (flProgress != null) {
                viewId = R.id.iv_catalog;
                ImageView ivCatalog = ViewBindings.findChildViewById(view, viewId);
                if (ivCatalog != null) {
                  viewId = R.id.iv_orientation;
                  ImageView ivOrientation = ViewBindings.findChildViewById(view, viewId);
                  if (ivOrientation != null) {
                    viewId = R.id.iv_progress;
                    ImageView ivProgress = ViewBindings.findChildViewById(view, viewId);
                    if (ivProgress != null) {
                      viewId = R.id.ll_button_container;
                      LinearLayout llButtonContainer = ViewBindings.findChildViewById(view, viewId);
                      if (llButtonContainer != null) {
                        viewId = R.id.ll_catalog;
                        LinearLayout llCatalog = ViewBindings.findChildViewById(view, viewId);
                        if (llCatalog != null) {
                          viewId = R.id.ll_menu_container;
                          LinearLayout llMenuContainer = ViewBindings.findChildViewById(view, viewId);
                          if (llMenuContainer != null) {
                            viewId = R.id.ll_orientation;
                            LinearLayout llOrientation = ViewBindings.findChildViewById(view, viewId);
                            if (llOrientation != null) {
                              viewId = R.id.ll_progress;
                              LinearLayout llProgress = ViewBindings.findChildViewById(view, viewId);
                              if (llProgress != null) {
                                viewId = R.id.ll_progress_container;
                                LinearLayout llProgressContainer = ViewBindings.findChildViewById(view, viewId);
                                if (llProgressContainer != null) {
                                  viewId = R.id.ll_progress_loading;
                                  LinearLayout llProgressLoading = ViewBindings.findChildViewById(view, viewId);
                                  if (llProgressLoading != null) {
                                    viewId = R.id.ll_progress_tips;
                                    LinearLayout llProgressTips = ViewBindings.findChildViewById(view, viewId);
                                    if (llProgressTips != null) {
                                      viewId = R.id.seek_bar_page_progress;
                                      LuminoSeekBar seekBarPageProgress = ViewBindings.findChildViewById(view, viewId);
                                      if (seekBarPageProgress != null) {
                                        viewId = R.id.title_bar;
                                        TitleBar titleBar = ViewBindings.findChildViewById(view, viewId);
                                        if (titleBar != null) {
                                          viewId = R.id.tv_next;
                                          TextView tvNext = ViewBindings.findChildViewById(view, viewId);
                                          if (tvNext != null) {
                                            viewId = R.id.tv_page_progress_tips;
                                            TextView tvPageProgressTips = ViewBindings.findChildViewById(view, viewId);
                                            if (tvPageProgressTips != null) {
                                              viewId = R.id.tv_page_tips;
                                              TextView tvPageTips = ViewBindings.findChildViewById(view, viewId);
                                              if (tvPageTips != null) {
                                                viewId = R.id.tv_pre;
                                                TextView tvPre = ViewBindings.findChildViewById(view, viewId);
                                                if (tvPre != null) {
                                                  viewId = R.id.tv_progress_loading;
                                                  TextView tvProgressLoading = ViewBindings.findChildViewById(view, viewId);
                                                  if (tvProgressLoading != null) {
                                                    viewId = R.id.vw_menu_bg;
                                                    View vwMenuBg = ViewBindings.findChildViewById(view, viewId);
                                                    if (vwMenuBg != null) {
                                                      // The root itself must be a ConstraintLayout; any
                                                      // other view type makes this cast throw
                                                      // ClassCastException, even after all children were
                                                      // found.
                                                      ConstraintLayout vwMenuRoot = (ConstraintLayout) view;
                                                      // Argument order must match the constructor's
                                                      // parameter list; several parameters share a type
                                                      // (LinearLayout, TextView), so a swap here would
                                                      // still compile but would bind the wrong views.
                                                      return new ViewReaderPdfMenuBinding((ConstraintLayout) view, bottomContainer, bottomFragmentContainer, bottomMenu, bottomSheetContainer, bottomSheetContent, flProgress, ivCatalog, ivOrientation, ivProgress, llButtonContainer, llCatalog, llMenuContainer, llOrientation, llProgress, llProgressContainer, llProgressLoading, llProgressTips, seekBarPageProgress, titleBar, tvNext, tvPageProgressTips, tvPageTips, tvPre, tvProgressLoading, vwMenuBg, vwMenuRoot);
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached when some lookup returned null. For example, if bottom_container is found but
    // bottom_fragment_container is not, viewId still equals R.id.bottom_fragment_container, and
    // the message ends with that resource's full name.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Builds the tree with no parent and without attaching it, by delegating to the three-argument
   * overload.
   */
  @NonNull
  public static ViewReaderPdfMenuBinding inflate(@NonNull final LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-990363")) {
      return (ViewReaderPdfMenuBinding) surgeon.surgeon$dispatch("-990363", new Object[]{inflater});
    }
    // With a null parent, LayoutInflater has no parent to generate layout params from, so the
    // root's layout attributes from the XML are not turned into LayoutParams until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, and adds the root to parent only when attachToParent is
   * true.
   */
  @NonNull
  public static ViewReaderPdfMenuBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1093479744")) {
      return (ViewReaderPdfMenuBinding) surgeon.surgeon$dispatch("1093479744", new Object[]{inflater, parent, attachToParent});
    }
    // parent is passed so LayoutInflater can build matching LayoutParams for the root, but attach
    // is always false here; attaching is done by hand below so that bind receives the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.view_reader_pdf_menu, parent, false);
    // A caller passing true must also pass a non-null parent, because this calls addView on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks a required child, bind throws after the view may already have
    // been added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot also consults the hook before returning the stored root.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-431659307")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-431659307", new Object[]{this});
    }
    return rootView;
  }
}
