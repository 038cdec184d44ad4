/*
 * Base class for each file-type page of the preview list. convert sets up one page's action icons
 * (share, open externally, online print, image edit, more) and their clicks. It also remembers
 * each bound holder through a weak reference keyed by its hash code. That map lets full-screen
 * changes and item-data changes reach every holder still alive, skipping holders already
 * collected, and onDestroy empties it. Clicks registered in convert come back through
 * onItemChildClicked, which routes them by view id to the adapter callback. Subclasses fill in the
 * empty hooks for attach, detach, recycle, reset and data or full-screen changes.
 */
package com.mivano.databox.preview.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.config.onbarding.GuideSetting;
import com.mivano.common.fileobject.FileTypeEnum;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.databox.filecore.FileSource;
import com.mivano.databox.filecore.ShareType;
import com.mivano.databox.filecore.preview.PreviewItemObject;
import com.mivano.databox.filecore.util.FileObjectExKt;
import com.mivano.databox.preview.PreviewFileConfig;
import com.mivano.databox.preview.R;
import com.mivano.databox.preview.util.PreviewUtil;
import com.mivano.databox.share.launch.ShareLaunchManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 预览文件类型 ViewHolder 基类
 */
public abstract class BasePreviewViewHolder {

    /**
     * 用来保存 ViewHolder，方便使用
     */
    public Map<Integer, WeakReference<BaseViewHolder>> mHolderMap = new HashMap<>();

    /**
     * Adapter 回调
     */
    @NonNull
    public PreviewAdapter.PreviewAdapterCallback mCallback;

    /**
     * ViewHolder listener
     */
    public PreviewViewHolderListener mListener;

    /**
     * convert reads the file source from this callback, and onItemChildClicked sends every
     * recognised click to it.
     */
    public BasePreviewViewHolder(@Nullable PreviewAdapter.PreviewAdapterCallback callback) {
        mCallback = callback;
    }

    /**
     * Holder 数据映射到布局上
     */
    public void convert(@NonNull BaseViewHolder holder,
                        PreviewItemObject item,
                        @NonNull PreviewAdapter adapter,
                        BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // Keyed by the holder's hash code, so binding the same holder again replaces its entry
        // instead of adding one; the weak reference lets a discarded holder be collected without
        // being removed here.
        mHolderMap.put(holder.hashCode(), new WeakReference<>(holder));

        showShareIcon(holder, item, adapter);

        // The open-externally icon needs both a local-file source and an item whose data is local;
        // either one alone hides it.
        boolean isLocal = mCallback.getFileSource() == FileSource.LOCAL_FILE;
        showOpenByExternalAppIcon(holder, isLocal && item.getFileObject().dataFromLocal());

        // Online print shows for files that support it, except when the preview was opened from
        // the recycle bin.
        boolean enableOnlinePrint = FileObjectExKt.supportOnlinePrint(item.getFileObject());
        showOnlinePrintIcon(holder, enableOnlinePrint && mCallback.getFileSource() != FileSource.RECYCLE_BIN);

        // Image edit needs the switch from PreviewUtil and an image item; its red dot is set
        // separately inside showImageEditIcon.
        boolean showImageEditIcon = PreviewUtil.INSTANCE.getOrangeImageEdit() && item.getItemType() == FileTypeEnum.IMAGE.getValue();
        showImageEditIcon(holder, showImageEditIcon);

        // These are the ids onItemChildClicked dispatches on; an id added here without a matching
        // branch there is clicked with no effect.
        holder.addOnClickListener(R.id.icon_share,
                R.id.iv_action_more,
                R.id.icon_open_by_external_app,
                R.id.icon_online_print,
                R.id.icon_image_edit); // 绑定点击铵钮事件

        if (PreviewFileConfig.enableFullScreen(item)) {
            // 如果文件支持全屏，则同时绑定ItemView的点击事件
            setOnItemClickListener(holder.itemView, itemClickListener, holder, adapter);
        }
    }

    public void showShareIcon(@NonNull BaseViewHolder holder,
                              PreviewItemObject item,
                              @NonNull PreviewAdapter adapter) {
        int iconId;
        boolean visible;
        String userId = AccountModuleApi.getInstance().resourceDriveId();
        ShareType shareType;
        // The current drive id is compared with the file's drive id: an own file is checked as a
        // public share, anyone else's as a private one.
        if (userId.equals(item.getFileObject().getDriveId())) {
            iconId = R.drawable.ic_share_3;
            shareType = ShareType.PUBLIC;
        } else {
            iconId = R.drawable.ic_share_3;
            shareType = ShareType.PRIVACY;
        }
        // The share icon shows only if the adapter config allows sharing and the share launcher
        // accepts the file for the chosen type; both branches above pick the same drawable, so
        // only the type differs.
        visible = adapter.getConfig().getEnableShare()
                && ShareLaunchManager.preCheckSupportFileObjectShareResult(
                item.getFileObject(), shareType);
        // Either view may be absent from a given layout, hence the null checks before touching
        // them.
        View mIconShare = holder.getView(R.id.icon_share);
        ImageView mIvShare = holder.getView(R.id.iv_icon_share);
        if (mIconShare != null) {
            mIconShare.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mIvShare != null) {
            mIvShare.setImageResource(iconId);
        }
    }

    public void showOpenByExternalAppIcon(@NonNull BaseViewHolder holder, boolean show) {
        // 刷新用另一个应用打开视图
        View mIconOpenByExternal = holder.getView(R.id.icon_open_by_external_app);
        if (mIconOpenByExternal != null) {
            mIconOpenByExternal.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showOnlinePrintIcon(@NonNull BaseViewHolder holder, boolean show) {
        // 刷新在线打印图标
        View mIconOnlinePrint = holder.getView(R.id.icon_online_print);
        if (mIconOnlinePrint != null) {
            mIconOnlinePrint.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showImageEditIcon(@NonNull BaseViewHolder holder, boolean show) {
        View iconImageEdit = holder.getView(R.id.icon_image_edit);
        View icRedDot = holder.getView(R.id.ic_red_dot);
        // If the layout lacks either the edit icon or its red dot, neither one is changed.
        if (iconImageEdit == null || icRedDot == null) {
            return;
        }
        iconImageEdit.setVisibility(show ? View.VISIBLE : View.GONE);
        // The red dot's visibility comes from the onboarding guide setting alone, independent of
        // show.
        icRedDot.setVisibility(GuideSetting.INSTANCE.isShowGuideImageEdit() ?
                View.VISIBLE : View.GONE);
    }

    /**
     * 给 itemView 绑定点击事件，位置会减去 Header 数量
     */
    public void setOnItemClickListener(@NonNull View itemView,
                                          @Nullable final BaseQuickAdapter.OnItemClickListener itemClickListener,
                                          @NonNull final BaseViewHolder holder,
                                          @NonNull final BaseQuickAdapter adapter) {
        // With no listener, nothing is set on the item view.
        if (itemClickListener == null) {
            return;
        }
        itemView.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, so it stays right after
            // items move; NO_POSITION means the holder has no current position, and the click is
            // dropped.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Turns the adapter position into a data index: with one header, adapter position 3
            // becomes item 2.
            position -= adapter.getHeaderLayoutCount();
            itemClickListener.onItemClick(adapter, v, position);
        });
    }

    public void setListener(PreviewViewHolderListener listener) {
        mListener = listener;
    }

    /**
     * 连接到{@link androidx.recyclerview.widget.RecyclerView}上的回调方法
     */
    public void attached(@NonNull BaseViewHolder holder,
                            PreviewItemObject item,
                            int position) {
    }

    /**
     * 从{@link androidx.recyclerview.widget.RecyclerView}分离的回调方法
     */
    public void detached(@NonNull BaseViewHolder holder) {
    }

    /**
     * 绑定 item 数据到{@link BaseViewHolder#itemView}上<br/>
     * 部分 ViewHolder 可能用不到这个方法，具体子类可以选择覆写，也可以不覆写这个方法
     */
    public void onItemObjectChanged(@NonNull BaseViewHolder holder,
                                    @NonNull PreviewItemObject item) {

    }

    /**
     * 全屏状态变化
     */
    public void onViewFullScreen(@NonNull BaseViewHolder holder, boolean isFullScreen) {

    }

    /**
     * ViewRecycled
     */
    public void onViewRecycled(@NonNull BaseViewHolder holder) {

    }

    /**
     * 重置 ViewHolder 到初始状态
     */
    public void reset(@NonNull BaseViewHolder holder) {

    }

    /**
     * 清空保存的 ViewHolder
     */
    public void onDestroy() {
        // Only drops the weak references; click listeners already set on views stay in place.
        mHolderMap.clear();
    }

    /**
     * 全屏状态变化
     */
    public void onFullScreenStateChange(boolean isFullScreen) {
        // Entries whose holder was collected are skipped but left in the map.
        for (WeakReference<BaseViewHolder> holderRef : mHolderMap.values()) {
            BaseViewHolder holder = holderRef.get();
            if (holder == null) {
                continue;
            }
            // Layouts use one of two ids for the action bar, so the second is tried when the first
            // is missing.
            ViewGroup actionsView = holder.getView(R.id.layout_action_group);
            if (actionsView == null) {
                actionsView = holder.getView(R.id.layoutOperation);
            }
            if (actionsView != null) {
                // The activated state mirrors full screen; ViewGroup also passes it down to the
                // group's children.
                actionsView.setActivated(isFullScreen);
            }
            // The subclass hook runs for each live holder even when no action group was found.
            onViewFullScreen(holder, isFullScreen);
        }
    }

    /**
     * 数据源有变化，所有的预览 Holder 都需要同步模型数据
     */
    public void onPreviewItemObjectChanged(@NonNull PreviewItemObject fileItemObject) {
        // The same item is pushed to every live holder, whichever item it shows;
        // onItemObjectChanged decides whether it applies to that holder.
        for (WeakReference<BaseViewHolder> holderRef : mHolderMap.values()) {
            BaseViewHolder holder = holderRef.get();
            if (holder == null) {
                continue;
            }
            onItemObjectChanged(holder, fileItemObject);
        }
    }

    /**
     * 处理点击 Item 事件
     */
    public void onItemChildClicked(@NonNull PreviewItemObject fileItemObject,
                                   @Nullable View view, int position) {
        // A null view has no id to dispatch on, so the click is ignored.
        if (view == null) {
            return;
        }
        int viewId = view.getId();
        // Each branch matches an id registered in convert; any other id falls through unhandled.
        if (viewId == R.id.icon_share) {
            mCallback.onClickShareFile(fileItemObject);
        } else if (viewId == R.id.iv_action_more) {
            mCallback.onClickMenu(fileItemObject);
        } else if (viewId == R.id.icon_open_by_external_app) {
            mCallback.onClickOpenByExternalApp(fileItemObject);
        } else if (viewId == R.id.icon_online_print) {
            mCallback.onClickOnlinePrint(fileItemObject);
        } else if (viewId == R.id.icon_image_edit) {
            // The guide is consumed first so the red dot is refreshed from the updated setting
            // before the editor opens; the dot is looked up inside the clicked icon view.
            GuideSetting guideSetting = GuideSetting.INSTANCE;
            guideSetting.consumeShowGuideImageEdit();
            view.findViewById(R.id.ic_red_dot)
                    .setVisibility(guideSetting.isShowGuideImageEdit() ?
                            View.VISIBLE : View.GONE);
            mCallback.onClickEditImage(fileItemObject);
        }
    }

    /**
     * 旨在用来控制 ViewHolder 的若干状态
     */
    public interface PreviewViewHolderListener {
        /**
         * Lets the host report whether the preview is currently in full screen.
         */
        boolean isFullScreen();
    }
}
