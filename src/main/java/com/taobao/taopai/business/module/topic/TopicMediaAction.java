/*
 * Fetches a topic's media description through DataService and, depending on its material type,
 * downloads the matching resource and reports it through TopicCallback. requestTopicMedia starts
 * the chain. onTopicMediaResult stores the TopicModel and tid, then hands type 7 to the music
 * cache, type 5 to the sticker catalog and type 13 to a RecordTemplateParser taken from the
 * provider. The stored topicModel, topicMusicItem and the single pasterItemBean are shared between
 * the result handler and the asynchronous download callbacks, so the result handler must run
 * before either download completes.
 */
package com.taobao.taopai.business.module.topic;

import android.content.Context;

import com.taobao.taopai.business.BusinessModule;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.topic.TopicModel;
import com.taobao.taopai.business.ut.MediaModuleTracker;
import com.taobao.taopai.dlc.DownloadableContentCache;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 话题音频特效等资源获取
 *
 */
public class TopicMediaAction {

    private static final String TAG = "TopicMediaAction";
    private final TopicCallback topicCallback;
    private final Provider<RecordTemplateParser> templateParser;
    private final DownloadableContentCatalog catalog;
    private final DataService dataService;
    /**
     * Last topic received; the sticker success callback reads its logoUrl.
     */
    private TopicModel topicModel;
    /**
     * Built by getMusicInfo before a music download starts; updateMusicInfo fills in the local
     * file and passes it on.
     */
    private MusicInfo topicMusicItem;
    private String tid = "";
    /**
     * One instance reused for every sticker request rather than created per request.
     */
    private PasterItemBean pasterItemBean = new PasterItemBean();


    @Inject
    public TopicMediaAction(
        TopicCallback topicCallback,
        Provider<RecordTemplateParser> templateParser,
        DataService dataService,
        DownloadableContentCatalog catalog) {
        this.topicCallback = topicCallback;
        this.dataService = dataService;
        this.templateParser = templateParser;
        this.catalog = catalog;
    }

    /**
     * Builds its own dependencies instead of injecting them: a cache from BusinessModule, a new
     * DataService, a catalog over both, and a parser provider that creates a new
     * RecordTemplateParser on each get().
     */
    @Deprecated
    public static TopicMediaAction newInstance(Context context, TopicCallback callback) {
        DownloadableContentCache contentCache = BusinessModule.getDownloadableContentCache(context);
        DataService dataService = DataService.newInstance();
        DownloadableContentCatalog catalog = new DownloadableContentCatalog(context, dataService, contentCache, 0);
        Provider<RecordTemplateParser> parserProvider = () -> new RecordTemplateParser(context, catalog);
        return new TopicMediaAction(callback, parserProvider, dataService, catalog);
    }

    /**
     * Always replaces topicMusicItem, even for a null model. filePath gets a fixed string that
     * updateMusicInfo later overwrites with the downloaded file's absolute path.
     */
    private void getMusicInfo(TopicModel topicModel) {
        this.topicMusicItem = new MusicInfo();
        if (topicModel == null) {
            return;
        }
        this.topicMusicItem.filePath = "0123456";
        this.topicMusicItem.logo = topicModel.logoUrl;
        this.topicMusicItem.name = topicModel.name;
        // topicModel.extraInfo may be null, as onTopicMediaResult allows; duration and url are then
        // left unset.
        if (topicModel.extraInfo != null) {
            this.topicMusicItem.duration = topicModel.extraInfo.duration;
            this.topicMusicItem.url = topicModel.extraInfo.downloadUrl;
        }
    }

    /**
     * 话题资源请求结果
     */
    private void onTopicMediaResult(TopicModel topicModel, Throwable error) {
        // The error argument is not read: a null model alone decides failure, which is reported as
        // templateParseFail whatever the topic type.
        if (topicModel != null) {
            // 记录话题详细信息
            this.topicModel = topicModel;
            final String materialType = topicModel.materialType;
            tid = topicModel.tid;
            String downloadUrl = null;
            if (topicModel.extraInfo != null) {
                downloadUrl = topicModel.extraInfo.downloadUrl;
            }

            // Only types 7, 5 and 13 are handled; any other value leaves the topic stored but
            // downloads nothing. downloadUrl stays null when extraInfo is missing and is passed on
            // as is.
            switch (materialType) {
                case "7":
                    // Must run before the download request so that updateMusicInfo has an item to
                    // fill.
                    this.getMusicInfo(topicModel);
                    requestMusicDetaiData(tid, downloadUrl);
                    break;
                case "5":
                    requestFaceDetailData(tid, downloadUrl);
                    break;
                case "13":
                    // 下载模板
                    RecordTemplateParser parser = templateParser.get();
                    // The parser reports success or failure to topicCallback itself.
                    parser.downloadTemplateData(downloadUrl, topicCallback, topicModel);
                    break;
            }
        } else {
            if (topicCallback != null) {
                topicCallback.templateParseFail("资源加载失败");
            }
        }
    }

    /**
     * Success path of the music download: state is set to 0 and the filled item goes to
     * onMusicSucess.
     */
    private void updateMusicInfo(File file) {
        topicMusicItem.filePath = file.getAbsolutePath();
        topicMusicItem.state = 0;
        this.topicCallback.onMusicSucess(topicMusicItem);
    }

    /**
     * 获取动态特效包
     */
    private void requestFaceDetailData(final String tid, final String packageUrl) {
        // zipUrl is set before the download starts; the other fields are filled only on success.
        // On failure topicCallback is not called; the error goes only to the tracker under content
        // type 9.
        this.pasterItemBean.zipUrl = packageUrl;
        catalog.addSticker(tid, packageUrl)
            .subscribe((contentDescription, error) -> {
                if (contentDescription != null) {
                    pasterItemBean.tid = tid;
                    pasterItemBean.status = 1;
                    pasterItemBean.zipPath = contentDescription.zipPath;
                    pasterItemBean.url = packageUrl;
                    // Relies on topicModel, which onTopicMediaResult sets before issuing this
                    // request.
                    pasterItemBean.coverUrl = topicModel.logoUrl;
                    topicCallback.onFacePasterSucess(pasterItemBean);
                } else {
                    MediaModuleTracker.TRACKER.onContentDownloadFailure(9, tid, packageUrl, error);
                }
            });
    }

    /**
     * 获取音乐任务
     */
    private void requestMusicDetaiData(final String tid, final String packageUrl) {
        // The file is cached under type 7, keyed by tid. Success hands the File to
        // updateMusicInfo; failure is only tracked and no callback fires.
        catalog.getCache().addFileToCache(7, tid, packageUrl)
            .subscribe(this::updateMusicInfo,
                error -> MediaModuleTracker.TRACKER.onContentDownloadFailure(7, tid, packageUrl, error));
    }

    /**
     * 获取话题
     *
     * @param topicid 话题ｉｄ
     */
    public void requestTopicMedia(String topicid) {
        // Each result, model or error, goes to onTopicMediaResult, which replaces the stored topic
        // and tid when a model arrives.
        dataService.getTopicMedia(topicid)
            .subscribe(this::onTopicMediaResult);
    }

    /**
     * 释放资源
     */
    public void destory() {
    }

    /**
     * 回调事件
     */
    public interface TopicCallback {

        /**
         * 模板文件解析成功
         */
        void templateParseReady(RecordTemplateParser.TemplateModel templateModel);

        /**
         * 模板解析失败
         */
        void templateParseFail(String message);

        /**
         * 贴纸下载成功
         */
        void onFacePasterSucess(PasterItemBean pasterItemBean);

        /**
         * 音乐下载成功
         */
        void onMusicSucess(MusicInfo musicInfo);
    }
}
