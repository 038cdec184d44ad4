/*
 * Adapts a list of Item records into DtDropMenuItemView rows for a list view, binding the icon or
 * icon font, the text and the red-dot state for each position. getView also records each row it
 * returns in a SparseArray keyed by position, so getMenuItem can find that row later. The map
 * stays null until the first getView call, so getMenuItem returns null before any row has been
 * built.
 */
package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class DtDropMenuAdapter extends BaseAdapter {
    
    /**
     * Plain record for one menu row. The four-argument and two-argument constructors chain to the
     * full one, with a red-dot count of 0 and the number flag off.
     */
    public static class Item {
    
        public int mId;
    
        /**文字*/
        public String mText;
    
        /**icon, 优先级比mIconFont高*/
        public int mIcon;
    
        /**icon font string，优先级比mIcon低*/
        public String mIconFont;
    
        public int mRedDotNumber;
    
        public boolean mShowRedDotNumber;
        
        public Item(int id, String text, int icon, String iconFont) {
            this(id, text, icon, iconFont, 0, false);
        }
    
        public Item(int id, String text, int icon, String iconFont, int number, boolean showRedDotNumber) {
            mId = id;
            mText = text;
            mIcon = icon;
            mIconFont = iconFont;
            mRedDotNumber = number;
            mShowRedDotNumber = showRedDotNumber;
        }
    
        public Item(int id, String text) {
            this(id, text, 0, null);
        }
    }
    
    public Context mContext;
    
    public List<Item> mDatas;
    
    /**
     * Filled by getView. A recycled row view can stay stored under the position it had before, as
     * well as under its new one.
     */
    public SparseArray<DtDropMenuItemView> mMemuItems;
    
    public DtDropMenuItemView getMenuItem(int position) {
        if (mMemuItems != null) {
            return mMemuItems.get(position);
        }
        return null;
    }
    
    public DtDropMenuAdapter(Context context, List<Item> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DtDropMenuItemView itemView;
        if (convertView == null) {
            itemView = new DtDropMenuItemView(mContext);
        } else {
            itemView = (DtDropMenuItemView)convertView;
        }
        if (mMemuItems == null) {
            mMemuItems = new SparseArray<>();
        }
        // If an entry for this position already exists, append replaces it.
        mMemuItems.append(position, itemView);
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            Item item = mDatas.get(position);
            // A positive drawable id takes priority over the icon font. With 0 or a negative id,
            // mIconFont is used, and setIconFont clears the icon when that string is null or
            // empty.
            if (item.mIcon > 0) {
                itemView.setIcon(item.mIcon);
            } else {
                itemView.setIconFont(item.mIconFont);
            }
            itemView.setText(item.mText);
            // Any nonzero count shows the red dot and 0 hides it.
            itemView.setRedCount(item.mRedDotNumber);
        } else {
            // For an out-of-range position the row is blanked, so a recycled view does not keep
            // its previous icon, text or dot.
            itemView.setIcon(0);
            itemView.setText("");
            itemView.setRedCount(0);
        }
        return itemView;
    }
}
