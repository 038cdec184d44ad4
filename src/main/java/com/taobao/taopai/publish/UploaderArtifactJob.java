/*
 * Tracks one artifact upload: as the uploader's task listener it records the state, progress,
 * result and error of that artifact and reports each change to the parent UploaderPublicationJob.
 * Success, failure and cancel call onArtifactJobFinish so the parent recomputes its merged state;
 * wait, start, resume, pause and progress call onArtifactJobUpdate.
 */
package com.taobao.taopai.publish;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.api.publish.JobState;
import com.taobao.taopai.api.publish.PublicationArtifactStatus;
import com.taobao.taopai.api.publish.PublicationException;
import com.taobao.taopai.business.module.upload.UploadBizResult;
import com.taobao.taopai.business.module.upload.UploaderTask;
import com.uploader.export.ITaskListener;
import com.uploader.export.ITaskResult;
import com.uploader.export.IUploaderTask;
import com.uploader.export.TaskError;

public class UploaderArtifactJob implements PublicationArtifactStatus, ITaskListener {

	public static final String CODE_CONNECTION = "100";
	public static final String CODE_DECODE = "400";
	public static final String CODE_PREPARE = "200";
	public static final String CODE_SERVER = "300";

	public static final String ERROR_SERVER_FILE_TOO_LARGE = "20012";

	private final UploaderTask artifact;
	/**
	 * Position of this artifact in the publication's artifact list, assigned by the parent.
	 */
	private final int index;
	private final UploaderPublicationJob parent;
	@JobState
	private int state = 0;
	private int progress;
	private String fileId;
	private String fileUrl;
	private PublicationException exception;

	public UploaderArtifactJob(final int index, final UploaderTask artifact, final UploaderPublicationJob parent) {
		this.index = index;
		this.artifact = artifact;
		this.parent = parent;
	}

	public UploaderTask getArtifact() {
		return artifact;
	}

	@Override
	public PublicationException getException() {
		return exception;
	}

	@Override
	public String getFileId() {
		return fileId;
	}

	@Override
	public String getFileUrl() {
		return fileUrl;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public int getProgress() {
		return progress;
	}

	@Override
	@JobState
	public int getState() {
		return state;
	}

	@Override
	public void onCancel(final IUploaderTask chief) {
		this.state = -2;
		this.parent.onArtifactJobFinish(this);
	}

	@Override
	public void onFailure(final IUploaderTask chief, final TaskError error) {
		this.state = -1;
		// The uploader error fields are copied into a PublicationException, which the parent's
		// getException returns if it is the first one in list order.
		this.exception = new PublicationException(error.code, error.subcode, error.info);
		this.parent.onArtifactJobFinish(this);
	}

	@Override
	public void onPause(final IUploaderTask chief) {
		// The parent's merged state counts this value 3 as running, the same as 2.
		this.state = 3;
		this.parent.onArtifactJobUpdate(this);
	}

	@Override
	public void onProgress(final IUploaderTask chief, final int progress) {
		// Progress leaves the artifact state unchanged, though the parent still sets its own state
		// to 2 on every update.
		this.progress = progress;
		this.parent.onArtifactJobUpdate(this);
	}

	@Override
	public void onResume(final IUploaderTask chief) {
		this.state = 2;
		this.parent.onArtifactJobUpdate(this);
	}

	@Override
	public void onStart(final IUploaderTask chief) {
		this.state = 2;
		this.parent.onArtifactJobUpdate(this);
	}

	@Override
	public void onSuccess(final IUploaderTask chief, final ITaskResult result) {
		this.state = 1;
		this.fileUrl = result.getFileUrl();
		// fileId is filled only when a business result is present and parses into UploadBizResult;
		// a parse error leaves fileId null while the upload still counts as succeeded.
		String bizResult = result.getBizResult();
		if (null != bizResult) {
			UploadBizResult abc = null;
			try {
				abc = JSON.parseObject(bizResult, UploadBizResult.class);
			} catch (Exception e) {
				abc = null;
			}
			if (null != abc) {
				this.fileId = abc.mediaCloudFileId;
			}
		}
		this.parent.onArtifactJobFinish(this);
	}

	@Override
	public void onWait(final IUploaderTask chief) {
		this.state = 0;
		this.parent.onArtifactJobUpdate(this);
	}
}
