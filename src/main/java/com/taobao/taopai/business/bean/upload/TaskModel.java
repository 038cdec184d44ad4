package com.taobao.taopai.business.bean.upload;

import com.taobao.taopai.business.module.upload.GoodsListItemModel;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.tracking.PublishTracker;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * One queued upload: the video, what it is published with, its kind, its status (one of
 * UploadManagerClient's STATUS_ values) and its progress.
 */
public class TaskModel {
    public static final int TYPE_SHARE = 0;
    public static final int TYPE_MATERIAL = 1;
    public static final int TYPE_GOODS = 2;

    public int id;
    public int type;
    public int status;
    public int progress;
    public ShareVideoInfo video;
    public GoodsListItemModel product;
    public ArrayList<VideoTagInfo> videoTags;
    public transient PublishTracker tracker;
    public transient Disposable running;
}
