package com.taobao.taopai.ui.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.bean.DDRecordMode;
import com.taobao.taopai.container.edit.mediaeditor.RecordEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of record modes (photo, video) under the record button. The current mode is drawn in
 * the middle; choosing another one hands it to the record editor. A disabled selector keeps the
 * mode it was given.
 */
public class DDRecordModeSelector extends RecyclerView implements DDRecordModeSelectorAdapter.DDRecordModeClickListener {

    private final List<DDRecordMode> mModeList = new ArrayList<>();
    private DDRecordModeSelectorAdapter mAdapter;
    private RecordEditor mRecordEditor;
    private boolean mEnabled;

    public DDRecordModeSelector(Context context) {
        this(context, null);
    }

    public DDRecordModeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mModeList.add(newMode("record_mode_pic", context.getString(R.string.taopai_dd_record_mode_pic)));
        mModeList.add(newMode("record_mode_video", context.getString(R.string.taopai_dd_record_mode_video)));
    }

    private static DDRecordMode newMode(String id, String name) {
        DDRecordMode mode = new DDRecordMode();
        mode.recodeModeId = id;
        mode.recodeModeName = name;
        return mode;
    }

    /**
     * Starts the editor in the given mode; with enable false the user can't change it.
     */
    public void init(RecordEditor recordEditor, String mode, boolean enable) {
        mRecordEditor = recordEditor;
        mEnabled = enable;
        mAdapter = new DDRecordModeSelectorAdapter(getContext(), mModeList, this);
        setAdapter(mAdapter);
        showMode(mode);
        mRecordEditor.setRecordMode(mode);
    }

    @Override
    public void onRecordModeClicked(View modeView) {
        selectMode((String) modeView.getTag());
    }

    public void setNextRecordMode() {
        int index = indexOf(mAdapter.getCurModeId());
        if (index + 1 < mModeList.size()) {
            selectMode(mModeList.get(index + 1).recodeModeId);
        }
    }

    public void setPreRecordMode() {
        int index = indexOf(mAdapter.getCurModeId());
        if (index > 0) {
            selectMode(mModeList.get(index - 1).recodeModeId);
        }
    }

    private void selectMode(String mode) {
        if (!mEnabled || mode.equals(mAdapter.getCurModeId())) {
            return;
        }
        showMode(mode);
        mRecordEditor.setRecordMode(mode);
    }

    /**
     * Marks the mode as current and scrolls it to the middle: its position is its index plus
     * one, after the leading space.
     */
    private void showMode(String mode) {
        mAdapter.setCurModeId(mode);
        mAdapter.notifyDataSetChanged();
        int index = indexOf(mode);
        if (index >= 0) {
            int modeWidth = getResources().getDimensionPixelSize(R.dimen.taopai_dd_record_mode_width);
            int offset = (getResources().getDisplayMetrics().widthPixels - modeWidth) / 2;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(index + 1, offset);
        }
    }

    private int indexOf(String mode) {
        for (int i = 0; i < mModeList.size(); i++) {
            if (mModeList.get(i).recodeModeId.equals(mode)) {
                return i;
            }
        }
        return -1;
    }
}
