/*
 * Holds the editor layout's root view and the view model set on it; unbind() clears only the view
 * model, so the same binding can take another later.
 */
package com.taobao.taopai.business.drawing.binding;

import android.view.View;

import com.taobao.taopai.business.drawing.DrawingEditorViewModel;

/**
 * Binds the drawing editor's layout to its view model.
 */
public class DrawingEditorBinding {
    private final View root;
    private DrawingEditorViewModel viewModel;

    public DrawingEditorBinding(View root) {
        this.root = root;
    }

    public void setViewModel(DrawingEditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void unbind() {
        viewModel = null;
    }
}
