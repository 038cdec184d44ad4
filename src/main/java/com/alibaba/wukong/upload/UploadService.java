/*
 * Lazily created singleton that implements IUploadService by forwarding every call unchanged to a
 * delegate. The delegate starts as UploadServiceImpl and can be swapped through
 * setUploadServiceImpl. Each method first checks the delegate for null and does nothing if it is
 * null, so in that case no observer or listener is ever called back.
 */
package com.alibaba.wukong.upload;

import com.alibaba.wukong.auth.UploadServiceImpl;

import java.io.File;

public class UploadService implements IUploadService {

    /**
     * Public and non-final, so code outside this class can read or replace it; getInstance creates
     * a new instance only while it is null.
     */
    public static UploadService sInstance;

    /**
     * Read by every forwarding method without a lock. Setting it to null turns every call into a
     * no-op.
     */
    public IUploadService mRealUploadService;

    private UploadService() {
        mRealUploadService = new UploadServiceImpl();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance, and with it
     * the default delegate.
     */
    public static synchronized UploadService getInstance() {
        if (sInstance == null) {
            sInstance = new UploadService();
        }
        return sInstance;
    }

    /**
     * Affects only calls made afterwards; calls already forwarded stay with the old delegate.
     */
    public void setUploadServiceImpl(IUploadService uploadServiceImpl) {
        mRealUploadService = uploadServiceImpl;
    }

    @Override
    @Deprecated
    public void doUploadFile(String fileUri, UploadObserver observer) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadFile(fileUri, observer);
        }
    }

    @Override
    @Deprecated
    public void doUploadFile(File file, UploadObserver observer) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadFile(file, observer);
        }
    }

    @Override
    @Deprecated
    public void doUploadFile(UploadParams params, UploadObserver observer) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadFile(params, observer);
        }
    }

    @Override
    @Deprecated
    public void doUploadFile(UploadParams params, UploadObserver observer, UploadController controller) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadFile(params, observer, controller);
        }
    }

    @Override
    @Deprecated
    public void doUploadFile(String fileUri, UploadListener<UploadResponse> uploadListener) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadFile(fileUri, uploadListener);
        }
    }

    @Override
    public void doUploadFile(UploadParams params, UploadListener<UploadResponse> uploadListener) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadFile(params, uploadListener);
        }
    }

    /**
     * The parameter names show the first set is the large upload and the second the small one; the
     * order is passed through unchanged.
     */
    @Override
    public void doUploadFile(UploadParams paramsLarge, UploadParams paramsSmall,
            UploadListener<UploadResponse> uploadlistener, UploadController controller) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadFile(paramsLarge, paramsSmall, uploadlistener, controller);
        }
    }

    @Override
    public void doUploadFile(UploadParams params, UploadListener<UploadResponse> uploadlistener,
            UploadController controller) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadFile(params, uploadlistener, controller);
        }
    }

    @Override
    @Deprecated
    public void doUploadStreamingFile(String fileId, String path, UploadObserver observer, UploadController controller) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadStreamingFile(fileId, path, observer, controller);
        }
    }

    @Override
    public void doUploadStreamingFile(UploadParams params, UploadListener<UploadResponse> uploadListener,
                                      UploadController controller) {
        if (null != mRealUploadService) {
            mRealUploadService.doUploadStreamingFile(params, uploadListener, controller);
        }
    }

    @Override
    public void onUploadFinished(String requestId, Runnable runnable) {
        if (null != mRealUploadService) {
            mRealUploadService.onUploadFinished(requestId, runnable);
        }
    }

    @Override
    public void reset() {
        if (null != mRealUploadService) {
            mRealUploadService.reset();
        }
    }
}
