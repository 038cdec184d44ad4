/*
 * Keeps the album items that have a pending backup task, and publishes them with per-kind counts
 * and the raw task lists. onStatisticsChanged feeds the two image subjects, and onOverallChanged
 * feeds the two video subjects. The "overall" lists from both go through dataFlowDisposable into
 * produceBackupData, which matches task ids against album items and fills mutableItems and
 * countsLiveData. The statistic lists are concatenated and sent to backupTasksLiveData without
 * filtering. Both subscriptions start in init and end in onCleared.
 */
package com.mivano.databox.biz.transfer.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivano.databox.biz.album.AlbumSourceType
import com.mivano.databox.biz.album.viewmodel.LocalAlbumDataViewModel
import com.mivano.pantransfer.task.enums.TaskStateEnum
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import unnamed.AlbumDataSourceManager
import unnamed.AlbumItem
import unnamed.Logger
import unnamed.TransferTask
import unnamed.h44
import unnamed.k44
import unnamed.s44
import unnamed.w44
import unnamed.x24

class AlbumBackupViewModel : LocalAlbumDataViewModel() {
    companion object {
        /**
         * The same 600 ms value is passed to Y6 in both flows built in init.
         */
        private const val DEBOUNCE_MILLIS2 = 600L
    }

    private val imageDataSubject: PublishProcessor<List<TransferTask>> = PublishProcessor.create()
    private val imageStatisticSubject: PublishProcessor<List<TransferTask>> = PublishProcessor.create()
    private val videoDataSubject: PublishProcessor<List<TransferTask>> = PublishProcessor.create()
    private val videoStatisticSubject: PublishProcessor<List<TransferTask>> = PublishProcessor.create()

    /**
     * Held only so onCleared can dispose the subscription.
     */
    private val dataFlowDisposable: k44
    private val statisticFlowDisposable: k44

    /**
     * Holds the image statistic list followed by the video statistic list, unfiltered.
     */
    private val backupTasksLiveData = MutableLiveData<List<TransferTask>>()
    /**
     * The first value is the matched image count and the second is the matched video count.
     */
    private val countsLiveData = MutableLiveData<Pair<Int, Int>>()

    init {
        // The image subject is passed before the video subject, so ImageVideoPairer hands the
        // subscriber (image, video) in that order.
        dataFlowDisposable = x24.f0(imageDataSubject, videoDataSubject, ImageVideoPairer)
            .Y6(DEBOUNCE_MILLIS2, TimeUnit.MILLISECONDS)
            .x4()
            .j4(h44.b())
            .e6({ (imageData, otherData) ->
                produceBackupData(imageData, otherData)
            }, DataFlowErrorLogger)
        statisticFlowDisposable =
            x24.f0(imageStatisticSubject, videoStatisticSubject, ListConcatenator)
                .Y6(DEBOUNCE_MILLIS2, TimeUnit.MILLISECONDS)
                .x4()
                .j4(h44.b())
                .e6({
                    // It sets value rather than calling postValue, so this callback must run on
                    // the main thread.
                    backupTasksLiveData.value = it
                }, StatisticFlowErrorLogger)
    }

    /**
     * It filters each task list to backup states and, if any ids remain, scans every album item of
     * sourceId once. It counts each item whose id appears among the image ids or the video ids.
     */
    private fun produceBackupData(imageData: List<TransferTask>, videoData: List<TransferTask>) {
        Logger.debug(
            "AlbumBackupViewModel",
            "produceData",
            "origin data: imageSize = ${imageData.size}, videoSize = ${videoData.size}"
        )
        val resultData = mutableListOf<AlbumItem>()
        //只展示备份中的文件
        val imageBackupFileIdList = imageData.filter { isBackupStatePredicate(it) }
            .map { it.id }
        val videoBackupFileIdList = videoData.filter { isBackupStatePredicate(it) }
            .map { it.id }
        var filterImageSize = 0
        var filterVideoSize = 0
        // When neither list has a task in a backup state, the album source is not read, and the
        // outputs become an empty list and (0, 0).
        if (imageBackupFileIdList.isNotEmpty() || videoBackupFileIdList.isNotEmpty()) {
            for (it in AlbumDataSourceManager.getInstance().getItems(sourceId, AlbumSourceType.ALL)) {
                // Items with a null or empty id cannot match a task id, so they are skipped.
                val uri = it.id ?: continue
                if (uri.isEmpty()) {
                    continue
                }
                if (imageBackupFileIdList.contains(uri)) {
                    filterImageSize++
                    resultData.add(it)
                }
                // This check is independent of the image check: an id present in both lists is
                // counted twice and added twice.
                if (videoBackupFileIdList.contains(uri)) {
                    filterVideoSize++
                    resultData.add(it)
                }
            }
        }
        Logger.debug(
            "AlbumBackupViewModel",
            "produceData",
            "filtered data: imageSize = $filterImageSize, videoSize = $filterVideoSize"
        )
        // mutableItems comes from LocalAlbumDataViewModel.
        mutableItems.value = resultData
        countsLiveData.value = filterImageSize to filterVideoSize
    }

    fun getCountsLiveData(): LiveData<Pair<Int, Int>> {
        return countsLiveData
    }

    fun getBackupTasksLiveData(): LiveData<List<TransferTask>> {
        return backupTasksLiveData
    }

    /**
     * Disposing both flows stops any later emission from writing to the LiveData fields.
     */
    override fun onCleared() {
        super.onCleared()
        dataFlowDisposable.dispose()
        statisticFlowDisposable.dispose()
    }

    private object DataFlowErrorLogger : w44<Throwable> {
        override fun accept(t: Throwable?) {
            Logger.error(
                AlbumBackupViewModel::class.java.simpleName,
                "bindDataFlowError",
                t
            )
        }
    }

    private object ListConcatenator :
        s44<List<TransferTask>, List<TransferTask>, List<TransferTask>> {
        override fun apply(
            imageStatistic: List<TransferTask>,
            otherStatistic: List<TransferTask>
        ): List<TransferTask> {
            return imageStatistic + otherStatistic
        }
    }


    private object StatisticFlowErrorLogger : w44<Throwable> {
        override fun accept(t: Throwable?) {
            Logger.error(
                AlbumBackupViewModel::class.java.simpleName,
                "bindStatisticFlowError",
                t
            )
        }
    }

    /**
     * t1 is always the image list and t2 is always the video list, because of the order in init.
     */
    private object ImageVideoPairer :
        s44<List<TransferTask>, List<TransferTask>, Pair<List<TransferTask>, List<TransferTask>>> {
        override fun apply(
            t1: List<TransferTask>,
            t2: List<TransferTask>
        ): Pair<List<TransferTask>, List<TransferTask>> {
            return t1 to t2
        }
    }

    /**
     * Left empty on purpose, because items arrive only through the two change callbacks.
     */
    override fun loadData(dataType: AlbumSourceType) {
        //do nothing
    }

    /**
     * A null list is ignored, so the flow keeps the last list it received for that slot.
     */
    override fun onStatisticsChanged(statisticalList: List<TransferTask>?, overallList: List<TransferTask>?) {
        statisticalList?.let { imageStatisticSubject.onNext(it) }
        overallList?.let { imageDataSubject.onNext(it) }
    }

    override fun onOverallChanged(statisticalList: List<TransferTask>?, overallList: List<TransferTask>?) {
        statisticalList?.let { videoStatisticSubject.onNext(it) }
        overallList?.let { videoDataSubject.onNext(it) }
    }

    /**
     * COMPLETED and any other state fall outside "in backup", so those tasks never reach the items
     * list.
     */
    private val isBackupStatePredicate: (TransferTask) -> Boolean = {
        val tse = it.state
        tse == TaskStateEnum.WAITING ||
                tse == TaskStateEnum.RUNNING ||
                tse == TaskStateEnum.PAUSED ||
                tse == TaskStateEnum.FAILED
    }
}
