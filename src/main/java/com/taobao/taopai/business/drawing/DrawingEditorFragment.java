/*
 * Hosts the drawing editor screen and returns its results to the caller. In onActivityCreated it
 * reads the element name and an optional safe rectangle from its arguments, gets the
 * DrawingComposition from the hosting context and builds a DrawingEditorModel. That model is
 * wrapped in a DrawingEditorViewModel and handed to the layout binding, so onCreateView must
 * already have created the binding. The fragment then watches the view model's property ids: when
 * the active drawing becomes null it sends RESULT_OK with posters, names and serialized drawings,
 * and when the mutable drawing appears or disappears it reports edit start or stop. The static
 * getters read those result arrays back from the returned Intent.
 */
package com.taobao.taopai.business.drawing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.drawing.binding.DrawingEditorBinding;
import com.taobao.taopai.business.ui.common.ResponseFragment;
import com.taobao.tixel.dom.v1.TixelDocument;

import unnamed.DrawingComposition;
import unnamed.DomDocument;

/**
 * 用于编辑Drawing
 */
public class DrawingEditorFragment extends ResponseFragment {
    /**
     * Created in onActivityCreated, so it is null before that callback and getModel returns null
     * until then.
     */
    private DrawingEditorModel model;
    private DrawingEditorViewModel viewModel;

    /**
     * Argument keys, written by Builder into the fragment's extras and read back in
     * onActivityCreated.
     */
    private static final String KEY_ELEMENT_NAME = "el-name";
    private static final String KEY_SAFE_RECT = "safe-rect";

    /**
     * Result keys shared by onActivityCreated, which writes the result Intent, and the static
     * getters, which read it.
     */
    private static final String KEY_RESULT_POSTER_LIST = "poster-list";
    private static final String KEY_RESULT_NAME_LIST = "name-list";
    private static final String KEY_RESULT_DRAWING_LIST = "drawing-list";

    private DrawingEditorBinding editorDecorBinding;

    /**
     * Equals Activity.RESULT_FIRST_USER, so the edit codes 1 and 2 differ from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    private static final int RESULT_FIRST_USER = 1;

    /**
     * 状态变化
     * RESULT_CONTENT_EDIT_START   正在编辑
     * RESULT_CONTENT_EDIT_STOP    退出编辑
     */
    public static final int RESULT_CONTENT_EDIT_START = RESULT_FIRST_USER;
    public static final int RESULT_CONTENT_EDIT_STOP = RESULT_FIRST_USER + 1;

    /**
     * Sized in the model's view-box units, where the short side is 720: the portrait box spans x
     * 75..645 and y 330..760, leaving 75 on each side of a 720-wide canvas.
     */
    private static final Rect DEFAULT_SAFE_RECT_PORTRAIT = new Rect(75, //
            330, //
            75 + 570, //
            330 + 430);
    /**
     * The landscape box spans x 355..925 and y 160..590, so on a 1280-wide canvas it leaves 355 on
     * each side.
     */
    private static final Rect DEFAULT_SAFE_RECT_LANDSCAPE = new Rect(355, //
            160, //
            355 + 570, //
            160 + 430);

    /**
     * A square document has width equal to height and therefore gets the portrait box.
     */
    private static Rect getDefaultSafeRect(DomDocument domDocument) {
        TixelDocument tixelDocument = (TixelDocument) domDocument;
        if (tixelDocument.getWidth() > tixelDocument.getHeight()) {
            return DEFAULT_SAFE_RECT_LANDSCAPE;
        } else {
            return DEFAULT_SAFE_RECT_PORTRAIT;
        }
    }

    /**
     * 从返回参数中获取绘制结果的海报
     */
    public static Bitmap[] getResultPosterList(@NonNull Intent data) {
        // Returns null when the extra is absent; index i in this array, the name list and the
        // drawing list all refer to the same drawing.
        return (Bitmap[]) data.getParcelableArrayExtra(KEY_RESULT_POSTER_LIST);
    }

    /**
     * 从返回参数中获取绘制结果的名称
     */
    public static String[] getResultNameList(@NonNull Intent data) {
        return data.getStringArrayExtra(KEY_RESULT_NAME_LIST);
    }

    /**
     * 从返回参数中获取绘制结果的序列化字符串
     */
    public static String[] getResultDrawingList(@NonNull Intent data) {
        return data.getStringArrayExtra(KEY_RESULT_DRAWING_LIST);
    }

    /**
     * Receives the view model's notifications and sends them to the matching result handler; other
     * ids are ignored.
     */
    private final Observable.OnPropertyChangedCallback onPropertyChanged = new Observable
            .OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // 38: activeDrawing, 39: mutableDrawing
            if (38 == propertyId) {
                onActiveDrawingChanged();
            } else if (39 == propertyId) {
                onMutableDrawingChanged();
            }
        }
    };

    /**
     * Only a null active drawing ends the session, which happens after clearActiveDrawing or
     * removeActiveDrawing; selecting a drawing sends nothing. All three arrays are built by
     * iterating the same list, so they share their order.
     */
    private void onActiveDrawingChanged() {
        if (null == model.getActiveDrawing()) {
            Bitmap[] posterList = model.getPosterList();
            String[] serializationList = model.getSerializationList();
            String[] nameList = model.getNameList();
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT_POSTER_LIST, posterList);
            intent.putExtra(KEY_RESULT_NAME_LIST, nameList);
            intent.putExtra(KEY_RESULT_DRAWING_LIST, serializationList);
            sendResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Sent with no data on every mutableDrawing notification, so a cancel or a commit both report
     * RESULT_CONTENT_EDIT_STOP.
     */
    private void onMutableDrawingChanged() {
        if (null == model.getMutableDrawing()) {
            sendResult(RESULT_CONTENT_EDIT_STOP, null);
        } else {
            sendResult(RESULT_CONTENT_EDIT_START, null);
        }
    }

    public DrawingEditorModel getModel() {
        return model;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are expected to come from Builder; a missing safe rect falls back to the
        // default below.
        Bundle arguments = getArguments();
        String elementName = arguments.getString(KEY_ELEMENT_NAME);
        Rect safeRect = arguments.getParcelable(KEY_SAFE_RECT);

        Context context = getContext();
        // The hosting context must implement ObjectLocator, or this cast throws
        // ClassCastException.
        DrawingComposition drawingComposition = (DrawingComposition) ((ObjectLocator) context).locate(this, DrawingComposition.class);

        if (null == safeRect) {
            // The default rectangle depends on whether the document is landscape or portrait.
            safeRect = getDefaultSafeRect(drawingComposition.getDocument());// 获得安全区域
        }
        // 创建model
        model = new DrawingEditorModel(context, elementName, drawingComposition);

        // The model copies the rectangle into its own Rect, so later changes to this object do not
        // reach it.
        model.setSafeRect(safeRect);// 设置安全区域
        // 创建viewModel
        viewModel = new DrawingEditorViewModel(model);
        // 监听编辑状态变化内容
        viewModel.addOnPropertyChangedCallback(onPropertyChanged);
        // 绑定
        editorDecorBinding.setViewModel(viewModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taopai_fragment_drawing_editor, container, false);

        // Created here so that onActivityCreated, which runs later, can set the view model on it.
        editorDecorBinding = new DrawingEditorBinding(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the binding before the view is torn down.
        editorDecorBinding.unbind();
        super.onDestroyView();
    }

    /**
     * 绘制器
     */
    public static final class Builder extends ResponseFragment.Builder<DrawingEditorFragment> {
        public Builder() {
            // Values put into extras become the fragment's arguments, which onActivityCreated
            // reads.
            super(DrawingEditorFragment::new);
        }

        /**
         * 设置绘制ElementName
         */
        public Builder setElementName(String elementName) {
            extras.putString(KEY_ELEMENT_NAME, elementName);
            return this;
        }

        /**
         * 安全区域的left/top/right/bottom
         */
        public Builder setSafeRect(int left, int top, int right, int bottom) {
            // Coordinates are in the model's view-box units, the same space as the default safe
            // rectangles.
            return setSafeRect(new Rect(left, top, right, bottom));
        }

        /**
         * 安全区域
         */
        public Builder setSafeRect(Rect safeRect) {
            extras.putParcelable(KEY_SAFE_RECT, safeRect);
            return this;
        }
    }
}
