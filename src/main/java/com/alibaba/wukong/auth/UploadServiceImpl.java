/*
 * Adapts the SDK's upload API to the long link's Uploader. Every overload ends in
 * Uploader.uploadFile with an UploaderExtra copied from UploadParams and an OnUploadListener that
 * forwards to the caller's UploadListener. Overloads that take only a path or a File build params
 * holding just that path. The deprecated UploadObserver overloads forward the observer as a
 * listener. When a controller is given, it receives the uploader and listener of the upload just
 * started.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.upload.IUploadService;
import com.alibaba.wukong.upload.UploadController;
import com.alibaba.wukong.upload.UploadListener;
import com.alibaba.wukong.upload.UploadObserver;
import com.alibaba.wukong.upload.UploadParams;
import com.alibaba.wukong.upload.UploadResponse;
import com.selrovel.protocol.upload.ErrorMsg;
import com.selrovel.protocol.upload.OnUploadListener;
import com.selrovel.protocol.upload.UploadResult;
import com.selrovel.protocol.upload.Uploader;
import com.selrovel.protocol.upload.UploaderExtra;
import java.io.File;

/**
 * Uploads files through the long link's Uploader. Progress is reported in percent, errors with the
 * uploader's error code.
 */
public class UploadServiceImpl implements IUploadService {

    /**
     * Copies every field the uploader reads. The auth type and the media id version are
     * dereferenced, so params must carry both.
     */
    public static UploaderExtra toExtra(UploadParams params) {
        UploaderExtra extra = new UploaderExtra();
        extra.setFilePath(params.getFilePath());
        extra.setConversationId(params.getConversationId());
        extra.setLarge(params.isLarge());
        extra.setCSpace(params.isCSpace());
        extra.setAuth(params.isAuth());
        extra.setAuthType(params.getAuthType().getValue());
        extra.setExpiredTime(params.getExpiredTime());
        extra.setBizType(params.getBizType());
        extra.setOriginalFilePath(params.mOriginalFilePath);
        extra.setMediaIdVer(params.mMediaIdVer.getValue());
        return extra;
    }

    /**
     * A null listener gives a callback that drops every event, so an upload can run without one.
     */
    public static OnUploadListener toListener(final UploadListener<UploadResponse> listener) {
        return new OnUploadListener() {
            @Override
            public void onSuccess(UploadResult result) {
                if (listener != null) {
                    UploadResponse response = new UploadResponse();
                    // A null result still produces a success, carrying an empty response.
                    if (result != null) {
                        response.setMediaId(result.getMediaId());
                        response.setAuthMediaId(result.getAuthMediaId());
                        response.md5 = result.getFileMd5();
                    }
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, UploaderExtra extra) {
                if (listener != null) {
                    // Percent is currentSize*100/totalSize in integer math: for example, 512 of
                    // 2048 bytes gives 51200/2048 = 25. A total of 0 reports 0 rather than
                    // dividing by zero.
                    listener.onProgress(totalSize, currentSize, totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0);
                }
            }

            @Override
            public void onFailed(ErrorMsg.EStatus status) {
                if (listener != null) {
                    // A null status is reported with UNKNOWN_ERROR's code and reason.
                    listener.onException(status == null ? ErrorMsg.UNKNOWN_ERROR.code() : status.code(),
                            status == null ? ErrorMsg.UNKNOWN_ERROR.reason() : status.reason());
                }
            }
        };
    }

    /**
     * The uploader already exists when this runs. Without a controller, the caller simply keeps no
     * handle to it.
     */
    private static void start(Uploader uploader, OnUploadListener listener, UploadController controller) {
        if (controller != null) {
            controller.setUploader(uploader);
            controller.setListener(listener);
        }
    }

    /**
     * Every field other than the path keeps the defaults of a new UploadParams.
     */
    private static UploadParams paramsOf(String filePath) {
        UploadParams params = new UploadParams();
        params.setFilePath(filePath);
        return params;
    }

    @Override
    public void doUploadFile(String fileUri, UploadObserver observer) {
        doUploadFile(paramsOf(fileUri), observer, null);
    }

    @Override
    public void doUploadFile(File file, UploadObserver observer) {
        doUploadFile(paramsOf(file.getPath()), observer, null);
    }

    @Override
    public void doUploadFile(UploadParams params, UploadObserver observer) {
        doUploadFile(params, observer, null);
    }

    @Override
    public void doUploadFile(UploadParams params, UploadObserver observer, UploadController controller) {
        // UploadObserver extends UploadListener<UploadResponse>, so this cast always holds.
        doUploadFile(params, (UploadListener<UploadResponse>) observer, controller);
    }

    @Override
    public void doUploadFile(String fileUri, UploadListener<UploadResponse> uploadListener) {
        doUploadFile(paramsOf(fileUri), uploadListener, null);
    }

    @Override
    public void doUploadStreamingFile(String fileId, String path, UploadObserver observer, UploadController controller) {
        doUploadStreamingFile(paramsOf(path), observer, controller);
    }

    @Override
    public void doUploadFile(UploadParams params, UploadListener<UploadResponse> uploadListener) {
        doUploadFile(params, uploadListener, null);
    }

    /**
     * The large file is uploaded after the small one (its thumbnail), under the small one's media id.
     */
    @Override
    public void doUploadFile(UploadParams params, UploadParams params2, UploadListener<UploadResponse> uploadListener, UploadController controller) {
        UploaderExtra main = toExtra(params);
        // Both extras are flagged with setNg before they reach the uploader; a null params2 sends
        // no second extra.
        main.setNg(true);
        UploaderExtra thumb = null;
        if (params2 != null) {
            thumb = toExtra(params2);
            thumb.setNg(true);
        }
        OnUploadListener listener = toListener(uploadListener);
        start(Uploader.uploadFile(main, thumb, listener), listener, controller);
    }

    @Override
    public void doUploadFile(UploadParams params, UploadListener<UploadResponse> uploadListener, UploadController controller) {
        // The same listener object goes both to the uploader and to the controller.
        OnUploadListener listener = toListener(uploadListener);
        start(Uploader.uploadFile(toExtra(params), listener), listener, controller);
    }

    @Override
    public void doUploadStreamingFile(UploadParams params, UploadListener<UploadResponse> uploadListener, UploadController controller) {
        UploaderExtra extra = toExtra(params);
        // This flag is the only thing that sets a streaming upload apart from the plain overload.
        extra.setStreaming(true);
        OnUploadListener listener = toListener(uploadListener);
        start(Uploader.uploadFile(extra, listener), listener, controller);
    }

    /**
     * No upload is held here between calls, so finish runs at once.
     */
    @Override
    public void onUploadFinished(String uploadId, Runnable finish) {
        // A null finish is allowed and skipped.
        if (finish != null) {
            finish.run();
        }
    }

    /**
     * No upload is held here between calls, so there is nothing to reset.
     */
    @Override
    public void reset() {
    }
}
