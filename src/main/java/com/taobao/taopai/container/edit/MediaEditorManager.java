package com.taobao.taopai.container.edit;

import android.os.Handler;
import android.os.Looper;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.container.edit.comprovider.CompositorContext;
import com.taobao.taopai.container.edit.mediaeditor.AudioEditor;
import com.taobao.taopai.container.edit.mediaeditor.CameraEditor;
import com.taobao.taopai.container.edit.mediaeditor.DecorationEditor;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;
import com.taobao.taopai.container.edit.mediaeditor.IMediaEditor;
import com.taobao.taopai.container.edit.mediaeditor.RecordEditor;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;
import com.taobao.taopai.container.plugin.IPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media editing of a page: one set of editors over the page's project and compositor, shared
 * by the sessions it creates, and the plugins that answer the sessions' commands. What the
 * compositor reports (data and player state changes) and the plugins' answers go to the observers
 * of every session.
 */
public class MediaEditorManager {
    private final Project mProject;
    private final CompositorContext mCompositor;
    private final HashMap<String, IPlugin> mPlugins = new HashMap<>();
    private final List<MediaEditorSession> mSessions = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private RecordEditor mRecordEditor;
    private VideoEditor mVideoEditor;
    private EffectEditor mEffectEditor;
    private CameraEditor mCameraEditor;
    private AudioEditor mAudioEditor;
    private DecorationEditor mDecorationEditor;

    public MediaEditorManager(SessionClient sessionClient, Project project, CompositorContext compositor) {
        mProject = project;
        mCompositor = compositor;
        compositor.setObserver(new IObserver() {
            @Override
            public void onCommandResponse(String command, Object data) {
                dispatchCommandResponse(command, data);
            }

            @Override
            public void onPlayStateChanged(String state, Object data) {
                for (MediaEditorSession session : mSessions) {
                    session.dispatchPlayStateChanged(state, data);
                }
            }

            @Override
            public void onEditorDataChanged(String state) {
                for (MediaEditorSession session : mSessions) {
                    session.dispatchEditorDataChanged(state);
                }
            }
        });
    }

    public MediaEditorSession createSession() {
        MediaEditorSession session = new MediaEditorSession(this, mProject);
        mSessions.add(session);
        return session;
    }

    /**
     * The plugin answers the commands of its name; a later plugin of the same name replaces it.
     */
    public void registerPlugin(IPlugin plugin) {
        mPlugins.put(plugin.getName(), plugin);
    }

    /**
     * Runs the command now; a command that no plugin handles is dropped and answers null.
     */
    Object runCommand(String command, Object data) {
        IPlugin plugin = mPlugins.get(command);
        if (plugin == null) {
            return null;
        }
        Object response = plugin.onCommand(data);
        dispatchCommandResponse(command, response);
        return response;
    }

    /**
     * Runs the command later, on the main thread.
     */
    void postCommand(String command, Object data) {
        mHandler.post(() -> runCommand(command, data));
    }

    private void dispatchCommandResponse(String command, Object data) {
        for (MediaEditorSession session : mSessions) {
            session.dispatchCommandResponse(command, data);
        }
    }

    RecordEditor getRecordEditor() {
        if (mRecordEditor == null) {
            mRecordEditor = new RecordEditor(mCompositor);
        }
        return mRecordEditor;
    }

    VideoEditor getVideoEditor() {
        if (mVideoEditor == null) {
            mVideoEditor = new VideoEditor(mCompositor);
        }
        return mVideoEditor;
    }

    EffectEditor getEffectEditor() {
        if (mEffectEditor == null) {
            mEffectEditor = new EffectEditor(mCompositor);
        }
        return mEffectEditor;
    }

    CameraEditor getCameraEditor() {
        if (mCameraEditor == null) {
            mCameraEditor = new CameraEditor(mCompositor);
        }
        return mCameraEditor;
    }

    AudioEditor getAudioEditor() {
        if (mAudioEditor == null) {
            mAudioEditor = new AudioEditor(mProject, mCompositor);
        }
        return mAudioEditor;
    }

    DecorationEditor getDecorationEditor() {
        if (mDecorationEditor == null) {
            mDecorationEditor = new DecorationEditor(mProject, mCompositor);
        }
        return mDecorationEditor;
    }

    /**
     * The editors made so far.
     */
    List<IMediaEditor> getEditors() {
        List<IMediaEditor> editors = new ArrayList<>();
        for (IMediaEditor editor : new IMediaEditor[]{mRecordEditor, mVideoEditor, mEffectEditor,
                mCameraEditor, mAudioEditor, mDecorationEditor}) {
            if (editor != null) {
                editors.add(editor);
            }
        }
        return editors;
    }

    /**
     * Drops the sessions, the plugins and the commands not run yet.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mSessions.clear();
        mPlugins.clear();
    }
}
