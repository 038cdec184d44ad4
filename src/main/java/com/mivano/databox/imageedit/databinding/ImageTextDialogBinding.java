/*
 * Holds typed references to the views of the image_text_dialog layout: a LinearLayout root, a
 * ColorPickBar, an editor container and an EditText. Callers get an instance from one of the two
 * inflate overloads, which both end in bind, or by calling bind on a root that is already
 * inflated. bind resolves every child by id and stops at the first one that is absent, so an
 * instance it returns has every field filled. Each method first offers the call to the static
 * ISurgeon hook. When InstrumentAPI.support accepts that method's key, the method returns the
 * hook's dispatched result instead of running its own body.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;
import com.mivano.databox.imageedit.editimage2.color.ColorPickBar;

public final class ImageTextDialogBinding implements ViewBinding {
    /**
     * Static hook passed to InstrumentAPI.support at the top of each method; a method runs its own
     * body only when support does not accept its key.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Layout root; bind stores this same object in addTextRoot as well, so the two fields refer to
     * one view.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout addTextRoot;
    @NonNull
    public final ColorPickBar colorPickBar;
    @NonNull
    public final LinearLayout editorContainer;
    @NonNull
    public final EditText textInput;

    /**
     * Stores the views exactly as given, with no lookups or checks; bind is the path that first
     * confirms each view exists in the layout.
     */
    public ImageTextDialogBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout addTextRoot,
                                  @NonNull ColorPickBar colorPickBar,
                                  @NonNull LinearLayout editorContainer,
                                  @NonNull EditText textInput) {
        this.rootView = rootView;
        this.addTextRoot = addTextRoot;
        this.colorPickBar = colorPickBar;
        this.editorContainer = editorContainer;
        this.textInput = textInput;
    }

    /**
     * Returns the root LinearLayout, the same object exposed as addTextRoot, unless the hook takes
     * the call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = ImageTextDialogBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2137797037")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("2137797037", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static ImageTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = ImageTextDialogBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "694923297")) {
            return (ImageTextDialogBinding) iSurgeon.surgeon$dispatch("694923297", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; parent only supplies layout params, and attaching is
     * done afterwards with addView. With attachToParent true and a null parent, addView throws
     * NullPointerException.
     */
    @NonNull
    public static ImageTextDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        ISurgeon iSurgeon = ImageTextDialogBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-219144000")) {
            return (ImageTextDialogBinding) iSurgeon.surgeon$dispatch("-219144000", new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.image_text_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextDialogBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = ImageTextDialogBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-468995879")) {
            return (ImageTextDialogBinding) iSurgeon.surgeon$dispatch("-468995879", new Object[]{rootView});
        }
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before the missing-view checks run.
        LinearLayout addTextRootView = (LinearLayout) rootView;
        int colorPickBarId = R.id.color_pick_bar;
        // Each required child is looked up under the root, and the first miss ends bind. For
        // example, a layout lacking color_pick_bar throws here, and editor_container is never
        // checked.
        ColorPickBar colorPickBarView = ViewBindings.findChildViewById(rootView, colorPickBarId);
        if (colorPickBarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(colorPickBarId)));
        }
        int editorContainerId = R.id.editor_container;
        LinearLayout editorContainerView = ViewBindings.findChildViewById(rootView, editorContainerId);
        if (editorContainerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(editorContainerId)));
        }
        int editTextId = R.id.text_input;
        EditText editText = ViewBindings.findChildViewById(rootView, editTextId);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(editTextId)));
        }
        // The root is passed twice, once as rootView and once as addTextRoot.
        return new ImageTextDialogBinding(addTextRootView, addTextRootView,
                colorPickBarView, editorContainerView, editText);
    }
}
