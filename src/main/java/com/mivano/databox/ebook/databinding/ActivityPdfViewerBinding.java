/*
 * Keeps typed references to the activity_pdf_viewer layout: a RelativeLayout root holding a
 * PdfMenu, a PDFView and a CardView stored as progressBar. inflate builds the tree from the layout
 * resource and passes the root to bind. bind looks up the three children by id and either builds
 * the binding or throws, naming the first id it could not find. Each method except the constructor
 * first offers its call to the ISurgeon hook and runs its own body only when the hook declines.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;
import com.mivano.databox.ebook.pdf.PdfMenu;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfViewerBinding implements ViewBinding {

  /**
   * Shared by all instances, and read into a local once per call.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PdfMenu pdfMenu;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final CardView progressBar;

  /**
   * Only stores the references; bind is the path that checks every child exists before calling it.
   */
  public ActivityPdfViewerBinding(@NonNull RelativeLayout rootView, @NonNull PdfMenu pdfMenu,
      @NonNull PDFView pdfView, @NonNull CardView progressBar) {
    this.rootView = rootView;
    this.pdfMenu = pdfMenu;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When InstrumentAPI.support accepts this key, the call goes to surgeon$dispatch and its cast
    // result replaces rootView.
    if (InstrumentAPI.support(surgeon, "-241689480")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-241689480", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1097440509")) {
      return (ActivityPdfViewerBinding) surgeon.surgeon$dispatch("1097440509", new Object[]{inflater});
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1692092096")) {
      return (ActivityPdfViewerBinding) surgeon.surgeon$dispatch("1692092096", new Object[]{inflater, parent, attachToParent});
    }

    // Inflates without attaching, so parent only supplies layout params. A true attachToParent
    // then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1016879463")) {
      return (ActivityPdfViewerBinding) surgeon.surgeon$dispatch("-1016879463", new Object[]{rootView});
    }

    // Look up each required child; the first one missing is reported by its id.
    int id;
    // A null lookup breaks out with id still set to it. For example, if pdf_menu is found but
    // pdfView is not, the message names R.id.pdfView.
    missingId: {
      id = R.id.pdf_menu;
      PdfMenu pdfMenu = ViewBindings.findChildViewById(rootView, id);
      if (pdfMenu == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CardView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here.
      return new ActivityPdfViewerBinding((RelativeLayout) rootView, pdfMenu, pdfView, progressBar);
    }
    // Reached only through a break. getResourceName turns the int id back into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
