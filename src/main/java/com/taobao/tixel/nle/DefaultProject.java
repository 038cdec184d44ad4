/*
 * Wraps a Tixel document with a project directory and its cache subfolder, and builds one snapshot
 * video that joins the video tracks found by iterating the document's track group.
 * getSnapshotVideoTrack turns each VideoTrack into a MediaSegment, sorts them by in point and
 * names the output file after an MD5 of the segment list, so an unchanged edit reuses the file
 * already on disk. The last segment array, the output track and the cached Single are kept between
 * calls, so a repeat call with equal segments returns the same job. setProjectDir must have set
 * the cache directory before the snapshot job runs.
 */
package com.taobao.tixel.nle;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.media.MediaSegment;
import com.taobao.taopai.media.task.MediaTasks;
import com.taobao.tixel.dom.nle.impl.DefaultTixelDocument;
import com.taobao.tixel.dom.nle.impl.DefaultVideoTrack;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCache;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.DomNode;
import unnamed.NodeIterator;

public class DefaultProject implements Project {
    public static final String PROJECT_CACHE_DIR = "cache";

    public static final String SNAPSHOT_VIDEO_PREFIX = "snapshot-video-";

    public static final String VIDEO_SUFFIX = ".mp4";

    private File dir;

    /**
     * Always derived in setProjectDir: the "cache" child of dir, or null when dir is null.
     */
    private File cacheDir;

    private int videoEncodeQuality;

    private final DefaultTixelDocument doc;

    // for snapshot
    private transient MediaSegment[] snapshotSegments;
    /**
     * Track handed out by the current snapshot job; a repeat call with the same segments updates
     * its mute and volume in place instead of building a new one.
     */
    private transient VideoTrack snapshotVideoTrack;
    /**
     * SingleCache runs the join at most once and replays its result to every later subscriber.
     */
    private transient Single<VideoTrack> snapshotVideoJob;

    public DefaultProject(DefaultTixelDocument doc) {
        // A null document is replaced with an empty DefaultTixelDocument, so doc is never null
        // afterwards.
        this.doc = doc == null ? new DefaultTixelDocument(null, null) : doc;
    }

    /**
     * Formats each byte as two lowercase hex digits, so a 16-byte MD5 digest becomes 32
     * characters; a byte of -1 becomes "ff".
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder md5StrBuff = new StringBuilder();
        for (byte b : bytes) {
            md5StrBuff.append(String.format("%02x", b));
        }
        return md5StrBuff.toString();
    }

    private String computeMD5(String str) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes());
            md5 = bytesToHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this unchecked wrap is not expected to
            // fire.
            throw new IllegalStateException(e);
        }
        return md5;
    }

    private String getProjectMD5(MediaSegment[] videoTracks) {
        // Concatenates path, startTime, inPoint and outPoint of each segment in array order with
        // no separator, so order changes the key; a.mp4 with startTime 0, inPoint 1000000 and
        // outPoint 3000000 contributes "a.mp4010000003000000".
        StringBuilder str = new StringBuilder();
        for (MediaSegment s : videoTracks) {
            str.append(s.path);
            str.append(s.startTime);
            str.append(s.inPoint);
            str.append(s.outPoint);
        }
        return computeMD5(str.toString());
    }

    private String getSnapshotVideoPath(int key) {
        File projectCacheDir = getProjectCacheDir();
        return new File(projectCacheDir, SNAPSHOT_VIDEO_PREFIX + key + VIDEO_SUFFIX).getAbsolutePath();
    }

    /**
     * Used with the MD5 key, and with the key plus "_temp" for the join's intermediate output.
     */
    private String getSnapshotVideoPath(String keyMD5) {
        File projectCacheDir = getProjectCacheDir();
        return new File(projectCacheDir, SNAPSHOT_VIDEO_PREFIX + keyMD5 + VIDEO_SUFFIX).getAbsolutePath();
    }

    /**
     * Times are scaled by 1,000,000 and truncated to long, and the segment's startTime holds
     * inPoint minus the track's startTime: inPoint 1.5 and startTime 0.5 give inPoint 1500000 and
     * startTime 1000000.
     */
    private static MediaSegment toMediaSegment(VideoTrack track) {
        float startTime = track.getStartTime();
        float inPoint = track.getInPoint();
        float outPoint = track.getOutPoint();
        MediaSegment mediaSegment = new MediaSegment();
        mediaSegment.inPoint = (long) (inPoint * 1000000);
        mediaSegment.outPoint = (long) (outPoint * 1000000);
        mediaSegment.startTime = (long) ((inPoint - startTime) * 1000000);
        mediaSegment.path = track.getPath();
        return mediaSegment;
    }

    @Override
    public int getHeight() {
        return getDocument().getHeight();
    }

    @Override
    public File getProjectCacheDir() {
        return cacheDir;
    }

    @Override
    public File getProjectDir() {
        return dir;
    }

    public int getVideoEncodeQuality() {
        return videoEncodeQuality;
    }

    @Override
    public int getWidth() {
        return getDocument().getWidth();
    }

    public void setProjectDir(File dir) {
        this.dir = dir;
        this.cacheDir = dir != null ? new File(dir, PROJECT_CACHE_DIR) : null;
    }

    @Override
    public void setVideoEncodeQuality(int videoEncodeQuality) {
        this.videoEncodeQuality = videoEncodeQuality;
    }

    @Override
    public DefaultTixelDocument getDocument() { return doc;}

    public Single<VideoTrack> getSnapshotVideoTrack() {
        // When several video tracks have TrackGroup parents, mute and volume come from the last
        // one the iterator visits; with none, the defaults false and 1 apply.
        TrackGroup documentElement = getDocument().getDocumentTrackGroup();
        TrackGroup trackGroup = null;
        boolean mute = false;
        float volume = 1f;

        ArrayList<MediaSegment> videoInfoList = new ArrayList<>();
        NodeIterator nodeIterator = new NodeIterator(documentElement);
        while (nodeIterator.hasNext()) {
            DomNode next = (DomNode) nodeIterator.next();
            if (next instanceof VideoTrack) {
                VideoTrack videoTrack = (VideoTrack) next;
                videoInfoList.add(toMediaSegment(videoTrack));
                DomNode parentNode = videoTrack.getParentNode();
                if (parentNode instanceof TrackGroup) {
                    trackGroup = (TrackGroup) parentNode;
                }
            }
        }
        MediaSegment[] videoTracks = videoInfoList.toArray(new MediaSegment[0]);
        // Ascending by inPoint; Arrays.sort on objects is stable, so tracks with equal in points
        // keep iteration order, which matters because the MD5 key depends on order.
        Arrays.sort(videoTracks, (o1,o2) -> {
            if (o1.inPoint > o2.inPoint) {
                return 1;
            } else if (o1.inPoint < o2.inPoint) {
                return -1;
            } else {
                return 0;
            }
        });
        if (trackGroup != null) {
            mute = trackGroup.isMute();
            volume = trackGroup.getVolume();
        }
        // Compares element by element with MediaSegment.equals; on the first call snapshotSegments
        // is null and never equals the new array, so a job is built.
        if (Arrays.equals(snapshotSegments, videoTracks)) {
            snapshotVideoTrack.setMute(mute);
            snapshotVideoTrack.setVolume(volume);
            return snapshotVideoJob;
        }
        // A fresh track is stored before the job runs; its path is set only once the job
        // completes.
        VideoTrack videoTrack = new DefaultVideoTrack();
        videoTrack.setMute(mute);
        videoTrack.setVolume(volume);
        snapshotVideoTrack = videoTrack;
        // update the track
        Single<VideoTrack> source = Single.just(videoTracks).flatMap(mediaSegments -> {
            String projectMD5 = getProjectMD5(mediaSegments);
            String snapshotVideoPath = getSnapshotVideoPath(projectMD5);
            File snapshotVideo = new File(snapshotVideoPath);
            // A file already named after this key means the same segment list was joined before,
            // so it is reused without joining again.
            if (snapshotVideo.exists()) {
                videoTrack.setPath(snapshotVideoPath);
                return Single.just(videoTrack);
            }
            // Joins into a _temp file and renames it to the final name only after the join
            // finishes, so a partial output never sits under the name checked above.
            return MediaTasks.newJoinTask(getSnapshotVideoPath(projectMD5 + "_temp")).append(mediaSegments).toSingle()
                    .map(mux -> {
                new File(mux).renameTo(snapshotVideo);
                videoTrack.setPath(snapshotVideoPath);
                return videoTrack;});
        });
        snapshotVideoJob = new SingleCache<>(source);
        // Stored after the job is created, so the next call compares against this sorted array.
        snapshotSegments = videoTracks;
        return snapshotVideoJob;
    }
}
