/*
 * Assembles a ShareVideoInfo for publishing by copying values from launch parameters, an editing
 * session, an optional address and a PublishModel into the one instance the constructor creates.
 * Each setter writes straight into that shared instance and returns the builder, so calls chain
 * and a later call overwrites fields an earlier one set. For example, itemIds set by initialize is
 * replaced by from(PublishModel) when it has linked goods. get returns the live instance, not a
 * copy, so changes made after get are visible to whoever holds it.
 */
package com.taobao.taopai.business.share.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taobao.lifeservice.addrsearch.DeliverAddressProvider;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.taopai.business.util.MediaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class PublishInfoBuilder {

    private final ShareVideoInfo shareVideoInfo;

    /**
     * The session starts as a random UUID so the info has one even if from(SessionClient) is never
     * called; mTags starts as an empty list rather than null.
     */
    public PublishInfoBuilder() {
        shareVideoInfo = new ShareVideoInfo();
        shareVideoInfo.mTags = new ArrayList<>();
        shareVideoInfo.session = UUID.randomUUID().toString();
    }

    public PublishInfoBuilder from(SessionClient session) {
        shareVideoInfo.audioTrack = ProjectCompat.getAudioTrack(session.getProject());
        shareVideoInfo.session = session.getId();

        {
            Project project = session.getProject();
            shareVideoInfo.width = project.getWidth();
            shareVideoInfo.height = project.getHeight();

            // This runs after width and height are copied, so for a known aspect mode the
            // project's pixel size is replaced by a small ratio, e.g. mode 1 turns 1080 by 1920
            // into 9 by 16, while any other mode keeps the pixel size.
            shareVideoInfo.setAspectRatio(ProjectCompat.getAspectRatioMode(project));

            shareVideoInfo.recordTagInfo = ProjectCompat.getActiveTag(project);
        }

        return this;
    }
    public ShareVideoInfo get() {
        return this.shareVideoInfo;
    }

    public PublishInfoBuilder initialize(TaopaiParams taopaiParams) {

        shareVideoInfo.srcScene = taopaiParams.srcScene;
        shareVideoInfo.bizScene = taopaiParams.bizScene;
        shareVideoInfo.templateId = taopaiParams.templateId;

        shareVideoInfo.mUploadVideoBizCode = taopaiParams.bizCode;
        shareVideoInfo.mBizType = taopaiParams.bizType;

        String videoPath = shareVideoInfo.mLocalVideoPath = taopaiParams.videoPath;
        shareVideoInfo.mLocalVideoCoverPath = taopaiParams.coverImagePath;

        // The returned duration is divided by 1000 and truncated, so 12700 becomes 12 and any
        // value under 1000 becomes 0.
        shareVideoInfo.mDuration = (int)(MediaUtil.getVideoDuration(videoPath) * 1.0 / 1000.0);

        shareVideoInfo.topicBizId = taopaiParams.topicBizId;
        shareVideoInfo.topicBizType = taopaiParams.topicBizType;
        shareVideoInfo.topicId = taopaiParams.topicId;
        shareVideoInfo.activityId = taopaiParams.activityId;
        shareVideoInfo.urlParams = taopaiParams.getParameters();

        // topicGoodsID is joined with commas, e.g. {"11","22"} gives "11,22"; when it is null,
        // itemIds keeps whatever it held before.
        if (null != taopaiParams.topicGoodsID) {
            shareVideoInfo.itemIds = TextUtils.join(",", taopaiParams.topicGoodsID);
        }

        return this;
    }

    public PublishInfoBuilder setAddressInfo(@Nullable DeliverAddressProvider.ArriveAddressInfo addressInfo) {
        // A null address leaves extendParams untouched; a non-null one replaces the whole map, so
        // any keys put there earlier are dropped.
        if (addressInfo!= null){
            shareVideoInfo.extendParams = new HashMap<>();
            shareVideoInfo.extendParams.put("posName",addressInfo.name);
            shareVideoInfo.extendParams.put("posAddress",addressInfo.address);
            shareVideoInfo.extendParams.put("longitude",addressInfo.lon);
            shareVideoInfo.extendParams.put("latitude",addressInfo.lat);
            shareVideoInfo.extendParams.put("areaCode",addressInfo.cityCode);
        }
        return this;
    }

    public PublishInfoBuilder setDescription(@Nullable CharSequence input) {

        String content = null;
        // A null input clears any earlier description rather than keeping it.
        if (input != null) {
            content = input.toString();
        }

        shareVideoInfo.mContent = content;

        return this;
    }

    @Deprecated
    public PublishInfoBuilder setTitle(TaopaiParams taopaiParams, CharSequence title) {

        // When isQnaTopic is true, the given title is ignored in favour of topicTitle; otherwise
        // title must be non-null, since toString is called on it.
        if (taopaiParams.isQnaTopic()) {
            shareVideoInfo.mTitle = taopaiParams.topicTitle;
        }
        else {
            shareVideoInfo.mTitle = title.toString();
        }

        return this;
    }

    public PublishInfoBuilder setVideoPosterPath(String posterPath){
        shareVideoInfo.mLocalVideoCoverPath = posterPath;
        return this;
    }

    public PublishInfoBuilder setTitle(@Nullable String title) {

        shareVideoInfo.mTitle = title;
        return this;
    }

    public PublishInfoBuilder from(PublishModel model) {
        setDescription(model.getVideoDesc());
        setTitle(model.getFinalVideoTitle());

        shareVideoInfo.publishWeitao = model.willPublishWeitao();

        String[] linkedGoodsIds = model.getLinkedGoodsIds();
        // Linked goods ids replace itemIds only when the array is non-null; an empty array gives
        // an empty string.
        if (linkedGoodsIds != null) {
            shareVideoInfo.itemIds = TextUtils.join(",", linkedGoodsIds);
        }
        // aiRecommend is forced to false on every call, whatever was set before.
        shareVideoInfo.aiRecommend = false;
        return this;
    }
}
