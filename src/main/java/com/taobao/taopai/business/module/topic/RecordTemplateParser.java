/*
 * Downloads a zipped recording template and unpacks it beside the download. It then reads the
 * template's MLT document and gathers recording guides, music, a dynamic sticker and a GL filter
 * into a TemplateModel for a TopicCallback. downloadTemplateData stores the callback and starts
 * the fetch. The fetch listener unzips the file, loads the document asynchronously, and starts a
 * catalog download for each resource the template names, setting a loading flag for each one.
 * checkAndReturnTemplate delivers only while no flag is set, so the model goes out after the last
 * pending download completes. templateFail reports once and clears the callback, which blocks any
 * later delivery.
 */
package com.taobao.taopai.business.module.topic;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.beautyfilter.FilterObject;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music.helper.UnZipManager;
import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.template.ParameterizedVideo;
import com.taobao.taopai.business.template.TemplateLoader;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.template.mlt.MLTGLFaceFilterElement;
import com.taobao.taopai.business.template.mlt.MLTGLTableFilterElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;
import com.taobao.taopai.business.template.mlt.impl.ParameterizedItemFinder;
import com.taobao.taopai.business.template.mlt.impl.VideoClip;
import com.taobao.taopai.dlc.DownloadableContentCatalog;
import com.taobao.tixel.api.content.FilterDocument2;
import com.taobao.tixel.dom.v1.AudioTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.FilterDocumentParser;

public class RecordTemplateParser {

    /**
     * Download status; DOWNLOADED is written into FilterRes1.status once the filter file has been
     * parsed.
     */
    public static final int UN_DOWNLOAD = 0;//未下载
    public static final int DOWNLOADED = 1;//已下载

    /**
     * Return codes of setData; a nonzero code is passed to templateFail as its decimal text.
     */
    public static final int ERROR_NONE = 0;//无错误
    public static final int ERROR_NOT_FOUND = 1;//模板不存在

    private String TAG = "TemplateRecordAction";

    /**
     * Shared empty array, so userVideoList is reset to an empty array rather than null.
     */
    private static final VideoClip[] EMPTY_USER_VIDEO_ARRAY = new VideoClip[] {};
    private MLTDocumentElement mltDoc;
    private VideoClip[] userVideoList = EMPTY_USER_VIDEO_ARRAY;
    private AudioTrack audioTrack;
    private MLTGLFaceFilterElement pasterElement;
    /**
     * Replaced when a sticker download starts, and set to null when the template has no sticker.
     */
    private PasterItemBean pasterItemBean = new PasterItemBean();
    private boolean musicLoading;//音乐是否正在加载
    private boolean pasterLoading;//动态贴纸是否正在加载
    private MLTGLTableFilterElement mGLFilterElement;//滤镜动态库
    private FilterRes1 mFilterRes;//滤镜数据
    private boolean mIsFilterLoading = false;//滤镜是否正在加载
    private final Context context;
    private final DownloadableContentCatalog catalog;
    /**
     * Set by downloadTemplateData and cleared by templateFail; while it is null, nothing is
     * reported.
     */
    private TopicMediaAction.TopicCallback callback;

    @Inject
    public RecordTemplateParser(Context context, DownloadableContentCatalog catalog) {
        this.context = context;
        this.catalog = catalog;
    }

    /**
     * Handles the outcome of the template zip fetch; only success and failure do any work.
     */
    private final FileFetcher.FetchListener templateDetailFetchListener = new FileFetcher.FetchListener() {

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onFetchProgress(int percent) {
        }

        @Override
        public void onFetchSuccess(final FileFetcher.FetchEvent event) {

            // A success event with no file reports nothing, so the callback gets neither a result
            // nor a failure.
            if (event.file != null) {
                //获取解压缩路径
                File unzipTemplateFilePath = new File(event.file.getParentFile(), "template_unzip_dir");
                if (!unzipTemplateFilePath.exists()) {
                    unzipTemplateFilePath.mkdirs();
                }
                UnZipManager.getInstance(context).unZipFile(event, unzipTemplateFilePath, new UnZipManager.UnZipListener() {
                    @Override
                    public void UnZipSuccess(UnZipManager.UnZipEvent unzipEvent) {
                        String unZipPath = unzipEvent.targetDir.getAbsolutePath();
                        //读取模板数据
                        TemplateLoader loader = new TemplateLoader(unzipEvent.targetDir.getAbsolutePath());
                        // The document is read asynchronously; a null document is reported as a
                        // load error.
                        loader.readModel2Async(mlt -> {
                            if (mlt == null) {
                                templateFail(context.getString(R.string.taopai_template_load_error));
                                return;
                            }
                            //领取模板音乐、特效等数据
                            mltDoc = mlt;
                            // setData refills the clip list, the audio track, the sticker element
                            // and the filter element from the document.
                            int result = setData(mlt);
                            if (result != 0) {
                                templateFail("" + result);
                                return;
                            }
                            //音乐渲染
                            String trackTid = ProjectCompat.getTrackTid(audioTrack);
                            // Music is fetched only when the audio track carries an id. On success
                            // the downloaded file's path is written into the track; on failure the
                            // whole template fails.
                            if (!TextUtils.isEmpty(trackTid)) {
                                musicLoading = true;
                                catalog.addMusic(trackTid, ProjectCompat.getAudioTypeId(audioTrack))
                                    .subscribe((file, e) -> {
                                        musicLoading = false;
                                        if (file != null) {
                                            ProjectCompat.setPath(audioTrack, file.getAbsolutePath());
                                            checkAndReturnTemplate();
                                        }
                                        else {
                                            templateFail(e.getMessage());
                                        }
                                });
                            }
                            //动态贴纸渲染
                            if (pasterElement != null && pasterElement.getResourceId() != null) {
                                pasterLoading = true;
                                pasterItemBean = new PasterItemBean();
                                pasterItemBean.tid = pasterElement.getResourceId();
                                catalog.addSticker(pasterElement.getResourceId())
                                    .subscribe((itemBean, e) -> {
                                    if (itemBean == null) {
                                        pasterLoading = false;
                                        templateFail(e.getMessage());
                                        return;
                                    }
                                    pasterItemBean.zipUrl = itemBean.zipUrl;
                                    pasterItemBean.materialType = "9";//9是动态贴纸
                                    pasterItemBean.zipPath = itemBean.zipPath;
                                    pasterLoading = false;
                                    checkAndReturnTemplate();
                                });
                            } else {
                                pasterItemBean = null;
                            }
                            // gl filter
                            if (null != mGLFilterElement && mGLFilterElement.getResourceId() != null) {
                                mIsFilterLoading = true;
                                final String filterTid = mGLFilterElement.getResourceId();
                                catalog.addFilter(mGLFilterElement.getResourceId())
                                    .map(file -> {
                                        FilterRes1 r = new FilterRes1();
                                        r.tid = filterTid;
                                        r.status = DOWNLOADED;
                                        FilterDocument2 doc = FilterDocumentParser.parse(file);
                                        r.name = ((FilterObject)doc).title;
                                        return r;
                                    })
                                    .subscribe((res, e) -> {
                                        if (res != null) {
                                            mIsFilterLoading = false;
                                            mFilterRes = res;
                                        } else {
                                            mIsFilterLoading = false;
                                            mFilterRes = null;
                                        }
                                        checkAndReturnTemplate();
                                    });
                            }
                            // Reached once all downloads have been started. If none was started,
                            // the model is delivered here; otherwise it waits for the pending
                            // flags to clear.
                            checkAndReturnTemplate();
                        });
                    }

                    @Override
                    public void UnZipFailure(UnZipManager.UnZipEvent event) {
                        //解压缩失败
                        templateFail("template parse fail");
                    }
                });
            }
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent event) {
            templateFail(context.getString(R.string.taopai_template_load_error));
        }
    };

    /**
     * Delivers only when a callback is set and none of the three loads is pending. The callback is
     * kept after delivery, so a later call with every flag clear would deliver again.
     */
    private void checkAndReturnTemplate() {
        if (callback != null && !musicLoading && !pasterLoading && !mIsFilterLoading) {
            TemplateModel model = new TemplateModel();
            model.recordingGuides = getRecordGuideList();
            // Recording attributes are null when no document has been loaded.
            model.recordAttr = mltDoc != null ? mltDoc.getRecordAttr() : null;
            model.audioTrack = audioTrack;
            model.pasterItemBean = pasterItemBean;
            model.filterRes = mFilterRes;
            callback.templateParseReady(model);
        }
    }

    /**
     * Returns null, not an empty list, when the template has no user clips; each guide's index is
     * the clip's position in the array.
     */
    private ArrayList<TaopaiParams.RecordingGuide> getRecordGuideList() {
        //判断是否存在录制片段
        VideoClip[] userVideoClips = userVideoList;
        if (userVideoClips == null || userVideoClips.length == 0) {
            return null;
        }
        ArrayList<TaopaiParams.RecordingGuide> recordingGuides = new ArrayList<>();
        //转换录制片段
        for (int i = 0; i < userVideoList.length; i++) {
            TaopaiParams.RecordingGuide recordingGuide = new TaopaiParams.RecordingGuide();
            ParameterizedVideo video = userVideoList[i];
            recordingGuide.index = i;
            recordingGuide.duration = video.getDuration();
            recordingGuide.path = video.getSamplePath();
            recordingGuide.description = video.getDescription();
            recordingGuide.guideImage = video.getGuideImage();
            recordingGuide.title = video.getTitle();
            recordingGuides.add(recordingGuide);
        }
        return recordingGuides;
    }

    /**
     * Clears the clip list and the filter result first, so an earlier template's clips and filter
     * don't carry over. A null document or an empty producer array yields ERROR_NOT_FOUND.
     */
    private int setData(MLTDocumentElement doc) {
        userVideoList = EMPTY_USER_VIDEO_ARRAY;
        mFilterRes = null;
        if (null == doc || doc.mlt.length == 0) {
            return ERROR_NOT_FOUND;
        }
        // Only the last producer in the document is searched for user clips and resources.
        MLTProducer mlt = doc.mlt[doc.mlt.length - 1];
        ParameterizedItemFinder finder = new ParameterizedItemFinder(
            new AssetProvider(context.getAssets()));
        userVideoList = finder.find(doc, mlt);
        audioTrack = finder.getAudioTrack();
        pasterElement = finder.getPasterElement();
        mGLFilterElement = finder.getGLTableFilterElement();
        return 0;
    }

    /**
     * Reports at most once for each callback, because the callback is dropped after the failure.
     */
    private void templateFail(String msg) {
        if (callback != null) {
            callback.templateParseFail(msg);
            callback = null;
        }
    }

    /**
     * Same as the three-argument form, with a null argument.
     */
    public void downloadTemplateData(String templatePath, TopicMediaAction.TopicCallback callback) {
        downloadTemplateData(templatePath, callback, null);
    }

    /**
     * Replaces any earlier callback; the argument is handed to the fetcher unchanged along with
     * the URL.
     */
    public void downloadTemplateData(String templatePath, TopicMediaAction.TopicCallback callback, Object argument) {
        this.callback = callback;
        FileFetcher.getTemplateInstace(context).fetchFileByUrl(
            templatePath, templateDetailFetchListener, true, ".zip", argument);
    }

    /**
     * Non-static inner class, so each model holds a reference to its parser; any field may be null
     * when the template lacks that part.
     */
    public class TemplateModel {
        public MLTDocumentElement.RecordAttr recordAttr;//录制参数
        public List<TaopaiParams.RecordingGuide> recordingGuides;//录制参数
        public AudioTrack audioTrack;//音乐
        public PasterItemBean pasterItemBean;//动态贴纸
        public FilterRes1 filterRes;//滤镜
    }
}
