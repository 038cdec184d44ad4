/*
 * Fixed snapshot of a MutablePublication under a given id: each mutable artifact is wrapped in a
 * new UploaderTask in the same order, and the business scene is copied.
 */
package com.taobao.taopai.publish;

import androidx.annotation.NonNull;

import com.taobao.taopai.api.publish.MutablePublication;
import com.taobao.taopai.api.publish.MutablePublicationArtifact;
import com.taobao.taopai.api.publish.Publication;
import com.taobao.taopai.business.module.upload.UploaderTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploaderPublication implements Publication {

	private final List<UploaderTask> artifacts;

	private final String bizScene;

	private final String id;

	public UploaderPublication(@NonNull final String publicationId, @NonNull final MutablePublication mutablePublication) {
		this.id = publicationId;
		final ArrayList<UploaderTask> uts = new ArrayList<>();
		for (MutablePublicationArtifact mutablePublicationArtifact : mutablePublication.getArtifacts()) {
			uts.add(new UploaderTask(mutablePublicationArtifact));
		}
		// Arrays.asList gives a fixed-size list, so the artifact count cannot change; indexes
		// match the mutable artifacts and become the artifact jobs' indexes.
		this.artifacts = Arrays.asList(uts.toArray(new UploaderTask[0]));
		this.bizScene = mutablePublication.getBizScene();
	}


	@Override
	public List<UploaderTask> getArtifacts() {
		return artifacts;
	}

	@Override
	public String getBizScene() {
		return bizScene;
	}

	@Override
	public String getId() {
		return id;
	}
}
