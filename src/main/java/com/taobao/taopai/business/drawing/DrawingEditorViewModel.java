/*
 * Adapts a DrawingEditorModel for data binding. It forwards the model's active-drawing
 * notifications, keeps one DrawingViewModel per entry of the model's drawing list, and turns UI
 * actions into model calls followed by the property notifications that observers depend on. The
 * per-drawing list is seeded from the existing drawings in the constructor and then kept in step
 * by a list callback, with removals renumbering the entries that remain. While editing, a separate
 * DrawingViewModel with index -1 points at the model's mutable clone.
 */
package com.taobao.taopai.business.drawing;

import android.graphics.Rect;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawingElement;

public class DrawingEditorViewModel extends BaseObservable {
    private final DrawingEditorModel model;

    private DrawingViewModel mutableDrawingViewModel;

    private final ArrayList<DrawingViewModel> drawingViewModelList = new ArrayList<>();

    public DrawingEditorViewModel(DrawingEditorModel editorModel) {
        this.model = editorModel;

        // Lets activeDrawing changes inside the model, such as clear or delete, reach this
        // object's observers.
        editorModel.addOnPropertyChangedCallback(onPropertyChanged);

        ObservableList<DrawingElement> drawingList = editorModel.getDrawingList();

        drawingList.addOnListChangedCallback(onDrawingListChanged);

        // Replays an insertion of the current contents, so the view-model list matches the
        // drawings before any later change.
        onDrawingListChanged.onItemRangeInserted(drawingList, 0, drawingList.size());
    }

    @Bindable
    public DrawingElement getActiveDrawing() {
        return model.getActiveDrawing();
    }

    public ObservableList<DrawingElement> getDrawingList() {
        return model.getDrawingList();
    }

    public List<DrawingViewModel> getDrawingViewModelList() {
        return drawingViewModelList;
    }

    public DrawingEditorModel getModel() {
        return model;
    }

    @Bindable
    public DrawingViewModel getMutableDrawing() {
        return mutableDrawingViewModel;
    }

    @Bindable
    public Rect getSafeRect() {
        return model.getSafeRect();
    }

    @Bindable
    public boolean isActive() {
        return null != model.getActiveDrawing();
    }

    /**
     * Uses the mutableDrawing property id, so each notification for that id also refreshes this
     * value.
     */
    @Bindable("mutableDrawing")
    public boolean isEditing() {
        return null != model.getMutableDrawing();
    }

    public void onActionCancel() {
        // Cleared before the notification, so observers read null.
        mutableDrawingViewModel = null;
        model.cancelEditing();
        // 39: mutableDrawing
        notifyPropertyChanged(39);
    }

    public void onActionClearActive() {
        model.clearActiveDrawing();
    }

    public void onActionCommit() {
        mutableDrawingViewModel = null;
        // After commit the mutable drawing is null, so the fragment reports edit stop; the active
        // drawing is still set, so no result is sent.
        model.commitEditing();
        notifyPropertyChanged(39);
        // 38: activeDrawing
        notifyPropertyChanged(38);
    }

    public void onActionDelete() {
        model.removeActiveDrawing();
    }

    public void onActionEditText() {
        // startEditing leaves the clone unset when nothing is active, and then no editing view
        // model is created.
        model.startEditing();

        if (null != model.getMutableDrawing()) {
            mutableDrawingViewModel = new DrawingViewModel(model, -1);
        } else {
            mutableDrawingViewModel = null;
        }

        notifyPropertyChanged(39);
    }

    /**
     * Holds no value; it exists only as a property that onMove notifies.
     */
    @Bindable
    public Void getActiveDrawingPosition() {
        return null;
    }

    private Observable.OnPropertyChangedCallback onPropertyChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only the activeDrawing id is forwarded; other model ids are ignored.
            if (38 == propertyId) {
                notifyPropertyChanged(38);
            }
        }
    };

    private final ObservableList.OnListChangedCallback<ObservableList<DrawingElement>> onDrawingListChanged
            = new ObservableList.OnListChangedCallback<ObservableList<DrawingElement>>() {
        // Whole-list, range-changed and moved events are ignored. A commit's list set needs no
        // handling because each DrawingViewModel reads its element by index.
        @Override
        public void onChanged(ObservableList<DrawingElement> sender) {

        }

        @Override
        public void onItemRangeChanged(ObservableList<DrawingElement> sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(ObservableList<DrawingElement> sender, int positionStart, int itemCount) {
            // Adds one view model per inserted element, placed at the matching list position.
            for (int i = positionStart; i < positionStart + itemCount; ++i) {
                DrawingViewModel viewModel = new DrawingViewModel(model, i);
                drawingViewModelList.add(i, viewModel);
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList<DrawingElement> sender, int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList<DrawingElement> sender, int positionStart, int itemCount) {
            // Removes from the back so earlier removals do not shift the indices still to be
            // removed, then renumbers every remaining entry to its list position.
            for (int i = positionStart + itemCount - 1; i >= positionStart; --i) {
                drawingViewModelList.remove(i);
            }

            int count = drawingViewModelList.size();
            for (int i = 0; i < count; ++i) {
                DrawingViewModel viewModel = drawingViewModelList.get(i);
                viewModel.setIndex(i);
            }
        }
    };

    public void onMove(float deltaX, float deltaY) {
        // Notifies only when the clamped position actually changed.
        if (model.offsetActiveDrawingBy(deltaX, deltaY)) {
            // 37: activeDrawingPosition
            notifyPropertyChanged(37);
        }
    }

}
