/*
 * Keeps a Project's audio settings: the external music track and its time range, the music volume,
 * and the primary track's volume and mute flag. Each setter writes to the project through
 * ProjectCompat. When a compositor is present it then tells it which track changed:
 * audioTrackChange for the music track and primaryAudioTrackChange for the primary track. Last, it
 * fires a data-binding property notification with its own id. The getters read the project on
 * every call and cache nothing. The preview methods only forward to the compositor.
 */
package com.taobao.taopai.container.edit.mediaeditor;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.container.edit.comprovider.CompositorContext;
import com.taobao.tixel.dom.v1.AudioTrack;

public class AudioEditor extends BaseObservable implements IMediaEditor {
    private Project project;
    private CompositorContext mCompositor;

    public AudioEditor(Project project, CompositorContext compositor) {
        this.project = project;
        mCompositor = compositor;
    }

    @Override
    public String getType() {
        return AudioEditor.class.getName();
    }

    /**
     * A null info clears the music track. Otherwise a track is filled from info before it is set
     * on the project, so the project only receives a populated track.
     */
    public void setExternalSource(MusicInfo info) {
        if (info == null) {
            ProjectCompat.clearAudioTrack(project);
        } else {
            AudioTrack audioTrack = ProjectCompat.createAudioTrack(project);
            ProjectCompat.set(audioTrack, info);
            ProjectCompat.setAudioTrack(project, audioTrack);
        }
        if (mCompositor != null) {
            mCompositor.audioTrackChange();
        }
        notifyPropertyChanged(1);
    }

    public void setInternalVolume(float volume) {
        // Exact float comparison: setting 0.5 when the volume is already 0.5 returns here, with no
        // compositor callback and no notification.
        if (ProjectCompat.getPrimaryTrackAudioVolume(project) == volume) {
            return;
        }
        ProjectCompat.setPrimaryTrackAudioVolume(project, volume);
        if (mCompositor != null) {
            mCompositor.primaryAudioTrackChange();
        }
        notifyPropertyChanged(6);
    }

    /**
     * Same early return as setInternalVolume, but for the music track.
     */
    public void setExternalVolume(float volume) {
        if (ProjectCompat.getMusicTrackAudioVolume(project) == volume) {
            return;
        }
        ProjectCompat.setMusicTrackAudioVolume(project, volume);
        if (mCompositor != null) {
            mCompositor.audioTrackChange();
        }
        notifyPropertyChanged(7);
    }

    public void setPrimaryTrackAudioMute(boolean value) {
        if (ProjectCompat.isPrimaryTrackAudioMute(project) == value) {
            return;
        }
        ProjectCompat.setPrimaryTrackAudioMute(project, value);
        if (mCompositor != null) {
            mCompositor.primaryAudioTrackChange();
        }
        notifyPropertyChanged(3);
    }

    public float getExternalVolume() {
        return ProjectCompat.getMusicTrackAudioVolume(project);
    }

    public float getInternalVolume() {
        return ProjectCompat.getPrimaryTrackAudioVolume(project);
    }

    public boolean isPrimaryTrackAudioMute() {
        return ProjectCompat.isPrimaryTrackAudioMute(project);
    }

    /**
     * A missing track or a track without a path both read as no source, so callers get null in
     * either case.
     */
    public MusicInfo getExternalSource() {
        AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
        // TextUtils.isEmpty treats both null and "" as empty.
        if (audioTrack != null && audioTrack.getPath() != null) {
            return ProjectCompat.toMusicInfo(audioTrack);
        } else {
            return null;
        }
    }

    public boolean isExternalSourceEmpty() {
        return getExternalSource() == null || TextUtils.isEmpty(getExternalSource().filePath);
    }

    /**
     * Does nothing when the project has no music track, so set a source first. Unlike the volume
     * setters, it always notifies, even for unchanged values.
     */
    public void setAudioInterval(float startMillis, float endMillis, float scrollMillis) {
        AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
        if (audioTrack == null) return;
        ProjectCompat.setAudioTimeRangeMillis(audioTrack, startMillis, endMillis);
        ProjectCompat.setScrollMillis(audioTrack, scrollMillis);
        if (mCompositor != null) {
            mCompositor.audioTrackChange();
        }
        notifyPropertyChanged(2);
    }

    /**
     * Returns true when there is no project; otherwise it returns the project's need-audio flag.
     */
    public boolean extendInternal() {
        if (project == null) return true;

        return ProjectCompat.getNeedAudio(project);
    }


    /**
     * Edits are written to the project as they happen, so there is nothing to apply here.
     */
    @Override
    public void commit() {

    }

    /**
     * mCompositor must be non-null for this method and setRecordMusicSeekTo.
     */
    public void setMusicPlayingInPreview(boolean playing) {
        mCompositor.setMusicPlayingInPreview(playing);
    }

    public void setRecordMusicSeekTo(int seekTo) {
        mCompositor.setRecordMusicSeekTo(seekTo);
    }

    /**
     * The boxed Boolean is passed through unchanged, and the call is skipped without a compositor.
     */
    public void setMutePreview(Boolean mute) {
        if (mCompositor != null) {
            mCompositor.muteMuiscPreview(mute);
        }
    }


}
