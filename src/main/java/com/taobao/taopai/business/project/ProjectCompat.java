package com.taobao.taopai.business.project;

import android.text.TextUtils;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.json.TrackMetadata1;
import com.taobao.taopai.business.request.recordtag.TagInfo;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.DomDocument;
import unnamed.DomNode;
import unnamed.TrackUtils;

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

    /**
     * The group that holds the clips.
     */
    public static TrackGroup getVideoTrackGroup(Project project) {
        return project.getDocument().getDocumentTrackGroup();
    }

    /**
     * Width over height of the project's frame.
     */
    public static float getAspectRatio(Project project) {
        return project.getHeight() == 0 ? 0 : (float) project.getWidth() / project.getHeight();
    }

    private static final Map<Track, Integer> rawIndices = new WeakHashMap<>();

    /**
     * Notes the position that a clip had when a list of the clips was made.
     */
    public static void setRawIndex(Track track, int index) {
        rawIndices.put(track, index);
    }

    /**
     * The position noted for the clip, or -1.
     */
    public static int getRawIndex(Track track) {
        Integer index = rawIndices.get(track);
        return index == null ? -1 : index;
    }

    public static void removeVideoTrack(Project project, VideoTrack track) {
        project.getDocument().getDocumentTrackGroup().removeChild(track);
        layOut(project);
    }

    public static TrackGroup getVideoTrackGroup(TixelDocument document) {
        return document.getDocumentTrackGroup();
    }

    private static DocumentMetadata getDocumentMetadata(TixelDocument document) {
        if (!(document.getMetadata() instanceof DocumentMetadata)) {
            document.setMetadata(new DocumentMetadata());
        }
        return (DocumentMetadata) document.getMetadata();
    }

    /**
     * The key of the draft that the document was restored from, or null.
     */
    public static String getDraftKey(TixelDocument document) {
        return getDocumentMetadata(document).draftKey;
    }

    public static void setDraftKey(TixelDocument document, String draftKey) {
        getDocumentMetadata(document).draftKey = draftKey;
    }

    /**
     * The path of the document's poster image, or null.
     */
    public static String getPosterImage(TixelDocument document) {
        return getDocumentMetadata(document).posterImagePath;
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

    /**
     * What the app keeps with a project's document besides its tracks: the template it was made
     * from, the face shape, recording speed and filters chosen, and whether clips were cut out.
     */
    public static final class DocumentMetadata implements Metadata<TixelDocument> {
        public String templateId;
        public TrackMetadata1 faceInfo;
        public int videoSpeedLevel;
        public boolean cutDelete;
        public boolean fromLocalToPublish;
        public FilterRes1 recorderFilter;
        public String editorFilterName;
        public boolean needAudio = true;
        public int aspectRatioMode;
        public TagInfo activeTag;
        public String draftKey;
        public String posterImagePath;
        public String backgroundImagePath;
        public Boolean saveEnabled;
        public final ArrayList<TrackGroup> effectTrackHistory = new ArrayList<>();
    }

    /**
     * The document's metadata, made and set on first use.
     */
    private static DocumentMetadata getDocumentMetadata(Project project) {
        return getDocumentMetadata(project.getDocument());
    }

    /**
     * The first child of the document's track group that is of the type, or null.
     */
    private static <T> T findTrack(Project project, Class<T> type) {
        for (DomNode node = project.getDocument().getDocumentTrackGroup().getFirstChild(); node != null;
             node = node.getNextSibling()) {
            if (type.isInstance(node)) {
                return type.cast(node);
            }
        }
        return null;
    }

    /**
     * The background music, or null.
     */
    public static AudioTrack getAudioTrack(Project project) {
        return findTrack(project, AudioTrack.class);
    }

    public static StickerTrack getStickerTrack(Project project) {
        return findTrack(project, StickerTrack.class);
    }

    public static final String EFFECT_TRACK_NAME = "effect";

    /**
     * The group of effect tracks, named {@link #EFFECT_TRACK_NAME}, or null.
     */
    public static TrackGroup getEffectTrack(Project project) {
        for (DomNode node = project.getDocument().getDocumentTrackGroup().getFirstChild(); node != null;
             node = node.getNextSibling()) {
            if (node instanceof TrackGroup && EFFECT_TRACK_NAME.equals(((TrackGroup) node).getName())) {
                return (TrackGroup) node;
            }
        }
        return null;
    }

    /**
     * The metadata of a track taken from a material, or null.
     */
    public static TrackMetadata1 getMetadata(Track track) {
        return track.getMetadata() instanceof TrackMetadata1 ? (TrackMetadata1) track.getMetadata() : null;
    }

    /**
     * The id of the material that the track was taken from; null for a null track or one from no
     * material.
     */
    public static String getTrackTid(Track track) {
        TrackMetadata1 metadata = track == null ? null : getMetadata(track);
        return metadata == null ? null : metadata.tid;
    }

    /**
     * The source type of the music an audio track plays; 0 for one from no material.
     */
    public static int getAudioTypeId(AudioTrack track) {
        TrackMetadata1 metadata = getMetadata(track);
        return metadata == null ? 0 : metadata.type;
    }

    public static String getTemplateId(Project project) {
        return getDocumentMetadata(project).templateId;
    }

    public static TrackMetadata1 getFaceInfo(Project project) {
        return getDocumentMetadata(project).faceInfo;
    }

    public static int getVideoSpeedLevel(Project project) {
        return getDocumentMetadata(project).videoSpeedLevel;
    }

    public static void setVideoSpeedLevel(Project project, int videoSpeedLevel) {
        getDocumentMetadata(project).videoSpeedLevel = videoSpeedLevel;
    }

    public static boolean getCutDelete(Project project) {
        return getDocumentMetadata(project).cutDelete;
    }

    public static boolean getFromLocalToPublish(Project project) {
        return getDocumentMetadata(project).fromLocalToPublish;
    }

    /**
     * The filter chosen while recording, or null.
     */
    public static FilterRes1 getFilter(Project project) {
        return getDocumentMetadata(project).recorderFilter;
    }

    public static void setRecorderFilter(Project project, FilterRes1 filter) {
        getDocumentMetadata(project).recorderFilter = filter;
    }

    /**
     * The aspect ratio mode the video was recorded in.
     */
    public static int getAspectRatioMode(Project project) {
        return getDocumentMetadata(project).aspectRatioMode;
    }

    public static void setAspectRatioMode(Project project, int aspectRatioMode) {
        getDocumentMetadata(project).aspectRatioMode = aspectRatioMode;
    }

    /**
     * The record tag chosen for the video, or null.
     */
    public static TagInfo getActiveTag(Project project) {
        return getDocumentMetadata(project).activeTag;
    }

    public static String getEditorFilterName(Project project) {
        return getDocumentMetadata(project).editorFilterName;
    }

    /**
     * The clip at index, or null.
     */
    public static VideoTrack getVideoTrackByIndex(Project project, int index) {
        List<VideoTrack> tracks = getVideoTracks(project);
        return index >= 0 && index < tracks.size() ? tracks.get(index) : null;
    }

    /**
     * The first node of the type under root, depth first, or null.
     */
    public static <T> T findByType(DomNode root, Class<T> type) {
        return TrackUtils.findTrack(root, type);
    }

    /**
     * Whether there is no music: no track, or one with no file.
     */
    public static boolean isEmpty(AudioTrack track) {
        return track == null || TextUtils.isEmpty(track.getPath());
    }

    /**
     * Where the music starts on the timeline: the track's in point, in milliseconds.
     */
    public static float getAudioTimeRangeStartMillis(AudioTrack track) {
        return track.getInPoint() * 1000f;
    }

    /**
     * Removes the background music, if any.
     */
    public static void clearAudioTrack(Project project) {
        AudioTrack track = getAudioTrack(project);
        if (track != null) {
            project.getDocument().getDocumentTrackGroup().removeChild(track);
        }
    }

    /**
     * Makes an audio track play the file at path.
     */
    public static void setPath(AudioTrack track, String path) {
        track.setPath(path);
    }

    public static AudioTrack createAudioTrack(Project project) {
        return project.getDocument().createNode(AudioTrack.class);
    }

    /**
     * Makes track the background music, in place of any other.
     */
    public static void setAudioTrack(Project project, AudioTrack track) {
        clearAudioTrack(project);
        project.getDocument().getDocumentTrackGroup().appendChild(track);
    }

    /**
     * Makes track play the music of info: its file, and its id and name as the track's metadata.
     */
    public static void set(AudioTrack track, MusicInfo info) {
        track.setPath(info.filePath);
        TrackMetadata1 metadata = new TrackMetadata1();
        metadata.tid = info.musicId;
        metadata.name = info.name;
        metadata.type = info.type;
        track.setMetadata(metadata);
    }

    public static MusicInfo toMusicInfo(AudioTrack track) {
        MusicInfo info = new MusicInfo();
        info.filePath = track.getPath();
        TrackMetadata1 metadata = getMetadata(track);
        if (metadata != null) {
            info.musicId = metadata.tid;
            info.name = metadata.name;
        }
        return info;
    }

    /**
     * The volume of the clips' own sound: that of the first clip, 1 with no clip.
     */
    public static float getPrimaryTrackAudioVolume(Project project) {
        List<VideoTrack> tracks = getVideoTracks(project);
        return tracks.isEmpty() ? 1f : tracks.get(0).getVolume();
    }

    public static void setPrimaryTrackAudioVolume(Project project, float volume) {
        for (VideoTrack track : getVideoTracks(project)) {
            track.setVolume(volume);
        }
    }

    public static boolean isPrimaryTrackAudioMute(Project project) {
        List<VideoTrack> tracks = getVideoTracks(project);
        return !tracks.isEmpty() && tracks.get(0).isMute();
    }

    public static void setPrimaryTrackAudioMute(Project project, boolean mute) {
        for (VideoTrack track : getVideoTracks(project)) {
            track.setMute(mute);
        }
    }

    /**
     * The background music's volume, 1 with no music.
     */
    public static float getMusicTrackAudioVolume(Project project) {
        AudioTrack track = getAudioTrack(project);
        return track == null ? 1f : track.getVolume();
    }

    public static void setMusicTrackAudioVolume(Project project, float volume) {
        AudioTrack track = getAudioTrack(project);
        if (track != null) {
            track.setVolume(volume);
        }
    }

    /**
     * Sets where the music plays on the timeline, from startMillis to endMillis.
     */
    public static void setAudioTimeRangeMillis(AudioTrack track, float startMillis, float endMillis) {
        track.setInPoint(startMillis / 1000f);
        track.setOutPoint(endMillis / 1000f);
    }

    /**
     * Sets where in the music file playing starts, kept as the track's start time (seconds).
     */
    public static void setScrollMillis(AudioTrack track, float scrollMillis) {
        track.setStartTime(scrollMillis / 1000f);
    }

    /**
     * Whether the clips' own sound is kept.
     */
    public static boolean getNeedAudio(Project project) {
        return getDocumentMetadata(project).needAudio;
    }

    public static void setNeedAudio(Project project, boolean needAudio) {
        getDocumentMetadata(project).needAudio = needAudio;
    }

    /**
     * The first track named name in the document's tree, depth first, or null.
     */
    public static com.taobao.tixel.dom.nle.Track findTrackByName(DomDocument document, String name) {
        return findTrackByName(document.getDocumentElement(), name);
    }

    private static com.taobao.tixel.dom.nle.Track findTrackByName(DomNode root, String name) {
        for (DomNode node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof com.taobao.tixel.dom.nle.Track
                    && name.equals(((com.taobao.tixel.dom.nle.Track) node).getName())) {
                return (com.taobao.tixel.dom.nle.Track) node;
            }
            com.taobao.tixel.dom.nle.Track found = findTrackByName(node, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The child track of group named name, or null.
     */
    public static com.taobao.tixel.dom.nle.Track getChildTrackByName(TrackGroup group, String name) {
        for (DomNode node = group.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof com.taobao.tixel.dom.nle.Track
                    && name.equals(((com.taobao.tixel.dom.nle.Track) node).getName())) {
                return (com.taobao.tixel.dom.nle.Track) node;
            }
        }
        return null;
    }

    /**
     * Makes node the one child of its type under parent: any child of the type is removed, then a
     * non-null node is appended.
     */
    public static <T extends DomNode> void setNodeChildByType(DomNode parent, Class<T> type, T node) {
        DomNode child = parent.getFirstChild();
        while (child != null) {
            DomNode next = child.getNextSibling();
            if (type.isInstance(child)) {
                parent.removeChild(child);
            }
            child = next;
        }
        if (node != null) {
            parent.appendChild(node);
        }
    }

    /**
     * Removes every child of group.
     */
    public static void clear(TrackGroup group) {
        while (group.getFirstChild() != null) {
            group.removeChild(group.getFirstChild());
        }
    }

    public static final String TEXT_TRACK_GROUP_NAME = "text-group";
    public static final String IMAGE_TRACK_GROUP_NAME = "image-group";

    private static TrackGroup getOrCreateTrackGroup(Project project, String name) {
        TrackGroup root = project.getDocument().getDocumentTrackGroup();
        TrackGroup group = (TrackGroup) getChildTrackByName(root, name);
        if (group == null) {
            group = project.getDocument().createNode(TrackGroup.class);
            group.setName(name);
            root.appendChild(group);
        }
        return group;
    }

    /**
     * The group of text tracks, or null before the first is added.
     */
    public static TrackGroup getTextTrackGroup(Project project) {
        return (TrackGroup) getChildTrackByName(project.getDocument().getDocumentTrackGroup(), TEXT_TRACK_GROUP_NAME);
    }

    /**
     * The group of image tracks, made when the project has none yet.
     */
    public static TrackGroup getImageTrackGroup(Project project) {
        return getOrCreateTrackGroup(project, IMAGE_TRACK_GROUP_NAME);
    }

    public static TextTrack createTextTrack(Project project) {
        return project.getDocument().createNode(TextTrack.class);
    }

    public static void addTextTrack(Project project, TextTrack track) {
        getOrCreateTrackGroup(project, TEXT_TRACK_GROUP_NAME).appendChild(track);
    }

    public static void removeTextTrack(Project project, TextTrack track) {
        TrackGroup group = getTextTrackGroup(project);
        if (group != null) {
            group.removeChild(track);
        }
    }

    public static void clearTextTrackGroup(Project project) {
        TrackGroup group = getTextTrackGroup(project);
        if (group != null) {
            clear(group);
        }
    }

    public static void addImageTrack(Project project, ImageTrack track) {
        getImageTrackGroup(project).appendChild(track);
    }

    public static void removeImageTrack(Project project, ImageTrack track) {
        getImageTrackGroup(project).removeChild(track);
    }

    public static void clearImageTrackGroup(Project project) {
        clear(getImageTrackGroup(project));
    }

    public static final String EFFECT_TRACK_OVERLAY_NAME = "effect-overlay";

    private static void replaceNamedGroup(Project project, String name, TrackGroup group) {
        TrackGroup root = project.getDocument().getDocumentTrackGroup();
        com.taobao.tixel.dom.nle.Track old = getChildTrackByName(root, name);
        if (old != null) {
            root.removeChild(old);
        }
        if (group != null) {
            group.setName(name);
            root.appendChild(group);
        }
    }

    /**
     * Makes group the project's effect track; the one it replaces is kept for popEffectTrack.
     */
    public static void pushEffectTrack(Project project, TrackGroup group) {
        TrackGroup current = getEffectTrack(project);
        getDocumentMetadata(project).effectTrackHistory.add(current);
        replaceNamedGroup(project, EFFECT_TRACK_NAME, group);
    }

    /**
     * Undoes the last pushEffectTrack: the effect track it replaced comes back (none if there was
     * none). Does nothing when there is nothing to undo.
     */
    public static void popEffectTrack(Project project) {
        ArrayList<TrackGroup> history = getDocumentMetadata(project).effectTrackHistory;
        if (history.isEmpty()) {
            return;
        }
        replaceNamedGroup(project, EFFECT_TRACK_NAME, history.remove(history.size() - 1));
    }

    /**
     * Shows overlay, the effect being held, over the effect track; null takes it away.
     */
    public static void setEffectTrackOverlay(Project project, TrackGroup overlay) {
        replaceNamedGroup(project, EFFECT_TRACK_OVERLAY_NAME, overlay);
    }

    /**
     * Copies of the children of group, in order, in an array of array's type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArrayCloned(TrackGroup group, T[] array) {
        ArrayList<T> copies = new ArrayList<>();
        for (DomNode node = group.getFirstChild(); node != null; node = node.getNextSibling()) {
            copies.add((T) node.cloneNode(true));
        }
        return copies.toArray(array);
    }

    /**
     * Whether the video is also saved on the device; defaultValue when the project doesn't say.
     */
    public static boolean isSaveEnabled(Project project, boolean defaultValue) {
        Boolean saveEnabled = getDocumentMetadata(project).saveEnabled;
        return saveEnabled == null ? defaultValue : saveEnabled;
    }
    /**
     * Empties the project for a new recording: no tracks, no duration, no metadata.
     */
    public static void reset(Project project) {
        TixelDocument document = project.getDocument();
        clear(document.getDocumentTrackGroup());
        document.setDuration(0);
        document.setMetadata(new DocumentMetadata());
    }

    /**
     * Removes all the clips.
     */
    public static void clearVideoTrackList(Project project) {
        TrackGroup group = project.getDocument().getDocumentTrackGroup();
        for (VideoTrack track : getVideoTracks(project)) {
            group.removeChild(track);
        }
        layOut(project);
    }

    /**
     * Makes the clips those of the list, in its order.
     */
    public static void setClipList(Project project, List<TPVideoBean> clips) {
        clearVideoTrackList(project);
        for (int i = 0; i < clips.size(); i++) {
            TPVideoBean clip = clips.get(i);
            addClip(project, i, clip.videoFile, clip.getDurationMicros());
        }
    }

    /**
     * The image taken in picture mode, that the image editor opens on.
     */
    public static void setBackgroundImage(Project project, String path) {
        getDocumentMetadata(project).backgroundImagePath = path;
    }

    /**
     * Sets the size of the video's frame.
     */
    public static void setVideoSize(Project project, int width, int height) {
        project.getDocument().setCanvasSize(width, height);
    }

    /**
     * Sets the source type of the music the track plays (see getAudioTypeId).
     */
    public static void setAudioType(AudioTrack track, int type) {
        TrackMetadata1 metadata = getMetadata(track);
        if (metadata == null) {
            metadata = new TrackMetadata1();
            track.setMetadata(metadata);
        }
        metadata.type = type;
    }

    /**
     * Whether the track plays a plain music file: a track with a file.
     */
    public static boolean isSimpleMusic(AudioTrack track) {
        return !isEmpty(track);
    }

    /**
     * Makes the music of info the background music, playing from inMillis to outMillis on the
     * timeline and from scrollMillis into its file.
     */
    public static void setAudioTrack(Project project, MusicInfo info, float inMillis, float outMillis,
                                     float scrollMillis) {
        AudioTrack track = createAudioTrack(project);
        set(track, info);
        setAudioTimeRangeMillis(track, inMillis, outMillis);
        setScrollMillis(track, scrollMillis);
        setAudioTrack(project, track);
    }
}
