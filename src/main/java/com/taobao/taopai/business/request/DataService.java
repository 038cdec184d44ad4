/*
 * Wraps the app's server calls for music, stickers and filters, tags, topics, templates, face-swap
 * algorithms, uploads and video publishing. It uses two request styles. The callback methods
 * create a business object and call execute with the caller's MtopRequestListener. The Single
 * methods fill a params object, get a builder from newRequestBuilder, set the mtop API name and
 * version plus optional HTTP method, ECode and session flags, and call toSingle, usually mapping
 * the response to its data. Shared state is the static instance behind the deprecated factories
 * and an optional hook that can replace the default builder. Several methods delegate to others,
 * such as getStickerList to getMaterialByTypeId to getVideoMaterialList.
 */
package com.taobao.taopai.business.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.taopai.business.bean.share.TagResultModel;
import com.taobao.taopai.business.module.upload.UploaderTask;
import com.taobao.taopai.business.module.upload.UploaderTaskAdapter;
import com.taobao.taopai.business.music2.request.category.MusicCategoryModel;
import com.taobao.taopai.business.music2.request.category.MusicCategoryParams;
import com.taobao.taopai.business.music2.request.like.MusicLikeBusiness;
import com.taobao.taopai.business.music2.request.like.MusicLikeModel;
import com.taobao.taopai.business.music2.request.like.MusicLikeParams;
import com.taobao.taopai.business.music2.request.like.MusicUnlikeBusiness;
import com.taobao.taopai.business.music2.request.list.MusicListLikeBusiness;
import com.taobao.taopai.business.music2.request.list.MusicListLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicListLikeParams;
import com.taobao.taopai.business.music2.request.list.MusicListTagModel;
import com.taobao.taopai.business.music2.request.list.MusicListTagParams;
import com.taobao.taopai.business.music2.request.url.MusicUrlModel;
import com.taobao.taopai.business.music2.request.url.MusicUrlParams;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.qianniu.request.AddVideoParams;
import com.taobao.taopai.business.qianniu.request.AddVideoResultModel;
import com.taobao.taopai.business.qianniu.request.BindGoodsVideoParams;
import com.taobao.taopai.business.qianniu.request.BindGoodsVideoRequestParams;
import com.taobao.taopai.business.qianniu.request.BindGoodsVideoResultModel;
import com.taobao.taopai.business.qianniu.upload.UploadParams;
import com.taobao.taopai.business.request.areffects.ArContentModel;
import com.taobao.taopai.business.request.areffects.ArContentRequestParams;
import com.taobao.taopai.business.request.areffects.ArTemplateListModel;
import com.taobao.taopai.business.request.areffects.ArTemplateListRequestParams;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.request.challenge.HotTopicListBusiness;
import com.taobao.taopai.business.request.challenge.HotTopicListModel;
import com.taobao.taopai.business.request.challenge.HotTopicListParams;
import com.taobao.taopai.business.request.challenge.TopicSearchBusiness;
import com.taobao.taopai.business.request.challenge.TopicSearchModel;
import com.taobao.taopai.business.request.challenge.TopicSearchParams;
import com.taobao.taopai.business.request.faceswap.AlgorithmInvocation;
import com.taobao.taopai.business.request.faceswap.AlgorithmInvocationStatus;
import com.taobao.taopai.business.request.faceswap.AlgorithmRequest;
import com.taobao.taopai.business.request.faceswap.FaceSwapRequest;
import com.taobao.taopai.business.request.faceswap.InvocationStatusQuery;
import com.taobao.taopai.business.request.faceswap.RemotePath;
import com.taobao.taopai.business.request.faceswap.TopicResourceQuery;
import com.taobao.taopai.business.request.faceswap.TopicVideoResourceList;
import com.taobao.taopai.business.request.inputRecommendTag.InputRecommendTagModel;
import com.taobao.taopai.business.request.inputRecommendTag.InputRecommendTagRequestParams;
import com.taobao.taopai.business.request.kfc.KfcModel;
import com.taobao.taopai.business.request.kfc.KfcRequestParams;
import com.taobao.taopai.business.request.location.LocationInfo;
import com.taobao.taopai.business.request.material.data.MaterialDataRequestParam;
import com.taobao.taopai.business.request.material.data.MaterialDataResultModel;
import com.taobao.taopai.business.request.material.type.MaterialTypeRequestParams;
import com.taobao.taopai.business.request.material.type.MaterialTypeResultModel;
import com.taobao.taopai.business.request.mediatype.MaterialStyleRequestParams;
import com.taobao.taopai.business.request.mediatype.MaterialStyleResultModel;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.MaterialType;
import com.taobao.taopai.business.request.paster.PasterData;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.request.recordtag.TagInfo;
import com.taobao.taopai.business.request.recordtag.TagListBusiness;
import com.taobao.taopai.business.request.recordtag.TagListModel;
import com.taobao.taopai.business.request.recordtag.TagListParams;
import com.taobao.taopai.business.request.share.FetchTagsRequestParams;
import com.taobao.taopai.business.request.share.GoHiPublishData;
import com.taobao.taopai.business.request.share.GoHiPublishParams;
import com.taobao.taopai.business.request.share.GoodsDetailQueryParams;
import com.taobao.taopai.business.request.share.GoodsDetailQueryResult;
import com.taobao.taopai.business.request.share.MaterialSaveParams;
import com.taobao.taopai.business.request.share.MaterialSaveResult;
import com.taobao.taopai.business.request.share.SubmitRelationshipParams;
import com.taobao.taopai.business.request.share.VideoRelationshipModel;
import com.taobao.taopai.business.request.share.VideoSaveResult;
import com.taobao.taopai.business.request.tag.TagModel;
import com.taobao.taopai.business.request.tag.TagRequestParams;
import com.taobao.taopai.business.request.template.TempDetailBuz;
import com.taobao.taopai.business.request.template.TempDetailModel;
import com.taobao.taopai.business.request.template.TempDetailParams;
import com.taobao.taopai.business.request.template.TemplateListModel;
import com.taobao.taopai.business.request.template.TemplateListParam;
import com.taobao.taopai.business.request.topic.GoodsDetailBusiness;
import com.taobao.taopai.business.request.topic.GoodsDetailModel;
import com.taobao.taopai.business.request.topic.GoodsDetailRequestParams;
import com.taobao.taopai.business.request.topic.TopicModel;
import com.taobao.taopai.business.request.topic.TopicRequestParams;
import com.taobao.taopai.business.request.weitao.WeitaoRemainBusiness;
import com.taobao.taopai.business.request.weitao.WeitaoRemainModel;
import com.taobao.taopai.business.request.weitao.WeitaoRemainParams;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.uploader.export.ITaskResult;
import com.uploader.export.IUploaderManager;
import com.uploader.export.UploaderCreator;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MethodEnum;

import io.reactivex.Observer;
import io.reactivex.Single;

/**
 * Dagger may reuse an injected instance of this class. The static sInstance below is a separate
 * object unless a caller stores the injected one through setInstance.
 */
@Reusable
public class DataService {
    /**
     * Shared instance returned by the deprecated newInstance factories. It is created lazily on
     * the first call and can be replaced at any time through setInstance.
     */
    private static DataService sInstance;
    /**
     * Optional hook that newRequestBuilder consults before falling back to the default
     * RequestBuilder. Null means no hook, and every Single request then uses RequestBuilder
     * directly.
     */
    private DataServiceCb mDataServiceCb;

    /**
     * The context argument is ignored. The call only delegates to the no-argument factory, so both
     * overloads return the same shared instance.
     */
    @Deprecated
    public static DataService newInstance(Context context) {
        return newInstance();
    }

    @Deprecated
    public static DataService newInstance() {
        // The object is built only when the field is empty. The first call creates it, and later
        // calls return that same object until setInstance replaces it. After setInstance(null),
        // the next call builds a fresh one.
        if (sInstance == null) {
            sInstance = new DataService();
        }
        return sInstance;
    }

    /**
     * Installs the object that newInstance hands out, for example one that already has a custom
     * builder hook set. It does not affect instances obtained by Dagger injection.
     */
    public static void setInstance(DataService instance) {
        sInstance = instance;
    }

    /**
     * Passing null removes any previous hook. It only affects Single requests built after this
     * call, because builders already created keep whatever they were given.
     */
    public void setCustomRequestBuilder(@Nullable DataServiceCb dataServiceCb) {
        mDataServiceCb = dataServiceCb;
    }

    /**
     * Every method that returns a Single builds its request through here, so a custom
     * callback reaches all of them. The methods that take an MtopRequestListener use their
     * business classes directly and bypass it.
     */
    public AbsRequestBuilder newRequestBuilder(Object params, Class<? extends Response> type) {
        // The hook may return null to decline a particular request. The ternary then falls back to
        // a new RequestBuilder for the same params and response class. Example: a hook that only
        // handles MusicUrlResponse returns null for TagResponse, and getTags still gets a default
        // builder.
        AbsRequestBuilder requestBuilder = null;
        if (mDataServiceCb != null) {
            requestBuilder = mDataServiceCb.onNewRequestBuilder(params, type);
        }
        return requestBuilder == null ? new RequestBuilder<>(params, type) : requestBuilder;
    }

    /**
     * TagListParams is sent with its default field values, since nothing is set on it. The
     * callback is both registered on the business object with setListener and passed again to
     * execute.
     */
    public void getRecordMaterialTagList(MtopRequestListener<TagListModel> callback) {
        TagListBusiness tagListBusiness = new TagListBusiness();
        tagListBusiness.setListener(callback);
        TagListParams params = new TagListParams();
        tagListBusiness.execute(params, callback);
    }

    /**
     * The caller's currentPage is stored as pageNo, and channelCode is copied unchanged. Unlike
     * the like and unlike calls, no setListener call is made, so the listener reaches the business
     * only through execute.
     */
    public void getMusicLikeItemList(MtopRequestListener<MusicListLikeModel> callback, int currentPage, int channelCode) {
        MusicListLikeParams params = new MusicListLikeParams();
        params.channelCode = channelCode;
        params.pageNo = currentPage;
        MusicListLikeBusiness business = new MusicListLikeBusiness();
        business.execute(params, callback);
    }

    /**
     * The request carries a default HotTopicListParams with no fields set. Results and errors
     * arrive only through the callback.
     */
    public void getHotTopicList(MtopRequestListener<HotTopicListModel> callback) {
        HotTopicListBusiness business = new HotTopicListBusiness();
        HotTopicListParams params = new HotTopicListParams();
        business.execute(params, callback);
    }

    public void getTopicSearchList(MtopRequestListener<TopicSearchModel> callback, String key, int currentPage) {
        TopicSearchBusiness business = new TopicSearchBusiness();
        // The search key and current page come from the caller. The third constructor argument is
        // the fixed value 6 for every search.
        TopicSearchParams params = new TopicSearchParams(key, currentPage, 6);
        business.execute(params, callback);
    }

    /**
     * isCancel is passed through as given. This method and doMusicUnlike send the same params type
     * and differ only in which business class executes it.
     */
    public void doMusicLike(MtopRequestListener<MusicLikeModel> callback, String musicId, int isCancel) {
        MusicLikeBusiness business = new MusicLikeBusiness();
        business.setListener(callback);
        MusicLikeParams params = new MusicLikeParams(musicId, isCancel);
        business.execute(params, callback);
    }

    /**
     * Builds the same MusicLikeParams as doMusicLike but executes it through MusicUnlikeBusiness.
     * Callers choose the method and the isCancel value independently.
     */
    public void doMusicUnlike(MtopRequestListener<MusicLikeModel> callback, String musicId, int isCancel) {
        MusicUnlikeBusiness business = new MusicUnlikeBusiness();
        business.setListener(callback);
        MusicLikeParams params = new MusicLikeParams(musicId, isCancel);
        business.execute(params, callback);
    }

    /**
     * Callback-style template lookup. The template id is the only request field, and the result is
     * delivered to the listener as a TempDetailModel.
     */
    public void getVideoTemplateDetail(String templateId, MtopRequestListener<TempDetailModel> callback) {
        TempDetailBuz buz = new TempDetailBuz();
        TempDetailParams params = new TempDetailParams(templateId);
        buz.execute(params, callback);
    }

    /**
     * The business object is created inline and not kept, so each call sends a separate request
     * for one item id.
     */
    public void getGoodsDetail(String itemId, MtopRequestListener<GoodsDetailModel> callback) {
        GoodsDetailRequestParams params = new GoodsDetailRequestParams(itemId);
        new GoodsDetailBusiness().execute(params, callback);
    }

    /**
     * Each Single request has a concrete Response subclass like this one. It fixes the generic
     * data type in a real Class object, which newRequestBuilder and a DataServiceCb hook receive
     * as their type argument.
     */
    public static class MusicCategoryResponse extends Response<MusicCategoryModel> {
    }

    /**
     * The caller's type value is stored as channelCode in the params.
     */
    public Single<MusicCategoryModel> getMusic2CategoryList(int type) {
        MusicCategoryParams params = new MusicCategoryParams();
        params.channelCode = type;
        // The chain sets the API name and version, forces GET and converts to a Single. The final
        // map unwraps only the data field, so callers lose the rest of the response. If data is
        // null, RxJava's map rejects the null value and the Single fails with a
        // NullPointerException.
        return newRequestBuilder(params, MusicCategoryResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.music.type.list", "1.0")
                .useMethod(MethodEnum.GET)
                .toSingle()
                .map(rsp -> (MusicCategoryModel) rsp.data);
    }

    public static class MusicListTagResponse extends Response<MusicListTagModel> {
    }

    /**
     * musicCategoryId is sent as the params' type field, currentPage as pageNo and channelCode
     * unchanged.
     */
    public Single<MusicListTagModel> getMusic2ItemList(int musicCategoryId, int currentPage, int channelCode) {
        MusicListTagParams params = new MusicListTagParams();
        params.type = musicCategoryId;
        params.pageNo = currentPage;
        params.channelCode = channelCode;
        // Unlike the category list, this call asks for both ECode and a login session. It is also
        // a GET request.
        return newRequestBuilder(params, MusicListTagResponse.class)
                .setTarget("mtop.gohigh.media.listMusic", "1.0")
                .useMethod(MethodEnum.GET)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> (MusicListTagModel) response.data);
    }

    public static class MusicUrlResponse extends Response<MusicUrlModel> {
    }

    /**
     * Only the API target is set here. The HTTP method and the ECode and session flags stay at
     * whatever the builder defaults to.
     */
    public Single<MusicUrlModel> getMusicUrl(String musicId, int musicSource) {
        MusicUrlParams params = new MusicUrlParams(musicId, musicSource);
        return newRequestBuilder(params, MusicUrlResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.music.getByIdAndType", "1.0")
                .toSingle()
                .map(response -> (MusicUrlModel) response.data);
    }

    public static class MaterialStyleResponse extends Response<MaterialStyleResultModel> {
    }

    /**
     * This overload of getMaterialTypes is chosen by its (String, int, int) parameters. It queries
     * the style list API and returns the result list from MaterialStyleResultModel. The other
     * overload hits a category API and returns a different element type.
     */
    public Single<List<PasterType>> getMaterialTypes(String styleId, int pageNo, int pageSize) {
        // The constructor takes pageNo first and styleId second, which is a different order from
        // this method's parameters.
        MaterialStyleRequestParams param = new MaterialStyleRequestParams(pageNo, styleId, pageSize);
        return newRequestBuilder(param, MaterialStyleResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.style.list", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(response -> ((MaterialStyleResultModel) response.data).result);
    }

    public static class MaterialTypeResponse extends Response<MaterialTypeResultModel> {
    }

    /**
     * Overload picked by its (int, String, Long, int) parameters. Its constructor receives keyWord
     * first and typeCount second. Like the style overload, it sends without ECode and without
     * session.
     */
    public Single<List<MaterialType>> getMaterialTypes(int typeCount, String keyWord, Long styleId, int pageNo) {
        MaterialTypeRequestParams param = new MaterialTypeRequestParams(keyWord, typeCount, styleId, pageNo);
        return newRequestBuilder(param, MaterialTypeResponse.class)
                .setTarget("mtop.acp.taopai.material.category.list", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(response -> ((MaterialTypeResultModel) response.data).model);
    }

    public static final class MaterialDataResponse extends Response<MaterialDataResultModel> {
    }

    /**
     * Two style ids arrive here. The int styleId goes only into the request, while the Long
     * styleId2 goes both into the request and into PasterData.newInstance, so the built PasterData
     * is tagged with styleId2.
     */
    public Single<PasterData> getMaterialDatas(String keyWord, int styleId, int typeCount, int pageNo, Long categoryId, Long styleId2) {
        // The constructor's argument order differs from this method's: pageNo, categoryId and
        // styleId2 come first, then keyWord, styleId and typeCount.
        MaterialDataRequestParam param = new MaterialDataRequestParam(pageNo, categoryId, styleId2, keyWord, styleId, typeCount);
        return newRequestBuilder(param, MaterialDataResponse.class)
                .setTarget("mtop.acp.taopai.template.material.list", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(response -> {
                    MaterialDataResultModel data = (MaterialDataResultModel) response.data;
                    return PasterData.newInstance(data.model, styleId2);
                });
    }

    public static final class VideoMaterialListResponse extends Response<ArTemplateListModel> {
    }

    /**
     * Returns the whole Response instead of mapping to data, so callers can inspect the envelope
     * themselves. pageNo is a nullable String and is passed through as given.
     */
    public Single<Response<ArTemplateListModel>> getVideoMaterialList(int channelCode,
                                                                             int type,
                                                                             int pageSize,
                                                                             String bizImageIdUnion,
                                                                             @Nullable String pageNo) {
        ArTemplateListRequestParams requestArg =
                new ArTemplateListRequestParams(channelCode, type, pageSize, bizImageIdUnion, pageNo);
        return newRequestBuilder(requestArg, VideoMaterialListResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.list", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle();
    }

    /**
     * Response type for getTags. Its data is read as TagModel after the request completes.
     */
    public static final class TagResponse extends Response<TagModel> {
    }

    /**
     * Both arguments go straight into TagRequestParams. The request is sent without ECode and
     * without session.
     */
    public Single<TagModel> getTags(String type, String bizImageUnionId) {
        TagRequestParams requestArg = new TagRequestParams(type, bizImageUnionId);
        return newRequestBuilder(requestArg, TagResponse.class)
                .setTarget("mtop.taobao.onion.tag.get", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(response -> (TagModel) response.data);
    }

    public static final class InputRecommendTagResponse extends Response<InputRecommendTagModel> {
    }

    /**
     * The activity id is the only request field. The Single emits the InputRecommendTagModel taken
     * from the response data.
     */
    public Single<InputRecommendTagModel> getRecommendTags(String activityId) {

        InputRecommendTagRequestParams requestArg = new InputRecommendTagRequestParams(activityId);
        return newRequestBuilder(requestArg, InputRecommendTagResponse.class)
                .setTarget("mtop.taobao.wlpublish.plugin.tag.recommend", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(response -> (InputRecommendTagModel) response.data);
    }

    public static final class KfcResponse extends Response<KfcModel> {
    }

    /**
     * The text and tag list are sent together to the subtitle validation API. This is one of the
     * few calls that uses session but no ECode, and it is forced to POST.
     */
    public Single<KfcModel> getKfc(String text, ArrayList<String> tagList) {
        KfcRequestParams requestArg = new KfcRequestParams(text, tagList);
        return newRequestBuilder(requestArg, KfcResponse.class)
                .setTarget("mtop.media.video.subtitle.validate", "1.0")
                .withoutECode()
                .withSession()
                .useMethod(MethodEnum.POST)
                .toSingle()
                .map(response -> (KfcModel) response.data);
    }

    public static final class VideoMaterialContentResponse extends Response<ArContentModel> {
    }

    /**
     * Fetches one material's raw content record and returns the full Response.
     * getVideoMaterialContentParsed builds on this method.
     */
    public Single<Response<ArContentModel>> getVideoMaterialContent(String arContentId) {
        ArContentRequestParams requestArg = new ArContentRequestParams(arContentId);
        return newRequestBuilder(requestArg, VideoMaterialContentResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.content", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle();
    }

    /**
     * The data's content field is itself a JSON string, and it is parsed a second time into
     * MaterialContent. A missing data object throws inside map, and the Single then fails with
     * that exception.
     */
    public Single<MaterialContent> getVideoMaterialContentParsed(String arContentId) {
        return getVideoMaterialContent(arContentId)
                .map(response -> JSON.parseObject(response.data.content, MaterialContent.class));
    }

    /**
     * 根据分类id获取特效列表
     *
     * @param typeId 分类Id
     */
    public Single<PasterData> getMaterialByTypeId(int channelCode,
                                                         int pageNo,
                                                         int pageSize,
                                                         String typeId,
                                                         PasterType type) {
        // The returned list response is converted by PasterData.newInstance, using the module
        // field and the PasterType the caller passed. That ties each result page to the type that
        // requested it.
        return getVideoMaterialList(channelCode, pageNo, pageSize, typeId, type.videoMaterialCode)
                .map(response -> PasterData.newInstance(type, response.data.module));
    }

    /**
     * 获取贴纸列表
     */
    public Single<PasterData> getStickerList(int channelCode,
                                                    int pageNo,
                                                    int pageSize,
                                                    PasterType type) {
        // Identical to getFilterList except for the fixed type id string passed to
        // getMaterialByTypeId.
        return getMaterialByTypeId(channelCode, pageNo, pageSize, "9", type);
    }

    /**
     * 获取滤镜列表
     */
    public Single<PasterData> getFilterList(int channelCode,
                                                   int pageNo,
                                                   int pageSize,
                                                   PasterType type) {
        // Same flow as getStickerList, with a different fixed type id string passed through.
        return getMaterialByTypeId(channelCode, pageNo, pageSize, "14", type);
    }

    /**
     * Status response whose algorithm output is kept as a raw String. The typed overload of
     * getAlgorithmInvocationStatus parses that String further.
     */
    public static final class AlgorithmInvocationStatusResponse
            extends Response<AlgorithmInvocationStatus<String>> {
    }

    /**
     * Polls the result of an earlier asynchronous algorithm call by its requestId. The sceneId
     * travels in the src field, matching how requestFaceSwap sends it.
     */
    public Single<Response<AlgorithmInvocationStatus<String>>> getAlgorithmInvocationStatus(
            String requestId,
            String sceneId) {
        InvocationStatusQuery requestArg = new InvocationStatusQuery();
        requestArg.requestId = requestId;
        requestArg.src = sceneId;

        return newRequestBuilder(requestArg, AlgorithmInvocationStatusResponse.class)
                .setTarget("mtop.taobao.tmap.gateway.TmapService.getDataByRequestId", "1.0")
                .withSession()
                .withECode()
                .useMethod(MethodEnum.POST)
                .toSingle();
    }

    /**
     * Typed variant of the status poll. It runs the String-based request, then rebuilds the
     * response so that algoData is parsed from JSON into T using the TypeReference.
     */
    public final <T> Single<Response<AlgorithmInvocationStatus<T>>> getAlgorithmInvocationStatus(
            String requestId,
            String sceneId,
            TypeReference<T> type) {
        return getAlgorithmInvocationStatus(requestId, sceneId)
                .map(response -> {
                    // respDest.from copies the envelope fields from the raw response. The data
                    // tree is then rebuilt level by level, and any null level stays null in the
                    // result.
                    Response<AlgorithmInvocationStatus<T>> respDest = new Response<>();
                    respDest.from(response);
                    if (response.data != null) {
                        AlgorithmInvocationStatus<T> statusDest = new AlgorithmInvocationStatus<>();
                        respDest.data = statusDest;
                        statusDest.errCode = response.data.errCode;
                        if (response.data.data != null) {
                            statusDest.data = new AlgorithmInvocationStatus.Data<>();
                            statusDest.data.algoErrCode = response.data.data.algoErrCode;
                            statusDest.data.algoErrMsg = response.data.data.algoErrMsg;
                            // Example: an algoData value of {"url":"x"} with a TypeReference for a
                            // matching class becomes that object. A null algoData leaves the typed
                            // field null, and errCode, algoErrCode and algoErrMsg are copied
                            // either way.
                            if (response.data.data.algoData != null) {
                                statusDest.data.algoData =
                                        JSON.parseObject(response.data.data.algoData, type);
                            }
                        }
                    }
                    return respDest;
                });
    }

    public static class AlgorithmInvocationResponse extends Response<AlgorithmInvocation> {
    }

    /**
     * The face-swap arguments are first put into a FaceSwapRequest and serialized to a JSON
     * string. That string travels as the params field of a generic AlgorithmRequest, so the
     * request body nests JSON inside JSON. serviceId selects the algorithm, and sceneId is sent as
     * src.
     */
    public Single<Response<AlgorithmInvocation>> requestFaceSwap(String sourceId,
                                                                        String targetImage,
                                                                        String sceneId,
                                                                        String serviceId) {
        FaceSwapRequest params = new FaceSwapRequest();
        params.videoId = sourceId;
        params.image = new RemotePath();
        params.image.remotePath = targetImage;

        AlgorithmRequest requestArg = new AlgorithmRequest();
        requestArg.serviceId = serviceId;
        requestArg.params = JSON.toJSONString(params);
        requestArg.src = sceneId;

        // The Single emits the full Response. Its AlgorithmInvocation data is what a caller then
        // polls with getAlgorithmInvocationStatus.
        return newRequestBuilder(requestArg, AlgorithmInvocationResponse.class)
                .setTarget("mtop.taobao.tmap.gateway.TmapService.asyncCallAlgorithm", "1.0")
                .useMethod(MethodEnum.POST)
                .withSession()
                .withECode()
                .toSingle();
    }

    /**
     * Video variant. It differs from requestFaceSwapImage only in the fixed service id string it
     * passes.
     */
    public final Single<Response<AlgorithmInvocation>> requestFaceSwapVideo(String sourceId,
                                                                                   String targetImage,
                                                                                   String sceneId) {
        return requestFaceSwap(sourceId, targetImage, sceneId, "1");
    }

    /**
     * Image variant. It passes a different fixed service id to requestFaceSwap, and everything
     * else is identical.
     */
    public final Single<Response<AlgorithmInvocation>> requestFaceSwapImage(String sourceId,
                                                                                   String targetImage,
                                                                                   String sceneId) {
        return requestFaceSwap(sourceId, targetImage, sceneId, "2");
    }

    public static final class TopicVideoResourceListResponse
            extends Response<TopicVideoResourceList> {
    }

    /**
     * templateCode is sent as bizType and resId as subType.
     */
    public Single<Response<TopicVideoResourceList>> getTopicResourceList(String templateCode,
                                                                                String resId) {
        TopicResourceQuery params = new TopicResourceQuery();
        params.bizType = templateCode;
        params.subType = resId;

        return newRequestBuilder(params, TopicVideoResourceListResponse.class)
                .setTarget("mtop.taobao.media.topic.taopai.resource", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle();
    }

    /**
     * Convenience call with both query strings fixed. It behaves exactly like getTopicResourceList
     * with those two values.
     */
    public final Single<Response<TopicVideoResourceList>> getVideoResourceFor520() {
        return getTopicResourceList("yxtb", "520");
    }

    public static class TopicResponse extends Response<TopicModel> {
    }

    /**
     * Fetches a single topic material by id with a GET request and emits only the TopicModel data.
     */
    public Single<TopicModel> getTopicMedia(String topicId) {
        TopicRequestParams requestArg = new TopicRequestParams(topicId);

        return newRequestBuilder(requestArg, TopicResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.getById", "1.0")
                .useMethod(MethodEnum.GET)
                .toSingle()
                .map(response -> (TopicModel) response.data);
    }

    public static class TemplateListResponse extends Response<TemplateListModel> {
    }

    /**
     * Both paging values go straight into the request. The Single emits only the TemplateListModel
     * data.
     */
    public Single<TemplateListModel> getVideoTemplateList(int currentPage, int pageSize) {
        TemplateListParam requestArg = new TemplateListParam();
        requestArg.currentPage = currentPage;
        requestArg.pageSize = pageSize;

        return newRequestBuilder(requestArg, TemplateListResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videotemplate.list", "1.0")
                .useMethod(MethodEnum.GET)
                .toSingle()
                .map(response -> (TemplateListModel) response.data);
    }

    /**
     * Callback-style request. trackId and topicId are the only params, and the business object is
     * not kept after execute.
     */
    public void getWeitaoRemain(String trackId, String topicId, MtopRequestListener<WeitaoRemainModel> listener) {
        WeitaoRemainParams params = new WeitaoRemainParams(trackId, topicId);
        WeitaoRemainBusiness business = new WeitaoRemainBusiness();
        business.execute(params, listener);
    }

    public static class GetVideoTagResponse extends Response<TagResultModel> {
    }

    /**
     * Shared by the four fetch helpers below. The nested TagJson is created only when source or
     * mapParams is non-null. Otherwise tagParams stays null and the request carries no nested tag
     * JSON. This call targets API version 2.0.
     */
    public Single<TagResultModel> getVideoTag(String bizType,
                                                     @Nullable String tagType,
                                                     @Nullable String source,
                                                     @Nullable String height,
                                                     @Nullable Map<String, String> mapParams) {
        FetchTagsRequestParams.TagJson tagParams = null;
        // Example: fetchQnItemTemplateTag(itemId) builds TagJson(itemId) with null urlParams.
        // fetchWeitaoTag(map) builds TagJson(null) with the map. fetchShopTag passes nulls for
        // both, so no TagJson is built.
        if (source != null || mapParams != null) {
            tagParams = new FetchTagsRequestParams.TagJson(source);
            tagParams.urlParams = mapParams;
        }

        FetchTagsRequestParams params =
                new FetchTagsRequestParams(
                        bizType, tagType, tagParams, height);
        return newRequestBuilder(
                params, GetVideoTagResponse.class)
                .setTarget("mtop.media.video.tag.get", "2.0")
                .useMethod(MethodEnum.POST)
                .withECode()
                .withSession()
                .toSingle()
                .map(resp -> (TagResultModel) resp.data);
    }

    public Single<TagResultModel> fetchQnDetailRecordTag(String categoryId) {
        // The category id is passed in the fourth position, which getVideoTag forwards as height,
        // with no source or map.
        return getVideoTag("qn_seller", "categoryTag", null, categoryId, null);
    }

    public Single<TagResultModel> fetchQnItemTemplateTag(String itemId) {
        // The item id goes in as source, so a TagJson is always built for this call.
        return getVideoTag("qn_seller", "headAnchor", itemId, null, null);
    }

    /**
     * 店铺记录
     */
    public Single<TagResultModel> fetchShopTag() {
        return getVideoTag("qn_seller", "shopAlbum", null, null, null);
    }

    public Single<TagResultModel> fetchWeitaoTag(Map<String, String> mapParams) {
        // Uses a different bizType with no tagType. The map alone is enough to trigger a TagJson,
        // whose source stays null.
        return getVideoTag("weitao", null, null, null, mapParams);
    }

    /**
     * Single.create defers the work, so nothing uploads until subscription, and each subscription
     * starts its own uploadAsync. UploaderTaskAdapter receives the emitter and the progress
     * Observer to report results and progress. new Handler() binds to the subscribing thread's
     * Looper, so that thread must have one, or Android throws.
     */
    public Single<ITaskResult> upload(UploaderTask task, Observer<Integer> listener, int bizCode) {
        final IUploaderManager uploaderManager = UploaderCreator.get();
        return Single.create(emitter ->
                uploaderManager.uploadAsync(task, new UploaderTaskAdapter(uploaderManager, task, emitter, listener, bizCode), new Handler()));
    }

    public Single<ITaskResult> sendImage(String imagePath, Observer<Integer> listener) {
        // One-argument form that supplies a fixed biz type string and otherwise behaves like the
        // two-argument sendImage.
        return sendImage(imagePath, "m_tb_svideo_preimg", listener);
    }

    public Single<ITaskResult> sendImage(String imagePath, String biz, Observer<Integer> listener) {
        // Builds an image task for the given path and biz type. The 1 passed to upload is the biz
        // code for images, while sendVideo passes 0.
        UploaderTask task = UploaderTask.newImage().setFilePath(imagePath).setBizType(biz).get();
        return upload(task, listener, 1);
    }

    public Single<ITaskResult> sendVideo(String videoPath, String biz, Observer<Integer> listener) {
        // Same as sendImage but with a video task and biz code 0. The upload itself runs only when
        // the returned Single is subscribed.
        UploaderTask task = UploaderTask.newVideo().setFilePath(videoPath).setBizType(biz).get();
        return upload(task, listener, 0);
    }

    public static class VideoSaveResponse extends Response<VideoSaveResult> {
    }

    public Single<VideoSaveResult> saveVideo(ShareVideoInfo shareVideoInfo) {
        // Copies the share info into the relationship model through its builder. noWeitao is the
        // negation of publishWeitao, so publishWeitao true sends noWeitao false.
        VideoRelationshipModel videoRelationshipModel =
                new VideoRelationshipModel.Builder()
                        .fileId(shareVideoInfo.fileId)
                        .videoUrl(shareVideoInfo.fileUrl)
                        .duration(shareVideoInfo.mDuration)
                        .cover(shareVideoInfo.coverUrl)
                        .title(shareVideoInfo.mTitle)
                        .content(shareVideoInfo.mContent)
                        .tags(shareVideoInfo.mTags)
                        .itemIds(shareVideoInfo.itemIds)
                        .aspect(shareVideoInfo.getAspect())
                        .extendParams(shareVideoInfo.extendParams)
                        .topic(
                                new VideoRelationshipModel.TopicParam(
                                        shareVideoInfo.topicBizId, shareVideoInfo.topicBizType))
                        .bizScene(shareVideoInfo.bizScene)
                        .rippleType(shareVideoInfo.rippleType)
                        .tagName(shareVideoInfo.tagName)
                        .noWeitao(!shareVideoInfo.publishWeitao)
                        .recommondIds(shareVideoInfo.recommondIds)
                        .cpcItemIds(shareVideoInfo.cpcItemIds)
                        .aiRecommend(shareVideoInfo.aiRecommend)
                        .setTemplateId(shareVideoInfo.templateId)
                        .setTopicId(shareVideoInfo.topicId)
                        .build();
        // These three fields are assigned on the built model after build(), so they end up in the
        // serialized JSON the same way.
        videoRelationshipModel.activityId = shareVideoInfo.activityId;
        videoRelationshipModel.srcScene = shareVideoInfo.srcScene;
        videoRelationshipModel.urlParams = shareVideoInfo.urlParams;
        // The whole model is serialized to one JSON string field, next to bizType and fileId.
        SubmitRelationshipParams params =
                new SubmitRelationshipParams(
                        shareVideoInfo.mBizType,
                        shareVideoInfo.fileId,
                        JSON.toJSONString(videoRelationshipModel));
        return newRequestBuilder(params, VideoSaveResponse.class)
                .setTarget("mtop.media.item.video.save", "1.0")
                .useMethod(MethodEnum.POST)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> (VideoSaveResult) response.data);
    }

    public static class MaterialSaveResponse extends Response<MaterialSaveResult> {
    }

    /**
     * The full Response is returned, not only its data, so callers can read the envelope.
     */
    public Single<Response<MaterialSaveResult>> saveMaterialVideo(ShareVideoInfo shareVideoInfo) {
        // A missing record tag becomes an empty string, so the request always carries a tag value.
        TagInfo recordTagInfo = shareVideoInfo.recordTagInfo;
        MaterialSaveParams params =
                new MaterialSaveParams(
                        recordTagInfo != null ? recordTagInfo.tag : "",
                        shareVideoInfo.coverUrl,
                        shareVideoInfo.fileId,
                        shareVideoInfo.fileUrl);
        return newRequestBuilder(params, MaterialSaveResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.taopai.save", "1.0")
                .withSession()
                .withECode()
                .toSingle();
    }

    public static class GoHiPublishResponse extends Response<GoHiPublishData> {
    }

    public Single<Response<GoHiPublishData>> saveGoHiVideo(ShareVideoInfo info) {
        // The file id and cover URL are the only constructor fields. Everything else is set on
        // params below.
        GoHiPublishParams params = new GoHiPublishParams(info.fileId, info.coverUrl);

        // topicId is parsed only when non-empty. A non-numeric value makes Long.parseLong throw
        // NumberFormatException from this method itself, before any Single exists.
        if (!TextUtils.isEmpty(info.topicId)) {
            params.topicId = Long.parseLong(info.topicId);
        }

        //music
        params.taoPaiMusicId = ProjectCompat.getTrackTid(info.audioTrack);
        params.taoPaiMusicType = ProjectCompat.getAudioTypeId(info.audioTrack);
        // mDuration is multiplied by 1000, so a duration of 15 becomes 15000.
        params.videoDuration = info.mDuration * 1000;

        params.taoPaiMusicTimeStart = ProjectCompat.getAudioTimeRangeStartMillis(info.audioTrack);
        // The music end time is the start plus the video duration. Example: a start of 2000 and a
        // duration of 15000 give an end of 17000.
        params.taoPaiMusicTimeEnd = params.taoPaiMusicTimeStart + params.videoDuration;

        params.videoDescription = info.mContent;
        params.videoTitle = info.mTitle;

        //publish info
        params.itemIds = info.itemIds;
        // The boolean is encoded as 1 or 0 for the request.
        params.synWeiTao = info.publishWeitao ? 1 : 0;

        //location info
        LocationInfo locationInfo = info.locationInfo;
        // When no location is set, every location field in params keeps its default value.
        if (locationInfo != null) {
            params.locationId = locationInfo.id;
            params.locationName = locationInfo.name;
            params.locationAddress = locationInfo.address;
            params.locationCityName = locationInfo.cityName;
            params.locationCityCode = Integer.valueOf(locationInfo.cityCode);
            params.locationSelectLatitude = Double.valueOf(info.locationInfo.latitude);
            params.locationSelectLongitude = Double.valueOf(info.locationInfo.longitude);
        }

        return newRequestBuilder(params, GoHiPublishResponse.class)
                .setTarget("mtop.gohigh.video.publish", "1.0")
                .withECode()
                .withSession()
                .toSingle();
    }

    public static class AddVideoResponse extends Response<AddVideoResultModel> {
    }

    /**
     * 获取视频id
     */
    public Single<AddVideoResultModel> addVideo(AddVideoParams addVideoParams) {
        // The caller's params are sent unchanged. The Single emits only the AddVideoResultModel
        // data.
        return newRequestBuilder(addVideoParams, AddVideoResponse.class)
                .setTarget("mtop.taobao.media.video.wireless.create", "1.0")
                .useMethod(MethodEnum.GET)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> (AddVideoResultModel) response.data);
    }

    public static class BindGoodsVideoResponse extends Response<BindGoodsVideoResultModel> {
    }

    /**
     * 将视频与商品进行绑定
     */
    public Single<BindGoodsVideoResultModel> bindGoods(String videoId, UploadParams uploadParams,
        List<VideoTagInfo> anchorInfo, String sellerId) {
        // The caller's video id is sent as fileId. Item id, cover and title are copied from
        // uploadParams, and sellerId comes from the caller.
        BindGoodsVideoParams params = new BindGoodsVideoParams();
        params.fileId = videoId;

        params.itemId = uploadParams.mItemId;
        params.sellerId = sellerId;
        params.cover = uploadParams.mCoverUrl;
        params.title = uploadParams.mTitle;
        // Anchors are added only for a non-null, non-empty list. A null or empty list leaves
        // anchorInfo unset.
        if(anchorInfo != null && anchorInfo.size() != 0) {
            ArrayList<BindGoodsVideoParams.Anchor> items = new ArrayList<>();
            for (VideoTagInfo info : anchorInfo) {
                // startTime is turned into text by string concatenation, so a start time of 3 is
                // sent as "3".
                items.add(new BindGoodsVideoParams.Anchor(info.tag, info.startTime + ""));
            }
            // The category id is taken from the first anchor only, and the other entries'
            // mainCateId values are ignored.
            String cateId = anchorInfo.get(0).mainCateId;
            params.anchorInfo = new BindGoodsVideoParams.AnchorInfoParam(params.itemId, cateId, items);
        }

        // The params are serialized to a JSON string and wrapped, then sent to the same save API
        // that saveVideo uses.
        BindGoodsVideoRequestParams request = new BindGoodsVideoRequestParams(JSON.toJSONString(params));
        return newRequestBuilder(request, BindGoodsVideoResponse.class)
                .setTarget("mtop.media.item.video.save", "1.0")
                .useMethod(MethodEnum.POST)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> (BindGoodsVideoResultModel) response.data);
    }

    public static class GoodsDetailQueryResponse extends Response<GoodsDetailQueryResult> {
    }

    /**
     * 查询商品详情
     */
    public Single<GoodsDetailQueryResult> getGoodsDetailList(String... itemIds) {
        // The varargs array is handed to the params as given, so calling with no ids passes an
        // empty array.
        GoodsDetailQueryParams params = new GoodsDetailQueryParams();
        params.setItemIdList(itemIds);
        return newRequestBuilder(params, GoodsDetailQueryResponse.class)
                .setTarget("mtop.taobao.media.taopai.item.query", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(response -> (GoodsDetailQueryResult) response.data);
    }

    /**
     * Hook for newRequestBuilder. It receives each request's params and response class, and
     * returning null keeps the default RequestBuilder for that request.
     */
    public interface DataServiceCb {
        AbsRequestBuilder onNewRequestBuilder(Object params, Class<? extends Response> type);
    }
}
