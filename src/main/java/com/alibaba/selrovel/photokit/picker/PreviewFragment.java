/*
 * A picker preview screen that pages through a list of media items, lets the user toggle whether
 * the current item is chosen, and holds a "send original" flag. onCreate reads the list, the index
 * and the options from the fragment arguments. onCreateView builds the pager and the two
 * checkboxes, and a page change routes through updatePage to bring the checkboxes in line with the
 * newly shown item. Every item whose selection is toggled is added to changedPictures. Each
 * onPause broadcasts that set, together with the flag, over LocalBroadcastManager. The edit
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.alibaba.selrovel.photokit.picker;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.laiwang.photokit.picker.AbstractPreviewFragment;
import com.alibaba.laiwang.photokit.picker.AlbumPhotoViewPager;
import com.alibaba.laiwang.photokit.picker.AlbumViewPagerAdapter;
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
import unnamed.EditPictureReceiver;
import unnamed.FileNameUtils;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.ServiceLocator;
import unnamed.StringRes;
import unnamed.ThumbnailCache;

public class PreviewFragment extends AbstractPreviewFragment {
    /**
     * Handed to the pager adapter. Selection state lives on the ImageItem objects themselves, so
     * the adapter and this fragment read the same flags.
     */
    public List<ImageItem> pictures = new ArrayList<ImageItem>();
    /**
     * Grows for the fragment's lifetime and is never cleared, so each onPause broadcast carries
     * every item toggled so far, not just those since the last pause.
     */
    public Set<ImageItem> changedPictures = new HashSet<ImageItem>();
    /**
     * Can come from arguments or from the pager, so every read below checks it against
     * pictures.size() first.
     */
    public int currentIndex;
    public boolean sendOrigin;
    public CheckBox sendOriginCheckBox;
    public CheckBox selectedCheckBox;
    public TextView editPicView;
    /**
     * Defaults to 9 when the argument is absent.
     */
    public int maxChooseNum;
    public AlbumViewPagerAdapter pagerAdapter;
    public BroadcastReceiver editPictureReceiver;
    public boolean videoCompress;
    /**
     * Zero disables the duration check in onCreateView; a negative argument is clamped to zero.
     */
    public long videoDurationLimit;
    public boolean quickSendSinglePic;

    /**
     * Maps a content path to its file name, so FileNameUtils runs at most once per path while
     * paging back and forth.
     */
    public HashMap<String, String> displayNameCache = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the fields keep their defaults and the edit receiver is never
        // registered, so onDestroy has nothing to unregister.
        if (args == null) {
            return;
        }
        Serializable s = args.getSerializable("preview_picture_objects");
        // The list elements are cast without a check; a non-ImageItem element would only fail
        // later, when read.
        if (null != s && s instanceof List) {
            pictures.addAll((List<ImageItem>) s);
        }
        sendOrigin = args.getBoolean("send_origin_picture", false);
        maxChooseNum = args.getInt("album_choose_num", 9);
        currentIndex = args.getInt("current_preview_picture_index");
        videoCompress = args.getBoolean("video_compress", false);
        quickSendSinglePic = args.getBoolean("quick_send_single_pic", false);
        videoDurationLimit = args.getLong("video_duration_limit", 0);
        if (videoDurationLimit < 0) {
            videoDurationLimit = 0;
        }
        // The null guard keeps the receiver to one registration even if onCreate runs again before
        // onDestroy clears the field.
        if (editPictureReceiver == null) {
            editPictureReceiver = new EditPictureReceiver(this);
            IntentFilter editPictureFinishFilter = new IntentFilter(
                    "action_edit_picture_change");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(editPictureReceiver,
                    editPictureFinishFilter);
        }
    }

    /**
     * currentIndex must be set before setChecked, because setChecked fires checkedChangeListener,
     * and that listener acts on pictures.get(currentIndex); the old order would apply the new
     * page's state to the previous item.
     */
    public static void updatePage(PreviewFragment previewFragment, int position) {
        previewFragment.currentIndex = position;
        previewFragment.updateOriginLabel(position);
        ImageItem image = null;
        if (previewFragment.currentIndex >= 0
                && previewFragment.currentIndex < previewFragment.pictures.size()) {
            image = previewFragment.pictures.get(previewFragment.currentIndex);
        }
        // An out-of-range position leaves both checkboxes unchanged, apart from the label that
        // updateOriginLabel skips as well.
        if (image != null) {
            if (image.getType() == 1) {
                previewFragment.sendOriginCheckBox.setVisibility(View.GONE);
            } else {
                previewFragment.sendOriginCheckBox.setVisibility(View.VISIBLE);
            }
            // When the state differs, this re-enters the listener with the item's own value. The
            // limit check passes because the item is already selected, and the item is added to
            // changedPictures.
            previewFragment.selectedCheckBox.setChecked(image.isSelected());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutRes.fragment_layout_preview, container, false);
        sendOriginCheckBox = (CheckBox) layout.findViewById(IdRes.btn_send_origin);
        sendOriginCheckBox.setChecked(sendOrigin);
        sendOriginCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        editPicView = (TextView) layout.findViewById(IdRes.tv_edit_pic);
        selectedCheckBox = (CheckBox) layout.findViewById(IdRes.btn_selected);
        ImageItem currentImageItem = null;
        if (currentIndex >= 0 && currentIndex < pictures.size()) {
            currentImageItem = pictures.get(currentIndex);
        }
        // Set before the listener is attached on the next line, so restoring the initial state
        // does not mark the item as changed.
        if (currentImageItem != null && currentImageItem.isSelected()) {
            selectedCheckBox.setChecked(true);
        }
        selectedCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        if (videoCompress || quickSendSinglePic) {
            selectedCheckBox.setVisibility(View.GONE);
        }

        editPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads currentIndex at click time so the editor opens the page shown now, not
                // the one shown when the view was built.
                if (currentIndex >= 0 && currentIndex < pictures.size()) {
                    ImageItem currentImageItem = pictures.get(currentIndex);
                    if (currentImageItem != null) {
                        PhotoDealActivity.launch(PreviewFragment.this.getActivity(), currentImageItem.getContentPath());
                    }
                }
            }
        });

        updateOriginLabel(currentIndex);

        View tipsLayout = layout.findViewById(IdRes.layout_tips);
        View bottomLayout = layout.findViewById(IdRes.layout_bottom);
        // A type 1 item hides the original, edit and bottom controls and may show the duration tip
        // instead.
        if (currentImageItem != null && currentImageItem.getType() == 1) {
            sendOriginCheckBox.setVisibility(View.GONE);
            editPicView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            boolean durationCanDeal = true;

            if (currentIndex >= 0 && currentIndex < pictures.size()) {
                currentImageItem = pictures.get(currentIndex);
            } else {
                currentImageItem = null;
            }

            if (currentImageItem != null && currentImageItem.getType() == 1) {
                long duration = currentImageItem.getDuration();
                // Duration is compared with the limit times 1000; with a limit of 90, a duration
                // of 100000 exceeds 90000 and shows the tip.
                if (videoDurationLimit > 0 && duration > videoDurationLimit * 1000) {
                    durationCanDeal = false;
                }
            }
            if (durationCanDeal) {
                tipsLayout.setVisibility(View.GONE);
            } else {
                tipsLayout.setVisibility(View.VISIBLE);
                TextView tipsSummary = (TextView) layout.findViewById(IdRes.tv_tips_summary);
                // The long division already truncates, so a limit of 90 gives 90 / 60 = 1 before
                // Math.floor sees it.
                int limit = (int) Math.floor(videoDurationLimit / 60);// 分钟数
                tipsSummary.setText(getString(StringRes.dt_picker_video_duration_AT_over_msg, String.valueOf(limit)));
            }
        } else {
            // Throws NullPointerException when the config is absent, so a missing config makes
            // view creation fail for any item that is not type 1.
            Objects.requireNonNull(ServiceLocator.getInstance().getConfig());
            editPicView.setVisibility(View.VISIBLE);
            sendOriginCheckBox.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        ImageMagician imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        // The adapter receives the same pictures list, so selection changes made here appear in
        // the pages it binds.
        pagerAdapter = new AlbumViewPagerAdapter(getActivity(), pictures, imageMagician);
        AlbumPhotoViewPager albumPhotoViewPager = (AlbumPhotoViewPager) layout
                .findViewById(IdRes.view_pager);
        albumPhotoViewPager.setAdapter(pagerAdapter);
        // The pager reports only the position; updatePage does all of the syncing.
        albumPhotoViewPager.setOnPageSelectedListener(new AlbumPhotoViewPager.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage(PreviewFragment.this, position);
            }

        });
        // Toggling through setChecked fires checkedChangeListener, so taps on this area and on the
        // checkbox go through the same path, including the limit check.
        layout.findViewById(IdRes.btn_send_origin_clickable_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOriginCheckBox.setChecked(!sendOriginCheckBox.isChecked());
            }
        });
        layout.findViewById(IdRes.btn_selected_clickable_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCheckBox.setChecked(!selectedCheckBox.isChecked());
            }
        });
        // Adds 4 dp to the left padding; the view is freshly inflated on each call, so the padding
        // does not accumulate.
        sendOriginCheckBox.setPadding(
                sendOriginCheckBox.getPaddingLeft() + DisplayUtils.dipToPixel(getActivity().getApplicationContext(), 4.0F), sendOriginCheckBox.getPaddingTop(), sendOriginCheckBox.getPaddingRight(), sendOriginCheckBox.getPaddingBottom());
        selectedCheckBox.setPadding(selectedCheckBox.getPaddingLeft() + DisplayUtils.dipToPixel(getActivity().getApplicationContext(), 4.0F), selectedCheckBox.getPaddingTop(), selectedCheckBox.getPaddingRight(), selectedCheckBox.getPaddingBottom());

        return layout;
    }

    /**
     * An empty or null path gives an empty file name in the label; an out-of-range position leaves
     * the label as it was.
     */
    public final void updateOriginLabel(int position) {
        if (position >= 0 && position < pictures.size()) {
            String path = pictures.get(position).getContentPath();
            String fileName = "";
            if (!TextUtils.isEmpty(path)) {
                if (displayNameCache.containsKey(path)) {
                    fileName = displayNameCache.get(path);
                } else {
                    fileName = FileNameUtils.getFileName(path);
                    displayNameCache.put(path, fileName);
                }
            }
            sendOriginCheckBox.setText(String
                    .format(getString(StringRes.origin_pic_choose), fileName));
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the field after unregistering keeps a second onDestroy from unregistering twice.
        if (editPictureReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(editPictureReceiver);
            editPictureReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Sent on every pause, not only when leaving, so the receiver may get the same accumulated
        // set several times.
        Intent intent = new Intent("com.workapp.choose.pictire.from.preview");
        Bundle bundle = new Bundle();
        // Copied into a new ArrayList so the bundle holds a serializable list rather than the live
        // set.
        bundle.putSerializable("choose_changed_picture_objects", new ArrayList<ImageItem>(changedPictures));
        bundle.putBoolean("send_origin_picture", sendOrigin);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        super.onPause();
    }

    /**
     * Shared by both checkboxes; the branches below tell them apart by identity.
     */
    public CheckBox.OnCheckedChangeListener checkedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(buttonView == selectedCheckBox) {
                if (isChecked) {
                    List<ImageItem> images;
                    // In quick-send mode every picture counts toward the limit, selected or not.
                    // Otherwise only selected items count. Unless the current item is already
                    // selected, reaching maxChooseNum blocks one more selection.
                    if (quickSendSinglePic) {
                        images = pictures;
                    } else {
                        // 已选中的照片
                        images = new ArrayList<ImageItem>();
                        if (null != pictures) {
                            for (ImageItem image : pictures) {
                                if (null != image && image.isSelected()) {
                                    images.add(image);
                                }
                            }
                        }
                    }
                    // 已达到最大选中数
                    if (images.size() >= maxChooseNum
                            && !(currentIndex >= 0 && currentIndex < pictures.size()
                            && pictures.get(currentIndex) != null && pictures.get(currentIndex).isSelected())) {
                        DisplayUtils.showToast(Doraemon.getContext().getString(StringRes.choose_picture_reach_max, Integer.valueOf(maxChooseNum)));
                        // Unchecking here re-enters this listener with false, which skips the
                        // limit check and records the current item as unselected in
                        // changedPictures before this call returns.
                        selectedCheckBox.setChecked(false);
                        return;
                    }
                }
                if (currentIndex >= 0 && currentIndex < pictures.size()) {
                    ImageItem current = pictures.get(currentIndex);
                    if (current != null) {
                        // Checking a type 1 item drops its cached thumbnail by its async path, so
                        // the next request rebuilds it.
                        if (current.getType() == 1) {
                            if (isChecked) {
                                ThumbnailCache.getInstance().invalidate(current.getAsyncThumbnailPath());
                            }
                        }
                        // The timestamp goes to the item along with the flag, so a later selection
                        // gets a later time.
                        current.setSelected(isChecked, System.currentTimeMillis());
                        changedPictures.add(current);
                    }
                }
            } else if(buttonView == sendOriginCheckBox) {
                // Only the field changes here; the value reaches other components through the next
                // onPause broadcast.
                sendOrigin = isChecked;
            }
        }
    };
}
