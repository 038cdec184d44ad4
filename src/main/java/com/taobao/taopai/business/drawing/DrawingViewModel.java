/*
 * Binds one drawing for the UI by its index in the model's list, or by -1 to the model's mutable
 * clone, and looks the element up again on each getDrawing call. Clicking it makes that index the
 * active drawing.
 */
package com.taobao.taopai.business.drawing;

import androidx.databinding.ObservableList;

import unnamed.DrawingElement;

public class DrawingViewModel {
    private final DrawingEditorModel model;
    /**
     * May change after a removal so that it still points to the same element.
     */
    private int index;

    public DrawingViewModel(DrawingEditorModel editorModel, int index) {
        this.model = editorModel;
        this.index = index;
    }

    public DrawingElement getDrawing() {
        if (index < 0) {
            return model.getMutableDrawing();
        } else {
            ObservableList<DrawingElement> list = model.getDrawingList();
            DrawingElement element = list.get(index);
            return element;
        }
    }

    public void onDrawingClick() {
        model.setActiveDrawingIndex(index);
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
