/*
 * Backs a RecyclerView of goods rows whose radio button selects items. In single mode one item is
 * selected, tracked in mSelectedItem. In multi mode items collect in multiSelectedList up to
 * maxSelectedCount. Selection lives on each model's selected flag, which onBindViewHolder reads to
 * check the button, so click handling updates the flags and then notifies the changed rows. After
 * every click, the current single selection and the multi-select list go to
 * OnItemSelectedListener. Rows change through append, setList, clear and remove.
 */
package com.taobao.taopai.business.qianniu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.module.upload.GoodsListItemModel;
import com.taobao.taopai.business.qianniu.view.IViewHolder;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.common.TPAdapterInstance;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsItemViewHolder> {
    private Context context;

    private List<GoodsListItemModel> mData = new ArrayList<>();
    /**
     * Set only by single-mode clicks; null when nothing is selected.
     */
    private GoodsListItemModel mSelectedItem;//当前选中的内容
    private OnItemSelectedListener mItemSelectedListener;

    private boolean multiSelected = false;//是否为多选模式
    /**
     * Holds the same model objects as mData. getMultiSelectedList hands out this list itself.
     */
    private ArrayList<GoodsListItemModel> multiSelectedList = new ArrayList<>();//多选选中的内容
    /**
     * Compared by equality when adding, so the list never grows past this count through clicks.
     */
    private int maxSelectedCount = 6;//多选限制个数默认值

    public GoodsListAdapter(Context context, boolean multiSelected) {
        this.context = context;
        this.multiSelected = multiSelected;
    }

    /**
     * Appending to a non-empty list with a non-empty batch uses a range insert: 10 rows plus 5
     * gives notifyItemRangeInserted(10, 5). A first load or an empty batch refreshes everything.
     */
    public void append(List<GoodsListItemModel> data) {
        int start = mData.size();
        int len = data.size();
        mData.addAll(data);
        if (start > 0 && len > 0){
            notifyItemRangeInserted(start,len);
        }else {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // Only the data and the multi-select list are emptied; mSelectedItem keeps its value.
        mData.clear();
        multiSelectedList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public ArrayList<GoodsListItemModel> getMultiSelectedList() {
        return multiSelectedList;
    }

    public GoodsListItemModel getSelectedItem() {
        return mSelectedItem;
    }

    public void remove(int pos) {
        mData.remove(pos);
        notifyItemRemoved(pos);
    }



    /**
     * Because mData is emptied first, append sees start 0 and always does a full refresh.
     */
    public void setList(@NonNull List<GoodsListItemModel> data) {
        mData.clear();
        append(data);
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    public void setMultiSelectedList(ArrayList<GoodsListItemModel> multiSelectedList) {
        // A null or empty list is ignored, keeping the previous one. Otherwise the given list
        // object is used as is and the listener is told. Models' selected flags are not touched
        // here.
        if (null != multiSelectedList && 0 != multiSelectedList.size()) {
            this.multiSelectedList = multiSelectedList;
            if (null != mItemSelectedListener){
                mItemSelectedListener.onItemSelected(mSelectedItem,multiSelectedList);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mItemSelectedListener = listener;
    }
    private void performItemClick(GoodsListItemModel itemModel){
        // Tapping the selected item deselects it, leaving nothing selected.
        if (itemModel.selected) {
            itemModel.selected = false;
            this.mSelectedItem = null;
        }else {
            TPUTUtil.onGoodItemClicked(itemModel.itemId);
            // Radio behaviour: the tapped model is matched by identity, and every other model is
            // cleared. Any row may change, so the whole list is refreshed.
            for (GoodsListItemModel m : mData) {
                if (m == itemModel) {
                    m.selected = true;
                    this.mSelectedItem = m;
                }else {
                    m.selected = false;
                }
            }
        }
        if (mItemSelectedListener != null) {
            mItemSelectedListener.onItemSelected(mSelectedItem,multiSelectedList);
        }
        notifyDataSetChanged();
    }

    private void performMultiClick(GoodsListItemModel itemModel,int position){
        if (itemModel.selected){
            itemModel.selected = false;
            // Deselecting also drops the model from the multi-select list.
            if (multiSelectedList.contains(itemModel)){
                multiSelectedList.remove(itemModel);
            }
        }else {
            TPUTUtil.onGoodItemClicked(itemModel.itemId);
            // At the limit, for example 6 of 6 selected, a toast is shown. Rebinding the row
            // resets the button the tap had checked to the model's unselected state.
            if (multiSelectedList.size() == maxSelectedCount){
                String msg = context.getResources()
                        .getString(R.string.tp_share_bind_goods_limit_pre)
                        + maxSelectedCount
                        + context.getResources().getString(R.string.tp_share_bind_goods_limit_end);
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                notifyItemChanged(position);
                return;
            }

            // The model is found by identity and added only if not already present.
            for (GoodsListItemModel model : mData) {
                if (model == itemModel){
                    model.selected = true;
                    if (!multiSelectedList.contains(model)){
                        multiSelectedList.add(model);
                    }
                }
            }
        }
        if (mItemSelectedListener != null) {
            mItemSelectedListener.onItemSelected(mSelectedItem,multiSelectedList);
        }
        // Only the tapped row is rebound in multi mode.
        notifyItemChanged(position);
    }
    @Override
    public void onBindViewHolder(GoodsItemViewHolder holder, int position) {
        GoodsListItemModel data = mData.get(position);
        holder.mTvItemTitle.setText(data.title);
        holder.mTvItemCategory.setText(data.category);
        holder.mBtnSelect.setChecked(data.selected);

        if (TPAdapterInstance.mImageAdapter != null)
            TPAdapterInstance.mImageAdapter.setImage(data.picUrl, holder.mImgItemPic);

        // set listeners
        holder.mBtnSelect.setOnClickListener(new ItemOnClickImpl(data));
    }

    @Override
    public GoodsItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.taopai_listitem_goods_list, parent, false);
        final GoodsItemViewHolder holder = new GoodsItemViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getIAdapterPosition();
                GoodsListItemModel listItem = mData.get(position);
            }
        });
        return holder;
    }

    /**
     * 商品列表条目的选中回调接口
     */
    public interface OnItemSelectedListener{
        /**
         * itemData is the single-mode selection, possibly null. selectedData is the adapter's own
         * multi-select list.
         */
        void onItemSelected(GoodsListItemModel itemData, ArrayList<GoodsListItemModel> selectedData);
    }

    /**
     * 商品列表条目的点击回调
     */
    public class ItemOnClickImpl implements View.OnClickListener {
        public GoodsListItemModel itemModel;

        public ItemOnClickImpl(GoodsListItemModel item){
            this.itemModel = item;
        }
        @Override
        public void onClick(View v) {
            // multiSelected is fixed in the constructor and chooses which click path runs.
            if (!multiSelected){
                performItemClick(itemModel);
            }else {
                // The item's current position: rows may have moved since it was bound.
                performMultiClick(itemModel,mData.indexOf(itemModel));
            }
        }
    }

    /**
     * 商品列表条目 viewholder
     */
    public class GoodsItemViewHolder extends IViewHolder{
        public RadioButton mBtnSelect;
        public ImageView mImgItemPic;
        public TextView mTvItemTitle;
        public TextView mTvItemCategory;
        public View mRootView;

        /**
         * Looks up the row's child views by id; mRootView is the row view itself.
         */
        public GoodsItemViewHolder(View v){
            super(v);
            mBtnSelect = (RadioButton)v.findViewById(R.id.rbtn_taopai_goods_list_listitem_select_item);
            mImgItemPic = (ImageView)v.findViewById(R.id.img_taopai_goods_list_listitem_pic);
            mTvItemTitle = (TextView)v.findViewById(R.id.tv_taopai_goods_list_listitem_title);
            mTvItemCategory = (TextView)v.findViewById(R.id.tv_taopai_goods_list_listitem_category);
            mRootView = v;
        }

    }
}
