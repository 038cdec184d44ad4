/*
 * Collects search result counts per category from callers and exposes two totals as LiveData. Each
 * push method feeds one PublishProcessor. getCommonCounts zips the folder, file, image and video
 * counts and sums them with Sum4Combiner; getExtendedCounts zips the other seven and sums them
 * with Sum7Combiner. PublishProcessor keeps no value, so a count pushed before the LiveData has an
 * active observer is lost.
 */
package com.mivano.databox.biz.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import io.reactivex.Flowable
import io.reactivex.functions.Function4
import io.reactivex.functions.Function7
import io.reactivex.processors.PublishProcessor

class SearchViewModel : ViewModel() {

    /**
     * These four processors feed getCommonCounts only.
     */
    private val folderCount = PublishProcessor.create<Int>()

    private val fileCount = PublishProcessor.create<Int>()

    private val imageCount = PublishProcessor.create<Int>()
    private val videoCount = PublishProcessor.create<Int>()

    /**
     * These seven feed getExtendedCounts, zipped in the order document, audio, archive, apk, ppt,
     * txt, book.
     */
    private val documentCount = PublishProcessor.create<Int>()
    private val audioCount = PublishProcessor.create<Int>()

    private val archiveCount = PublishProcessor.create<Int>()

    private val apkCount = PublishProcessor.create<Int>()

    private val pptCount = PublishProcessor.create<Int>()

    private val txtCount = PublishProcessor.create<Int>()

    private val bookCount = PublishProcessor.create<Int>()

    fun getExtendedCounts(): LiveData<Int> {
        // zip pairs the nth value from every source, so a total appears only after all seven
        // sources have pushed that many times. onBackpressureLatest keeps just the newest total
        // when the observer lags, and each call builds a new chain.
        val flowable = Flowable.zip(
            documentCount,
            audioCount,
            archiveCount,
            apkCount,
            pptCount,
            txtCount,
            bookCount,
            Sum7Combiner
        ).onBackpressureLatest()
        return LiveDataReactiveStreams.fromPublisher(flowable)
    }


    /**
     * Example: pushing folder 2, file 5, image 3 and video 1 emits 11. A second folder push alone
     * emits nothing until the other three push again.
     */
    fun getCommonCounts(): LiveData<Int> {
        val flowable = Flowable.zip(
            folderCount,
            fileCount,
            imageCount,
            videoCount,
            Sum4Combiner
        ).onBackpressureLatest()
        return LiveDataReactiveStreams.fromPublisher(flowable)
    }

    object Sum7Combiner : Function7<Int, Int, Int, Int, Int, Int, Int, Int> {

        override fun apply(
            t1: Int,
            t2: Int,
            t3: Int,
            t4: Int,
            t5: Int,
            t6: Int,
            t7: Int
        ): Int {
            // Plain Int addition, so a total above Int.MAX_VALUE wraps to a negative number; the
            // same holds for Sum4Combiner.
            return t1 + t2 + t3 + t4 + t5 + t6 + t7
        }
    }

    object Sum4Combiner : Function4<Int, Int, Int, Int, Int> {

        override fun apply(
            t1: Int,
            t2: Int,
            t3: Int,
            t4: Int
        ): Int {
            return t1 + t2 + t3 + t4
        }
    }

    fun pushImageCount(count: Int)  {
        imageCount.onNext(count)
    }

    fun pushVideoCount(count: Int)  {
        videoCount.onNext(count)
    }

    fun pushDocumentCount(count: Int)  {
        documentCount.onNext(count)
    }

    fun pushFolderCount(count: Int)  {
        folderCount.onNext(count)
    }


    fun pushTxtCount(count: Int)  {
        txtCount.onNext(count)
    }

    fun pushBookCount(count: Int)  {
        bookCount.onNext(count)
    }


    fun pushPptCount(count: Int)  {
        pptCount.onNext(count)
    }


    fun pushArchiveCount(count: Int)  {
        archiveCount.onNext(count)
    }

    fun pushApkCount(count: Int)  {
        apkCount.onNext(count)
    }

    fun pushAudioCount(count: Int)  {
        audioCount.onNext(count)
    }

    fun pushFileCount(count: Int)  {
        fileCount.onNext(count)
    }

}
