package com.taobao.taopai.container.edit;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.edit.mediaeditor.AudioEditor;
import com.taobao.taopai.container.edit.mediaeditor.CameraEditor;
import com.taobao.taopai.container.edit.mediaeditor.DecorationEditor;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;
import com.taobao.taopai.container.edit.mediaeditor.IMediaEditor;
import com.taobao.taopai.container.edit.mediaeditor.RecordEditor;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The editing session that the editor modules of a page share: each module edits the page's
 * media through it. It hands out the manager's editors, passes commands to the manager's plugins
 * and tells its observers what the editing reports.
 */
public class MediaEditorSession {
    private final MediaEditorManager mManager;
    private final Project mProject;
    private final List<IObserver> mObservers = new CopyOnWriteArrayList<>();

    MediaEditorSession(MediaEditorManager manager, Project project) {
        mManager = manager;
        mProject = project;
    }

    public Project getProject() {
        return mProject;
    }

    public RecordEditor getRecordEditor() {
        return mManager.getRecordEditor();
    }

    public VideoEditor getVideoEditor() {
        return mManager.getVideoEditor();
    }

    public EffectEditor getEffectEditor() {
        return mManager.getEffectEditor();
    }

    public CameraEditor getCameraEditor() {
        return mManager.getCameraEditor();
    }

    public AudioEditor getAudioEditor() {
        return mManager.getAudioEditor();
    }

    public DecorationEditor getDecorationEditor() {
        return mManager.getDecorationEditor();
    }

    /**
     * Applies what each editor made so far has changed.
     */
    public void commit() {
        for (IMediaEditor editor : mManager.getEditors()) {
            editor.commit();
        }
    }

    /**
     * Ends the session's edit without applying it: unlike commit, no editor commits.
     */
    public void rollback() {
    }

    /**
     * Passes the command to the plugin of that name later, on the main thread.
     */
    public void postCommand(String command, Object data) {
        mManager.postCommand(command, data);
    }

    /**
     * Passes the command to the plugin of that name now and returns its answer, null when no
     * plugin handles it.
     */
    public Object runCommand(String command, Object data) {
        return mManager.runCommand(command, data);
    }

    public void addObserver(IObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(IObserver observer) {
        mObservers.remove(observer);
    }

    void dispatchCommandResponse(String command, Object data) {
        for (IObserver observer : mObservers) {
            observer.onCommandResponse(command, data);
        }
    }

    void dispatchPlayStateChanged(String state, Object data) {
        for (IObserver observer : mObservers) {
            observer.onPlayStateChanged(state, data);
        }
    }

    void dispatchEditorDataChanged(String state) {
        for (IObserver observer : mObservers) {
            observer.onEditorDataChanged(state);
        }
    }
}
