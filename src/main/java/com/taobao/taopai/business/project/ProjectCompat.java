package com.taobao.taopai.business.project;

import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.util.ArrayList;
import java.util.List;

import unnamed.DomNode;

/**
 * Reads and edits of a project's document. Recorded clips are the video tracks directly under the
 * document's track group, in clip order, laid end to end on the timeline (times in seconds).
 */
public final class ProjectCompat {
    private ProjectCompat() {
    }

    /**
     * The duration of the project's document, in seconds.
     */
    public static float getDuration(Project project) {
        return project.getDocument().getDuration();
    }

    public static int getDurationMillis(Project project) {
        return Math.round(getDuration(project) * 1000f);
    }

    private static List<VideoTrack> getVideoTracks(Project project) {
        List<VideoTrack> tracks = new ArrayList<>();
        for (DomNode node = project.getDocument().getDocumentTrackGroup().getFirstChild(); node != null;
             node = node.getNextSibling()) {
            if (node instanceof VideoTrack) {
                tracks.add((VideoTrack) node);
            }
        }
        return tracks;
    }

    /**
     * Lays the clips end to end from time 0 and sets the document's duration to their total.
     */
    private static void layOut(Project project) {
        float time = 0;
        for (VideoTrack track : getVideoTracks(project)) {
            float duration = track.getOutPoint() - track.getInPoint();
            track.setInPoint(time);
            track.setStartTime(time);
            time += duration;
            track.setOutPoint(time);
        }
        project.getDocument().setDuration(time);
    }

    /**
     * Puts the clip recorded to path at position clipIndex among the clips.
     */
    public static void addClip(Project project, int clipIndex, String path, long durationUs) {
        TixelDocument document = project.getDocument();
        VideoTrack track = document.createNode(VideoTrack.class);
        track.setPath(path);
        track.setOriginalPath(path);
        track.setInPoint(0);
        track.setOutPoint(durationUs / 1000000f);
        List<VideoTrack> tracks = getVideoTracks(project);
        TrackGroup group = document.getDocumentTrackGroup();
        if (clipIndex >= 0 && clipIndex < tracks.size()) {
            group.insertBefore(track, tracks.get(clipIndex));
        } else {
            group.appendChild(track);
        }
        layOut(project);
    }

    public static void removeVideoTrackByIndex(Project project, int index) {
        List<VideoTrack> tracks = getVideoTracks(project);
        if (index < 0 || index >= tracks.size()) {
            return;
        }
        project.getDocument().getDocumentTrackGroup().removeChild(tracks.get(index));
        layOut(project);
    }

    /**
     * Removes the clips at the positions where clips holds an entry; null entries keep theirs.
     */
    public static void removeMontageClips(Project project, List<TPVideoBean> clips) {
        List<VideoTrack> tracks = getVideoTracks(project);
        TrackGroup group = project.getDocument().getDocumentTrackGroup();
        for (int i = 0; i < clips.size() && i < tracks.size(); i++) {
            if (clips.get(i) != null) {
                group.removeChild(tracks.get(i));
            }
        }
        layOut(project);
    }
}
