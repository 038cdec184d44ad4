package com.taobao.taopai.business.session;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.api.session.SessionUsage;

import java.io.Closeable;
import java.util.Map;

import unnamed.FontRegistry;

/**
 * A session holds its projects and lifecycle. close() releases what the session owns, and the
 * Closeable contract here throws no checked exception.
 */
public interface SessionClient extends Closeable {

    @Override
    void close();

    String getId();

    /**
     * Get the default project managed by this session.
     * <p>
     * The session will store state related to a project. A default
     * project will be lazily instantiated when the app has not
     * explicitly created one.
     *
     * @return The default project of the session.
     */
    @NonNull
    @Deprecated
    Project getProject();

    @Nullable
    Project findProjectById(String projectId);

    @Nullable
    Project getProjectByIndex(int position);

    int getProjectCount();

    /**
     * Registers the project to session
     */
    void addProject(Project project);

    /**
     * Removes the project from session
     *
     * @return true When the project is successfully removed and vice versa
     */
    boolean removeProject(Project project);

    /**
     * Set the default project.
     * <p>
     * The session will store the state related to a project.
     */
    @Deprecated
    void setProject(@NonNull Project project);

    /**
     * Throws IndexOutOfBoundsException when index is not an existing position.
     */
    void setProject(int index, @NonNull Project project) throws IndexOutOfBoundsException;

    @Deprecated
    void setSubMission(SubMission mode);

    void setUsageHint(@NonNull SessionUsage usageHint);


    SessionBootstrap getBootstrap();

    @NonNull
    FontRegistry getFontRegistrar();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    /**
     * DefaultSessionClient always reports false.
     */
    boolean isBroken();

    @Deprecated
    void notifyTimelineChanged();

    void fillSessionData(Bundle bundle);

    /**
     * Creates a default project if the session has none.
     */
    void initialize();

    /**
     * Restores projects written by fillSessionData(Intent), which uses the same extra keys.
     */
    void initialize(@NonNull Intent intent);

    void fillSessionData(Intent intent);

    @Deprecated
    void setVideoInfo(int videoWidth, int videoHeight, int videoDuration);

    void setBizInfo(Map<String, String> bizInfo);
}
