package com.alibaba.wukong.upload;

/**
 * The older listener of an upload, taken by IUploadService's deprecated overloads; it hears the same
 * events as UploadListener.
 */
@Deprecated
public interface UploadObserver extends UploadListener<UploadResponse> {
}
