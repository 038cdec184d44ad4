/*
 * Lists watermarks behind a leading "none" entry and tracks one selection. Position 0 is the none
 * row with a null tag, and positions 1 to size map to list index minus one, each tagged with its
 * watermark. A click reads the tag, and only when it differs from the current selection does it
 * store it, rebind every row and report it to the listener, with null meaning no watermark.
 */
package com.taobao.taopai.ui.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.bean.DDWatermarkInfo;

import java.util.List;

public class DDWatermarkAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final int VIEW_TYPE_NONE = 1;
    private static final int VIEW_TYPE_WATERMARK = 2;

    private Context mContext;
    private List<DDWatermarkInfo> mWatermarkList;
    private DDWatermarkClickListener mListener;
    /**
     * Null means the none row is selected; it is compared by reference, not by id.
     */
    private DDWatermarkInfo mCurSelected;

    public interface DDWatermarkClickListener {
        void onWatermarkSelected(DDWatermarkInfo watermark);
    }

    public DDWatermarkAdapter(Context context, List<DDWatermarkInfo> watermarkList, DDWatermarkClickListener listener) {
        this.mContext = context;
        this.mWatermarkList = watermarkList;
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_NONE;
        }
        return VIEW_TYPE_WATERMARK;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DDWatermarkNoneVH) {
            holder.itemView.setTag(null);
            ((DDWatermarkNoneVH) holder).setSelected(mCurSelected == null);
        } else if (holder instanceof DDWatermarkVH) {
            DDWatermarkInfo watermark = mWatermarkList.get(position - 1);
            holder.itemView.setTag(watermark);
            ((DDWatermarkVH) holder).setSelected(mCurSelected == watermark);
        }
        // Set on every bound row; the tag set above tells the shared handler which item was
        // tapped.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        DDWatermarkInfo watermark = (DDWatermarkInfo) v.getTag();
        if (watermark != mCurSelected) {
            mCurSelected = watermark;
            // Rebinds all rows so the old selection's highlight clears and the new one's shows.
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onWatermarkSelected(mCurSelected);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NONE) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.taopai_item_watermark_none, parent, false);
            return new DDWatermarkNoneVH(itemView);
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.taopai_item_watermark, parent, false);
        return new DDWatermarkVH(itemView);
    }

    @Override
    public int getItemCount() {
        // The none row is always present, so a null list still gives 1 item.
        return mWatermarkList != null ? mWatermarkList.size() + 1 : 1;
    }

    /**
     * Matches by watermarkId and selects the first hit without calling the listener; an unknown id
     * leaves the selection as it was.
     */
    public void setSelectedId(String watermarkId) {
        if (mWatermarkList != null) {
            for (DDWatermarkInfo watermarkInfo : mWatermarkList) {
                if (watermarkInfo.watermarkId.equals(watermarkId)) {
                    mCurSelected = watermarkInfo;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
