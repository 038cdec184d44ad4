/*
 * Lays out a horizontal strip of record modes with a blank spacer before the first mode and after
 * the last. Positions 1 to size map to list index position minus one, and positions 0 and size
 * plus one are spacers. Each mode row is tagged with its mode id and passes the clicked view to
 * the listener, which can read the id back from the tag. The row matching the stored current id is
 * drawn white and the others gray.
 */
package com.taobao.taopai.ui.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.bean.DDRecordMode;
import com.taobao.taopai.business.util.ScreenUtils;

import java.util.List;

public class DDRecordModeSelectorAdapter extends RecyclerView.Adapter<DDRecordModeSelectorVH> {
    private static final int VIEW_TYPE_MODE = 1;
    private static final int VIEW_TYPE_SPACE = 2;

    private Context mContext;
    private List<DDRecordMode> mModeList;
    private DDRecordModeClickListener mListener;

    private String mCurModeId;

    public interface DDRecordModeClickListener {
        void onRecordModeClicked(View modeView);
    }

    public DDRecordModeSelectorAdapter(Context context, List<DDRecordMode> modeList, DDRecordModeClickListener listener) {
        this.mContext = context;
        this.mModeList = modeList;
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0, and any position past the last mode, is a spacer; the count limits that
        // second case to position size plus one.
        if (position == 0 || (mModeList != null && position > mModeList.size())) {
            return VIEW_TYPE_SPACE;
        }
        return VIEW_TYPE_MODE;
    }

    @Override
    public void onBindViewHolder(DDRecordModeSelectorVH holder, int position) {
        if (position > 0 && position <= mModeList.size()) {
            TextView modeView = (TextView) holder.itemView;
            // Shifted by one because position 0 is the leading spacer.
            DDRecordMode mode = mModeList.get(position - 1);
            if (mode != null) {
                // The tag is how the click listener tells which mode was tapped, since only the
                // view is passed on.
                modeView.setTag(mode.recodeModeId);
                modeView.setText(mode.recodeModeName);
                modeView.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onRecordModeClicked(v);
                    }
                });
                if (mode.recodeModeId.equals(mCurModeId)) {
                    modeView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                } else {
                    modeView.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                }
            }
        }
    }

    @Override
    public DDRecordModeSelectorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MODE) {
            TextView modeView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.taopai_item_record_mode, parent, false);
            return new DDRecordModeSelectorVH(modeView);
        }
        Space spaceView = new Space(mContext);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int modeWidth = mContext.getResources().getDimensionPixelSize(R.dimen.taopai_dd_record_mode_width);
        // Each spacer is half the width left beside one mode. With a 1080-px screen and 200-px
        // modes that gives 440 px, so if the list starts at the screen's left edge the first mode
        // spans 440 to 640 and its center lands at 540, the screen middle.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                (screenWidth - modeWidth) / 2, RecyclerView.LayoutParams.WRAP_CONTENT);
        spaceView.setLayoutParams(layoutParams);
        return new DDRecordModeSelectorVH(spaceView);
    }

    @Override
    public int getItemCount() {
        return mModeList != null ? mModeList.size() + 2 : 0;  //+2 for space
    }

    /**
     * Only stores the id; rows change color the next time they are bound, so the adapter must be
     * refreshed to show it.
     */
    public void setCurModeId(String id) {
        this.mCurModeId = id;
    }

    public String getCurModeId() {
        return mCurModeId;
    }
}
