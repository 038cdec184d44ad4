/*
 * Shows backup transfers in place of the inherited local album list, switching between an empty
 * placeholder and a notice header above the list. Data comes from the activity-scoped view model.
 * Its counts LiveData drives showCounts, its task LiveData drives updateTaskState, and
 * onDataChanged turns album items into backup tasks for the adapter. A network receiver,
 * registered in onAttach and unregistered in onDetach, calls onNetworkChanged, which rewrites the
 * notice message directly. Every update path writes to views that are bound in onViewCreated.
 */
package com.mivano.databox.biz.transfer.backup

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.mivano.databox.R
import com.mivano.databox.biz.album.AlbumViewMode
import com.mivano.databox.biz.album.LocalAlbumFragment
import com.mivano.databox.network.NetworkStateReceiver
import com.mivano.databox.widgets.TransferStateHelper
import com.mivano.pantransfer.task.enums.TaskStateEnum
import unnamed.AlbumDataSourceManager
import unnamed.AlbumItem
import unnamed.AlbumType
import unnamed.BackUpCounter
import unnamed.BackUpPageHost
import unnamed.BackUpSettings
import unnamed.BackUpTask
import unnamed.DeviceUtils
import unnamed.ListConverter
import unnamed.Navigator
import unnamed.NetworkStateListener
import unnamed.ResourceUtil
import unnamed.TransferManager
import unnamed.TransferTask

class AlbumBackUpFragment : LocalAlbumFragment(), BackUpPageHost, NetworkStateListener {
    private lateinit var mNetWorkReceiver: NetworkStateReceiver
    private lateinit var mNoticeView: BackUpNoticeView
    private lateinit var mImgPlaceholder: ImageView
    private lateinit var mTvPlaceholder: TextView
    private lateinit var mBtnPlaceholder: TextView
    private lateinit var mRemindNo: View

    override val isSelectEnabled: Boolean = false
    override val isFastScrollEnabled: Boolean = false

    override val defaultViewMode: AlbumViewMode = AlbumViewMode.TRANSFER

    /**
     * activityViewModels hands back the instance owned by the host activity, so counts and tasks
     * outlive this fragment's view.
     */
    override val dataViewModel: AlbumBackupViewModel by activityViewModels()

    /**
     * Hides the list and notice and fills the placeholder. If backup is available, it shows a
     * finished text built from the remote counts. Otherwise it shows "no record", adding an
     * auto-backup prompt only while auto backup is off.
     */
    private fun showEmptyView() {
        mRecyclerView.setVisibility(View.GONE)
        mNoticeView.setVisibility(View.GONE)
        if (BackUpSettings.isBackUpAvailable(context)) {
            val counts = BackUpCounter().counts
            // A null counts array gets the same plain finished text as zero images and zero
            // videos.
            if (counts == null) {
                mTvPlaceholder.setText(R.string.backup_list_backup_finish)
            } else {
                val imageCount = counts[0]
                val videoCount = counts[1]
                // Counts [3, 0] pick the image-only string with 3, [0, 2] pick the video-only
                // string with 2, and [3, 2] pick the combined string.
                if (imageCount == 0 && videoCount == 0) {
                    mTvPlaceholder.setText(R.string.backup_list_backup_finish)
                } else if (videoCount == 0) {
                    mTvPlaceholder.setText(
                        getString(
                            R.string.backup_list_backup_finish_remote_image,
                            imageCount
                        )
                    )
                } else if (imageCount == 0) {
                    mTvPlaceholder.setText(
                        getString(
                            R.string.backup_list_backup_finish_remote_video,
                            videoCount
                        )
                    )
                } else {
                    mTvPlaceholder.setText(
                        getString(
                            R.string.backup_list_backup_finish_remote_image_video,
                            imageCount, videoCount
                        )
                    )
                }
            }
            mBtnPlaceholder.setText(R.string.back_to_album)
            mImgPlaceholder.setImageResource(R.drawable.ic_camera_64)
            mBtnPlaceholder.setOnClickListener(View.OnClickListener {
                Navigator.navigateToAlbum(
                    activity, AlbumType.LOCAL.getId()
                )
            })
            mBtnPlaceholder.visibility = View.VISIBLE
            // INVISIBLE keeps the view's layout space, so the placeholder layout does not shift
            // between branches.
            mRemindNo.visibility = View.INVISIBLE
        } else {
            mTvPlaceholder.setText(R.string.backup_list_no_record)
            mImgPlaceholder.setImageResource(R.drawable.ic_file_64)
            if (!BackUpSettings.isAutoBackupEnabled()) {
                mBtnPlaceholder.setText(R.string.turn_on_auto_backup)
                mBtnPlaceholder.setOnClickListener(View.OnClickListener {
                    trackClick("backup_list_open_backup")
                    Navigator.openPage(context, "backup_setting_page")
                })
                mBtnPlaceholder.visibility = View.VISIBLE
                mRemindNo.visibility = View.VISIBLE
                // Tapping hides the button and itself and calls dismissReminder. A later
                // showEmptyView shows them again whenever isAutoBackupEnabled still reports false.
                mRemindNo.setOnClickListener(View.OnClickListener {
                    mBtnPlaceholder.setVisibility(View.INVISIBLE)
                    mRemindNo.visibility = View.INVISIBLE
                    BackUpSettings.dismissReminder()
                })
            } else {
                mBtnPlaceholder.visibility = View.INVISIBLE
                mRemindNo.visibility = View.INVISIBLE
            }
        }
        mEmptyView.visibility = View.VISIBLE
    }

    private fun showNoticeView() {
        mNoticeView.setVisibility(View.VISIBLE)
        mRecyclerView.setVisibility(View.VISIBLE)
        mEmptyView.visibility = View.GONE
    }

    /**
     * Zero in both counts falls back to the empty view. Otherwise the header shows the sum, for
     * example 4 images and 1 video give 5.
     */
    private fun showCounts(imageCount: Int, videoCount: Int) {
        if (imageCount == 0 && videoCount == 0) {
            showEmptyView()
        } else {
            showNoticeView()
            mNoticeView.count = imageCount + videoCount
        }
    }

    /**
     * Reduces the task list to one aggregate state. The count is shown only while running, paused
     * or waiting, and FAILED also uses the first failure message.
     */
    private fun updateTaskState(statistic: List<TransferTask>) {
        val tse = TransferStateHelper.aggregateState(statistic)
        val s = TransferStateHelper.getFirstFailureMessage(statistic)
        val context = context
        // When the fragment is detached, no message is set. The buttons below are still updated
        // because they use the application context.
        if (context != null) {
            mNoticeView.isCountVisible =
                tse === TaskStateEnum.RUNNING || tse === TaskStateEnum.PAUSED || tse === TaskStateEnum.WAITING
            // WAITING and any other state leave the previous message in place.
            if (tse === TaskStateEnum.FAILED) {
                mNoticeView.setMessage(TransferStateHelper.getFailureText(context, s))
            } else if (tse === TaskStateEnum.RUNNING) {
                mNoticeView.setMessage(ResourceUtil.getString(R.string.backup_running))
            } else if (tse === TaskStateEnum.PAUSED) {
                // Airplane mode, a connected Wi-Fi or unavailable backup all get the generic
                // pausing text. Any other pause is shown as waiting for Wi-Fi.
                if (DeviceUtils.isAirplaneMode() || BackUpSettings.isWifiConnected(context) || !BackUpSettings.isBackUpAvailable(
                        context
                    )
                ) {
                    mNoticeView.setMessage(ResourceUtil.getString(R.string.backup_pausing))
                } else {
                    mNoticeView.setMessage(ResourceUtil.getString(R.string.back_up_pause_no_wifi))
                }
            }
        }
        // The second flag is true only for RUNNING or WAITING.
        mNoticeView.updateButtons(
            BackUpSettings.isBackUpAvailable(ResourceUtil.getAppContext()),
            tse === TaskStateEnum.RUNNING || tse === TaskStateEnum.WAITING
        )
    }

    /**
     * Wi-Fi wins over mobile. A mobile-only change alters the header only when BackUpSettings does
     * not also see Wi-Fi, and no connection at all shows the disconnect text.
     */
    override fun onNetworkChanged(isWifiConnect: Boolean, isMobileConnect: Boolean) {
        if (isWifiConnect) {
            mNoticeView.isCountVisible = true
            mNoticeView.setMessage(ResourceUtil.getString(R.string.backup_running))
        } else if (isMobileConnect) {
            if (!BackUpSettings.isWifiConnected(context)) {
                mNoticeView.isCountVisible = false
                mNoticeView.setMessage(ResourceUtil.getString(R.string.back_up_pause_no_wifi))
            }
        } else {
            mNoticeView.isCountVisible = false
            mNoticeView.setMessage(ResourceUtil.getString(R.string.back_up_network_disconnect))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Selects the "ALL" source before any view exists, so the inherited list loads every album
        // item.
        AlbumDataSourceManager.getInstance().select("ALL")
        // A new receiver is made on each attach and paired with the unregister in onDetach.
        mNetWorkReceiver = NetworkStateReceiver(this)
        mNetWorkReceiver.register(activity)
    }

    /**
     * The setter is called with true and then false, so isPaused ends as false. Any other effect
     * comes from the setter itself.
     */
    override fun onCancel() {
        TransferManager.getInstance().isPaused = true
        TransferManager.getInstance().isPaused = false
    }

    override fun onDetach() {
        mNetWorkReceiver.unregister(activity)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Drops the item animator on every resume, so list updates redraw without change
        // animations.
        mRecyclerView.setItemAnimator(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the inherited empty view with the backup placeholder that showEmptyView fills.
        setEmptyView(view.findViewById(R.id.back_up_empty_view))
        mImgPlaceholder = view.findViewById(R.id.img_placeholder)
        mTvPlaceholder = view.findViewById(R.id.tv_placeholder)
        mBtnPlaceholder = view.findViewById(R.id.btn_placeholder)
        mRemindNo = view.findViewById(R.id.tvRemindNo)
        // The notice view is built in code and inserted at index 0, so it sits first in the header
        // container.
        mNoticeView = BackUpNoticeView(view.context)
        // Passing this routes the notice view's actions to the BackUpPageHost methods, such as
        // onCancel.
        mNoticeView.setListener(this)
        view.findViewById<View>(R.id.actionLayout).visibility = View.GONE
        val headerContainer = view.findViewById<ViewGroup>(R.id.headerContainer)
        headerContainer.addView(mNoticeView, 0)
        mAdapter.setCallback(null)
        // Both observers use the view lifecycle, so they stop when the view is destroyed and
        // attach again when it is recreated.
        dataViewModel.getCountsLiveData()
            .observe(getViewLifecycleOwner()) { counts ->
                showCounts(
                    counts.first,
                    counts.second
                )
            }
        dataViewModel.getBackupTasksLiveData().observe(
            getViewLifecycleOwner()
        ) { tasks -> updateTaskState(tasks) }
        // Listener registration comes after both observers are in place, so the first emissions
        // reach this view.
        dataViewModel.registerListeners()
    }

    /**
     * A null or empty conversion shows the empty view, yet the result, null included, is still
     * handed to the adapter.
     */
    override fun onDataChanged(data: List<AlbumItem?>) {
        val tasks: List<BackUpTask>? = ListConverter.toBackUpTasks(data)
        if (tasks == null || tasks.isEmpty()) {
            showEmptyView()
        } else {
            showNoticeView()
        }
        mAdapter.setData(tasks)
    }

    /**
     * Always false, so the inherited summary bar never appears on this page.
     */
    override val shouldShowSummaryBar: Boolean
        get() = false
}
