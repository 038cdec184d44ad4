/*
 * Shows a full-screen pager over allPictures with a horizontal strip of selected thumbnails below
 * it, plus an original-size checkbox, an edit link and a send button. onCreate reads the preview
 * list, pick mode, indices and limits from the fragment arguments. It also registers for
 * image-loading events and the edit-change local broadcast, and schedules a two-second fallback
 * that attaches the thumbnail adapter. onCreateView seeds selectedPictures from previewPictures
 * and wires drag reordering and thumbnail taps to the pager; page changes go through
 * onPageChanged, which keeps the strip, edit state and original-size label in step. Checking the
 * original-size box with nothing selected toggles the current item's selection; such changes are
 * recorded in changedPictures and broadcast, and broadcastChanges runs again on every pause.
 */
package com.alibaba.laiwang.photokit.picker;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.laiwang.photokit.picker.drag.AbstractOnRecyclerItemClickListener;
import com.alibaba.laiwang.photokit.picker.drag.DragSwipeCallback;
import com.alibaba.laiwang.photokit.picker.drag.PreviewThumbAdapter;
import com.alibaba.laiwang.photokit.picker.drag.WrapContentLinearLayoutManager;
import com.alibaba.laiwang.photokit.picker.media.ImageItem;
import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import unnamed.DisplayUtils;
import unnamed.FileNameUtils;
import unnamed.FileUtils2;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.PhotoEditReceiver;
import unnamed.PickerConfig;
import unnamed.SelectionHelper;
import unnamed.StringRes;
import unnamed.ThumbnailCache;

public class PreviewFragment2 extends AbstractPreviewFragment implements ImageEventListener {

    /**
     * List taken from the arguments; it seeds selectedPictures and, in Preview mode, allPictures.
     */
    public List<ImageItem> previewPictures = new ArrayList<>();
    /**
     * Backing list of the thumbnail strip, handed as the same instance to both the thumbnail
     * adapter and the drag callback.
     */
    public List<ImageItem> selectedPictures = new ArrayList<>();
    /**
     * Pages shown by the pager; currentIndex and selectedImgIndex both index into this list.
     */
    public List<ImageItem> allPictures = new ArrayList<>();
    /**
     * Items whose selection was changed here; being a set, repeated changes to one item are sent
     * once, and the whole set goes out with each broadcast.
     */
    public Set<ImageItem> changedPictures = new HashSet<>();
    /**
     * Maps a content path to its file-size text, so paging back to an item does not recompute the
     * label.
     */
    public HashMap<String, String> pathNameCache = new HashMap<>();
    public int currentIndex;
    public BroadcastReceiver changeReceiver;
    public boolean sendOrigin = false;
    public boolean allowCheckOrigin;
    public int maxChooseNum;
    public boolean quickSendSinglePic;
    public long videoDurationLimit;

    public OnPickListener$PickMode pickMode;

    public int selectedImgIndex;

    public static final int DEFAULT_INDEX = 0;

    public RecyclerView thumbRecyclerView;
    public PreviewThumbAdapter thumbAdapter;
    public ItemTouchHelper dragHelper;
    public TextView editPicView;
    public Button sendButton;
    public View picSizeModeView;
    public CheckBox sendOriginCheckBox;
    public AlbumViewPagerAdapter pagerAdapter;
    public Handler handler = new Handler();
    public boolean onlyOneVideoExclusive;
    public ImageMagician imageMagician;
    /**
     * Fallback that attaches the thumbnail adapter; set to null once showThumbnails has cancelled
     * it.
     */
    public Runnable pendingShowThumbs;

    /**
     * Returns null when currentIndex is outside allPictures, for example when allPictures is
     * empty.
     */
    public static ImageItem getCurrentItem(PreviewFragment2 fragment) {
        if (fragment.currentIndex >= 0 && fragment.currentIndex < fragment.allPictures.size()) {
            return fragment.allPictures.get(fragment.currentIndex);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = this.getArguments();
        // Without arguments nothing is registered and every field keeps its default, which
        // onDestroy tolerates through its null checks.
        if(arguments == null){
            return;
        }

        this.imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        if(this.imageMagician != null){
            this.imageMagician.registerEventListener(this);
        }

        this.pendingShowThumbs = new Runnable() {
            @Override
            public void run() {
                showThumbnails();
            }
        };
        // If no image event arrives within 2000 ms, this runnable attaches the thumbnail adapter
        // anyway.
        this.handler.postDelayed(pendingShowThumbs, 2 * 1000); // fallback

        Objects.requireNonNull(PickerConfig.getInstance());
        Serializable selectedPictureList = arguments.getSerializable("preview_picture_objects");
        if(selectedPictureList != null && selectedPictureList instanceof List){
            this.previewPictures.addAll((List)selectedPictureList);
        }

        this.pickMode = OnPickListener$PickMode.getMode(arguments.getInt("intent_key_pick_mode"));
        // In Preview mode the pager pages through exactly the items that were passed in.
        if(this.pickMode == OnPickListener$PickMode.Preview && allPictures.isEmpty()){
            allPictures.addAll(previewPictures);
        }

        this.selectedImgIndex = arguments.getInt("intent_key_selected_img_index");

        this.sendOrigin = arguments.getBoolean("send_origin_picture", false);

        this.allowCheckOrigin = arguments.getBoolean("allow_check_origin_origin_picture", true);

        this.maxChooseNum = arguments.getInt("album_choose_num", 9);

        this.currentIndex = arguments.getInt("current_preview_picture_index");

        arguments.getBoolean("video_compress", false);
        this.quickSendSinglePic = arguments.getBoolean("quick_send_single_pic", false);

        this.videoDurationLimit = arguments.getLong("video_duration_limit");

        this.onlyOneVideoExclusive = arguments.getBoolean("only_one_video_and_exclusive_imgs");

        // A negative limit is clamped to 0.
        if(videoDurationLimit < 0){
            videoDurationLimit = 0;
        }

        // Guards against registering twice; onDestroy unregisters the receiver and clears the
        // field.
        if(changeReceiver == null){
            changeReceiver = new PhotoEditReceiver(this);
            IntentFilter filter = new IntentFilter("action_edit_picture_change");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver, filter);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_layout_preview2, container, false);

        picSizeModeView = view.findViewById(IdRes.pic_size_mode);
        picSizeModeView.setVisibility(this.allowCheckOrigin ? View.VISIBLE : View.GONE);
        sendOriginCheckBox = (CheckBox) view.findViewById(IdRes.btn_send_origin);
        sendOriginCheckBox.setChecked(sendOrigin);
        sendOriginCheckBox.setOnCheckedChangeListener(sendOriginListener);

        editPicView = (TextView) view.findViewById(IdRes.tv_edit_pic);

        thumbRecyclerView = (RecyclerView) view.findViewById(IdRes.hzlist_select);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        thumbRecyclerView.setLayoutManager(layoutManager);

        thumbAdapter = new PreviewThumbAdapter(getActivity());
        // Seeds only when empty, so a recreated view keeps the selection built up so far.
        if (selectedPictures.isEmpty()) {
            selectedPictures.addAll(previewPictures);
        }
        thumbAdapter.setData(selectedPictures);
        // The first thumbnail is highlighted in Preview mode whenever it is non-null. In Pick mode
        // it is highlighted only when its content path equals that of
        // allPictures[selectedImgIndex]; for example, with selectedImgIndex 2, the third page must
        // hold the same file.
        if (selectedPictures.size() > 0) {
            ImageItem curItem = selectedPictures.get(DEFAULT_INDEX);
            if (curItem != null
                    && pickMode == OnPickListener$PickMode.Pick
                    && selectedImgIndex >= 0 && selectedImgIndex < allPictures.size()) {
                ImageItem item = allPictures.get(selectedImgIndex);
                if (curItem.getContentPath().equals(item.getContentPath())) {
                    thumbAdapter.selectedImg = selectedPictures.get(DEFAULT_INDEX);
                }
            } else if (curItem != null && pickMode == OnPickListener$PickMode.Preview) {
                thumbAdapter.selectedImg = selectedPictures.get(DEFAULT_INDEX);
            }
        }

        // The callback gets the same selectedPictures instance as the adapter, so both refer to
        // one list.
        ItemTouchHelper.Callback callback = new DragSwipeCallback<ImageItem>(thumbAdapter, selectedPictures, new DragSwipeCallback.DragListener() {});
        dragHelper = new ItemTouchHelper(callback);
        dragHelper.attachToRecyclerView(thumbRecyclerView);

        sendButton = (Button) view.findViewById(IdRes.btn_send);
        // 设置文案为发送
        sendButton.setText(StringRes.and_chat_input_button_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ImageItem currentItem = null;
        if (currentIndex >= 0 && currentIndex < previewPictures.size()) {
            currentItem = previewPictures.get(currentIndex);
        }
        if (currentItem != null) {
            currentItem.isSelected();
        }

        editPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动编辑器
                ImageItem currentItem = getCurrentItem(PreviewFragment2.this);
                if (currentItem != null) {
                    PhotoDealActivity.launch(getActivity(), currentItem.getContentPath());
                }
            }
        });

        updateOriginText(currentIndex);

        // The pager pages through allPictures, not the selection.
        pagerAdapter = new AlbumViewPagerAdapter(getActivity(), allPictures, (ImageMagician) Doraemon.getArtifact("IMAGE"));

        // media+video preview pager
        final AlbumPhotoViewPager pager = (AlbumPhotoViewPager) view.findViewById(IdRes.view_pager);
        pager.setAdapter(pagerAdapter);
        // pager page change
        pager.setOnPageSelectedListener(new AlbumPhotoViewPager.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int index) {
                onPageChanged(index);
            }
        });
        // For a start index of 0, onPageChanged syncs the label, edit state and strip directly;
        // for any other valid index, only setCurrentItem and updateEditViewState run here.
        if (selectedImgIndex == 0) {
            onPageChanged(0);
        }

        if(selectedImgIndex >= 0 && selectedImgIndex < allPictures.size()){
            pager.setCurrentItem(selectedImgIndex);
            updateEditViewState(allPictures.get(selectedImgIndex));
        }

        ((RecyclerView)thumbRecyclerView).addOnItemTouchListener(new AbstractOnRecyclerItemClickListener((RecyclerView)thumbRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Maps the tapped strip position to a pager page by looking the item up in
                // allPictures; a selected item that is not among the pages is ignored.
                int position = vh.getLayoutPosition();
                ImageItem item = selectedPictures.get(position);
                int index = allPictures.indexOf(item);
                if(index != -1){
                    thumbAdapter.selectedImg = item;
                    thumbAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(index);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // A long press starts a drag that reorders the strip.
                dragHelper.startDrag(vh);
            }
        });

        // Sets the initial send-button count and edit state from the starting page.
        if(allPictures.size() > currentIndex){
            updateSendButton(allPictures.get(currentIndex));
        }

        // Adds 4 dp of extra left padding between the checkbox and its label.
        sendOriginCheckBox.setPadding(sendOriginCheckBox.getPaddingLeft() + DisplayUtils.dp2px(getActivity().getApplicationContext(), 4), sendOriginCheckBox.getPaddingTop(), sendOriginCheckBox.getPaddingRight(),
                sendOriginCheckBox.getPaddingBottom());
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and nulls the field, so a second call does nothing.
        if(this.changeReceiver != null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
            this.changeReceiver = null;
        }
        if(this.imageMagician != null){
            this.imageMagician.unregisterEventListener(this);
            this.imageMagician = null;
        }
        // Drops the pending thumbnail fallback along with any other queued messages.
        this.handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onImageProcessListener(int status, View view, String tag, long processId) {
        // Only status 8 attaches the thumbnails; every other status is ignored.
        if(status == 8){
            showThumbnails();
        }
    }

    @Override
    public void onDownloadProgressListener(View view, int progress, String message) {

    }

    @Override
    public void onError(int errorCode, String errorMessage, String imageUrl, View view) {
        // Errors also attach the thumbnails, so the strip appears even when an image fails to
        // load.
        showThumbnails();
    }

    @Override
    public void onMemoryOverflow(long allocCount, long maxCount, String[] biggestMemoryConsumers) {
        showThumbnails();
    }

    @Override
    public void onPause() {
        // 通知选择更新
        broadcastChanges();
        super.onPause();
    }

    /**
     * In quick-send mode, returns the live selectedPictures list unfiltered. Otherwise it returns
     * a new list of the non-null items whose isSelected is true, in strip order.
     */
    public List<ImageItem> getSelectedItems(){
        if(this.quickSendSinglePic){
            return selectedPictures;
        }
        List<ImageItem> selectedItems = selectedPictures;
        List<ImageItem> result = new ArrayList<>();
        if (selectedItems != null) {
            for (ImageItem item : selectedItems) {
                if (item != null && item.isSelected()) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public final void updateEditViewState(ImageItem item){
        // Type 1 items hide the original-size checkbox and disable editing; all other types show
        // the checkbox and enable editing.
        if(item.getType() == 1){
            sendOriginCheckBox.setVisibility(View.GONE);
            editPicView.setEnabled(false);
        } else {
            sendOriginCheckBox.setVisibility(View.VISIBLE);
            editPicView.setEnabled(true);
        }
    }

    /**
     * The broadcast carries a fresh ArrayList copy of changedPictures plus the current sendOrigin
     * flag.
     */
    public final void broadcastChanges(){
        Intent intent = new Intent("com.workapp.choose.pictire.from.preview");
        Bundle bundle = new Bundle();
        bundle.putSerializable("choose_changed_picture_objects", new ArrayList<>(changedPictures));
        bundle.putBoolean("send_origin_picture", sendOrigin);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    public CompoundButton.OnCheckedChangeListener sendOriginListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Reacts only to this fragment's own checkbox.
            if(buttonView == PreviewFragment2.this.sendOriginCheckBox){
                sendOrigin = isChecked;
                if(isChecked){
                    List<ImageItem> items = getSelectedItems();
                    // The current item is toggled only when the box is checked and nothing is
                    // selected yet; unchecking just updates sendOrigin, which is sent on the next
                    // broadcast.
                    if(items != null && items.isEmpty()){
                        ImageItem item = getCurrentItem(PreviewFragment2.this);
                        // Stops when no page is current, or when the exclusive-video filter
                        // rejects the item.
                        if(item == null || (onlyOneVideoExclusive && PickerFragment2.filterSelection(item, selectedPictures))){
                            return;
                        }

                        // A type 0 item whose path fails the format check shows a toast and is not
                        // toggled.
                        if (item.getType() == 0 && !FileUtils2.isValidImageFormat(item.getContentPath())) {
                            DisplayUtils.showToast(Doraemon.getContext()
                                    .getString(StringRes.dt_photo_invalid_image_format_tip));
                            return;
                        }

                        // The new state is the inverse of the item's current selection.
                        boolean selected = !item.isSelected();
                        ImageItem selectedImg = thumbAdapter.selectedImg;
                        if (selected) {
                            // At the cap the item is not added and a toast names the limit; for
                            // example, with maxChooseNum 9 and 9 items already selected.
                            if (selectedPictures.size() == maxChooseNum) {
                                DisplayUtils.showToast(Doraemon.getContext()
                                        .getString(StringRes.and_choose_picture_reach_max, maxChooseNum));
                                return;
                            }

                            if (item.getType() == 1) {
                                ThumbnailCache.getInstance().preload(item.getAsyncThumbnailPath());
                            }

                            boolean added = false;
                            if (!selectedPictures.contains(item)) {
                                selectedPictures.add(item);
                                added = true;
                            }

                            // The old highlight's position is taken before the highlight moves, so
                            // that thumbnail can be redrawn without its highlight.
                            int lastPosition = -1;
                            if (selectedImg != null) {
                                lastPosition = selectedPictures.indexOf(selectedImg);
                            }

                            thumbAdapter.selectedImg = item;
                            int position = selectedPictures.indexOf(item);
                            if (position != -1) {
                                thumbRecyclerView.scrollToPosition(position);
                            }

                            // Marks the item selected with the current time, then records its
                            // position in the strip.
                            item.setSelected(true, System.currentTimeMillis());
                            item.updateSelected(selectedPictures.indexOf(item));
                            thumbAdapter.setData(selectedPictures);

                            if (lastPosition != -1) {
                                thumbAdapter.notifyItemChanged(lastPosition);
                            }
                            // A newly appended item is inserted at the last index; an item already
                            // in the list is only redrawn in place.
                            if (added) {
                                thumbAdapter.notifyItemInserted(selectedPictures.size() - 1);
                            } else if (position != -1) {
                                thumbAdapter.notifyItemChanged(position);
                            }
                        } else {
                            // The position is read before SelectionHelper.unselect runs and is
                            // used for the removal notification.
                            int removedPosition = selectedPictures.indexOf(item);
                            SelectionHelper.unselect(item, selectedPictures, allPictures, changedPictures);
                            if (selectedImg != null && selectedImg.equals(item)) {
                                thumbAdapter.selectedImg = null;
                            }
                            thumbAdapter.setData(selectedPictures);
                            if (removedPosition != -1) {
                                thumbAdapter.notifyItemRemoved(removedPosition);
                            }
                        }
                        // Refreshes the send count, records the item as changed and broadcasts at
                        // once rather than waiting for onPause.
                        updateSendButton(item);
                        changedPictures.add(item);
                        broadcastChanges();
                    }
                }
            }
        }
    };

    /**
     * The label is origin_pic followed by origin_pic_choose formatted with the file-size text. An
     * empty path gives an empty size, and positions outside allPictures leave the label unchanged.
     */
    public final void updateOriginText(int position){
        if(position >= 0 && position < allPictures.size())
        {
            ImageItem item = allPictures.get(position);
            String name = "";
            String path = item.getContentPath();
            if (!TextUtils.isEmpty(path)) {
                if (pathNameCache.containsKey(path)) {
                    name = pathNameCache.get(path);
                } else {
                    name = FileNameUtils.getFileSizeText(path);
                    pathNameCache.put(path, name);
                }
            }
            sendOriginCheckBox.setText(this.getString(StringRes.origin_pic) + String.format(this.getString(StringRes.origin_pic_choose), name));
        }
    }

    /**
     * The direction and jump size are computed before currentIndex is overwritten; for example,
     * moving from page 3 to page 1 gives backward true and long_jump true.
     */
    public final void onPageChanged(int position) {
        boolean backward = currentIndex > position;
        boolean long_jump = Math.abs(position - currentIndex) > 1;
        currentIndex = position;

        updateOriginText(position);

        ImageItem item = null;
        if (currentIndex >= 0 && currentIndex < allPictures.size()) {
            item = allPictures.get(currentIndex);
        }

        if (item != null) {
            updateEditViewState(item);

            // currentImg marks the thumbnail of the page now showing.
            if (thumbAdapter != null) {
                // reposition
                thumbAdapter.currentImg = item;
                thumbAdapter.notifyDataSetChanged();
            }

            // In Pick mode the strip is highlighted and scrolled only when the page's item is part
            // of the selection.
            if (pickMode == OnPickListener$PickMode.Pick
                    && selectedPictures.contains(item)) {
                thumbAdapter.selectedImg = item;
                int indexItem = selectedPictures.indexOf(item);
                if (indexItem != -1) {
                    // reposition recyclerView
                    thumbRecyclerView.scrollToPosition(indexItem);
                }
                thumbAdapter.notifyDataSetChanged();
            }

            if (thumbAdapter != null && pickMode == OnPickListener$PickMode.Preview) {
                // reposition recyclerView
                thumbAdapter.selectedImg = item;
                // In Preview mode the strip scrolls only on single-page moves, and only when
                // moving backward or when the item's offset, at 60 dp per thumbnail, reaches the
                // screen width. For example, at 180 px per thumbnail on a 1080 px screen, position
                // 6 scrolls and position 5 does not.
                if(!long_jump){
                    int position2 = selectedPictures.indexOf(item);
                    int mWindowWidth = DisplayUtils.getScreenWidth(getActivity());
                    if ((DisplayUtils.dp2px(getActivity(), 60.0F) * position2 >= mWindowWidth) || backward) {
                        thumbRecyclerView.scrollToPosition(position2);
                    }
                }
            }
        }
    }

    /**
     * Does nothing before the view exists. It attaches the adapter only once, and the first call
     * also cancels the fallback and clears the handler.
     */
    public final void showThumbnails(){
        if(this.thumbRecyclerView == null){
            return;
        }

        if (thumbRecyclerView.getAdapter() == null) {
            thumbRecyclerView.setAdapter(thumbAdapter);
        }

        if(this.pendingShowThumbs != null){
            handler.removeCallbacksAndMessages(null);
            this.pendingShowThumbs = null;
        }
    }

    /**
     * Editing is disabled for a null or type 1 item. With nothing selected, the strip is hidden
     * and sending is disabled; otherwise the button shows the send label followed by the count,
     * for example "(3)".
     */
    public final void updateSendButton(ImageItem item){
        if(item == null || item.getType() == 1){
            editPicView.setEnabled(false);
        } else {
            editPicView.setEnabled(true);
        }
        List<ImageItem> selectedItems = getSelectedItems();
        if (selectedItems.size() < 1) {
            sendButton.setEnabled(false);
            sendButton.setText(StringRes.and_chat_input_button_send);
            thumbRecyclerView.setVisibility(View.GONE);
        } else {
            thumbRecyclerView.setVisibility(View.VISIBLE);
            sendButton.setEnabled(true);
            sendButton.setText(DDStringBuilderProxy.getDDStringBuilder()
                    .append(getString(StringRes.and_chat_input_button_send)).append("(")
                    .append(selectedItems.size()).append(")")
                    .toString());
        }
    }
}
