/*
 * Parses an unpacked sticker directory into a document, prefetches each preview image the document
 * lists, and then emits the directory itself. parseStickerAsync defers parseUzipedRes until
 * subscription and flat-maps the resulting document into fetchImageList's Completable. It then
 * turns that Completable's completion into the directory value. Parse errors skip the prefetch and
 * reach the subscriber as the Single's error.
 */
package com.taobao.taopai.business.beautysticker;

import androidx.annotation.NonNull;

import com.taobao.phenix.intf.Phenix;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.beautysticker.json.StickerSubRes1;
import com.taobao.taopai.reactive.android.PhenixJob;
import com.taobao.tixel.api.content.StickerDocument1;

import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableMergeIterable;
import io.reactivex.internal.operators.completable.CompletableToSingle;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.FilterDocumentParser;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

public class JsonParse {
    /**
     * 计算出document存在的预览图资源并预取
     */
    private static Completable fetchImageList(final StickerDocument1 document) {
        final Phenix phenix;
        try {
            // Any Throwable from getting the Phenix instance, errors included, disables
            // prefetching; the caller still gets an immediately completing Completable.
            phenix = Phenix.instance();
        } catch (Throwable ignored) {
            return CompletableEmpty.INSTANCE;
        }
        // files stays null unless the document is a StickerRes1 with a non-null res array, so
        // other document types need no prefetch.
        List<File> files = null;
        if (document instanceof StickerRes1) {
            final StickerRes1 data = (StickerRes1) document;
            if (data.res != null) {
                files = new ArrayList<>();
                for (StickerSubRes1 subRes : data.res) {
                    final File[] imagePathList = subRes.imagePathList;
                    // Null or empty image lists add nothing; if every list is empty, files is
                    // empty but non-null, and the merge over no sources completes at once.
                    if (imagePathList != null && imagePathList.length > 0) {
                        for (File file : imagePathList) {
                            //统一放到files
                            files.add(file);
                        }
                    }
                }
            }
        }


        if (files != null) {
            final ArrayList tickets = new ArrayList<>();
            for (File file : files) {
                // One prefetch per listed file; duplicates are not removed, so a file listed twice
                // is fetched twice.
                tickets.add(PhenixJob.prefetch(phenix, file));
            }
            Function<Object, Object> iden = Functions.identity();
            // The merge subscribes to all prefetches together and completes when the last one
            // does; the first error ends it with that error.
            return new CompletableMergeIterable(tickets);
        }
        return CompletableEmpty.INSTANCE;
    }


    /**
     * 异步拉取,异步解析Sticker
     *
     * @param stickerDirectory 必须已经解压的道具目录
     * @return 预览图拉取完成后返回道具目录
     */
    public static Single<File> parseStickerAsync(final @NonNull File stickerDirectory, boolean useHD) {
        //解析sticker
        Single task = Single.fromCallable(() -> parseUzipedRes(stickerDirectory, useHD));
        //拉取预览图
        Function<StickerDocument1, Completable> mapper = document -> fetchImageList(document);
        Function<Object, Object> iden = Functions.identity();
        Objects.requireNonNull(mapper, "mapper is null");
        // The prefetch Completable is only built and subscribed after parsing returns a document.
        SingleFlatMapCompletable completable = new SingleFlatMapCompletable<>(task, mapper);
        Objects.requireNonNull(stickerDirectory, "completionValue is null");
        // On completion the Single emits stickerDirectory, not the parsed document, matching the
        // documented return value.
        return new CompletableToSingle<>(completable, null, stickerDirectory);
    }


    /**
     * 使用同步的方式解析Sticker
     * 不适用于主线程调用
     *
     * @param dir 已解压的目录
     * @return 文档
     */
    public static StickerDocument1 parseUzipedRes(final @NonNull File dir, boolean useHD) throws Exception {

		// With useHD set, the first attempt reads the "HD" subdirectory; any Throwable from it
		// triggers a second parse of dir, whose failure propagates to the caller.
		File resDir = null;
		if (useHD){
			resDir = new File(dir,"HD");
		}
        try {
            return FilterDocumentParser.parse(resDir);
        } catch (Throwable t) {
            return FilterDocumentParser.parse(dir);
        }
    }

}
