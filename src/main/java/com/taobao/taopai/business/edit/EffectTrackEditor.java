/*
 * Edits a project's effect track, a TrackGroup of EffectTrack entries, each with an effect id and
 * in and out points in seconds, kept ordered and non-overlapping. beginEffect inserts a
 * provisional entry from the current time to the timeline's end into an overlay and plays.
 * endEffect trims that entry to the current time, inserts it into the committed track and pushes
 * the result, so undo can pop it. insert splices ranges using cutOut, cutIn, append and merge,
 * then checks them with validate. Project, player and timeline are set from outside, and all three
 * must be present.
 */
package com.taobao.taopai.business.edit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.tixel.dom.v1.EffectTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;

import java.util.Iterator;

import unnamed.DomDocument;
import unnamed.DomNode;
import unnamed.EditPlayer;

// 作用在Overlay上
// 写入到effectTrack

public class EffectTrackEditor extends BaseObservable {

    private static final String TAG = "EffectTrackEditor";

    private EditPlayer player;

    private Timeline timeline;

    private Project project;

    /**
     * Built by beginEffect and cleared by endEffect; the same group is also handed to the project
     * through ProjectCompat.setEffectTrackOverlay.
     */
    private TrackGroup effectTrackOverlay;

    public float getDuration() {
        // Returns 0 while no timeline is set.
        return timeline == null ? 0L : timeline.getDuration();
    }

    private boolean isReady() {
        return project != null && player != null && timeline != null;
    }

    public boolean beginEffect(int effect) {
        if (!isReady()) {
            Log.w(TAG, "editor not ready");
            return false;
        }

        // The mask has every bit set except bits 16 to 18.
        player.setShardMask(~(7 << 16));
        TrackGroup effectTrack = ProjectCompat.getEffectTrack(project);
        float inPoint = timeline.getCurrentTime();
        float outPoint = timeline.getDuration();
        // The provisional entry runs from the current playback time to the end of the timeline;
        // endEffect later cuts it off at the time playback has reached.
        TrackGroup overlay = insert(project.getDocument(), effectTrack, effect, inPoint, outPoint);
        // decorate
        overlay.setShardMask(1 << 19);
        effectTrackOverlay = overlay;

        // state
        ProjectCompat.setEffectTrackOverlay(project, overlay);

        player.notifyContentChanged(1 << 7);

        // Looping is turned off here and turned back on in endEffect, even when endEffect finds no
        // overlay to commit.
        timeline.setLoop(false);
        timeline.play();
        notifyChange();

        return true;
    }

    public void endEffect() {
        if (player != null) {
            // This runs before the readiness check, so the player's mask is changed even when the
            // method then returns early.
            player.setShardMask(~(3 << 16));
        }

        if (!isReady()) {
            Log.e(TAG, "effect track not ready");
            TPUTUtil.VideoEdit.bug("EffectEnd/NotReady");
            return;
        }
        timeline.setLoop(true);
        // When the overlay is missing or empty, it is left in place and nothing is committed.
        if (null == effectTrackOverlay || !effectTrackOverlay.hasChildNodes()) {
            Log.e(TAG, "no effect track overlay");
            TPUTUtil.VideoEdit.bug("EffectEnd/NoOverlay");
            return;
        }
        TixelDocument document = project.getDocument();
        // The overlay's last child is taken as the entry started by beginEffect; its effect id and
        // in point are reused, and only the out point comes from the current time.
        EffectTrack undecoratedEntry = (EffectTrack) effectTrackOverlay.getLastChild();
        float outPoint = timeline.getCurrentTime();
        // Example: begun at 2.0 s and ended at 3.5 s, the entry [2.0, 3.5] is inserted into the
        // committed track, not the overlay, and pushed as a new state. Ending exactly at the in
        // point commits nothing.
        if (outPoint > undecoratedEntry.getInPoint()) {
            TrackGroup effectTrack = ProjectCompat.getEffectTrack(project);
            TrackGroup updated = insert(document, effectTrack, undecoratedEntry.getEffect(), undecoratedEntry.getInPoint(), outPoint);
            ProjectCompat.pushEffectTrack(project, updated);
        } else if (outPoint < undecoratedEntry.getInPoint()) {
            Log.e(TAG, "ui bug");
            TPUTUtil.VideoEdit.bug("EffectEnd/EarlyOut");
        }

        // Overlay state is cleared in both the editor and the project, and playback resumes,
        // whether or not anything was committed.
        effectTrackOverlay = null;
        ProjectCompat.setEffectTrackOverlay(project, null);
        player.notifyContentChanged(1 << 7);
        timeline.play();
        notifyChange();
    }

    @Nullable
    @Bindable
    public TrackGroup getEffectTrackOverlay() {
        return effectTrackOverlay;
    }

    @Nullable
    @Bindable
    public TrackGroup getEffectTrack() {
        // Returns null before a project is set.
        return project == null ? null : ProjectCompat.getEffectTrack(project);
    }

    public void setProject(Project project) {
        this.project = project;
        // Only the project setter notifies observers; the player and timeline setters are silent.
        notifyChange();
    }

    public void setPlayer(EditPlayer player) {
        this.player = player;
    }

    public void setTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    // 多个entry合并
    public static void append(DomDocument document, TrackGroup track, EffectTrack undecoratedEntry) {
        // Either appends the entry, or replaces the current last child with one merged entry when
        // the two touch or overlap and share an effect. Example: last [0, 2] and new [2, 3] with
        // the same effect become [0, 3].
        if (!track.hasChildNodes()) {
            track.appendChild(undecoratedEntry);
        } else {
            EffectTrack entry = (EffectTrack) track.getLastChild();
            EffectTrack innerEntry = merge(document, entry, undecoratedEntry);
            if (null == innerEntry) {
                track.appendChild(undecoratedEntry);
            } else {
                track.replaceChild(innerEntry, entry);
            }
        }
    }

    /**
     * Returns a new TrackGroup equal to track with [begin, end] overwritten by effect; a null
     * track yields a group holding only the new entry. Example: [0, 2] A and [3, 6] B with C over
     * [1, 4] give [0, 1] A, [1, 4] C, [4, 6] B. An entry covering the whole range, such as [0, 6]
     * A, splits into [0, 1] A and [4, 6] A around C.
     */
    public static TrackGroup insert(@NonNull DomDocument document, @Nullable TrackGroup track, int effect, float begin, float end) {
        EffectTrack[] trackInners = null;

        if (null != track) {
            // clone
            trackInners = com.taobao.taopai.business.project.ProjectCompat.toArrayCloned(track, new EffectTrack[0]);
        }

        TrackGroup output = document.createNode(TrackGroup.class);
        if (null == trackInners) {
            EffectTrack undecoratedEntry = newNode(document, effect, begin, end);
            output.appendChild(undecoratedEntry);
        } else {
            int i = 0;
            FIND_MIN:
            {
                float outPoint;
                // Entries ending at or before begin are copied unchanged; i stops at the first
                // entry that reaches past begin.
                for (; i < trackInners.length; ++i) {
                    EffectTrack entry = (EffectTrack) trackInners[i];
                    outPoint = entry.getOutPoint();
                    if (outPoint > begin) {
                        break FIND_MIN;
                    }
                    output.appendChild(entry);
                }
            }

            // Trims entries that start before begin so they end at it, stopping at the first one
            // that starts at or after begin, for which cutOut returns null.
            for (; i < trackInners.length; ++i) {
                EffectTrack outterEntry = cutOut(document, trackInners[i], begin);
                if (null == outterEntry) {
                    break;
                }
                output.appendChild(outterEntry);
            }

            // The new entry merges with the previous one only when that one ends exactly at begin
            // and has the same effect.
            EffectTrack undecoratedEntry = newNode(document, effect, begin, end);
            append(document, output, undecoratedEntry);

            if (null != trackInners) {
                // Steps back one entry so the end scan also sees the entry that straddled begin,
                // which may reach past end too, as [0, 6] does when [1, 4] is inserted.
                if (i > 0) {
                    i -= 1;
                }

                float outPoint;
                FIND_MAX:
                {
                    // Entries ending at or before end lie under the new entry and are skipped, so
                    // they are dropped.
                    for (; i < trackInners.length; ++i) {
                        outPoint = trackInners[i].getOutPoint();
                        if (outPoint > end) {
                            break FIND_MAX;
                        }
                    }

                }

                // The first entry reaching past end is cut so it starts at end; entries already
                // starting at or after end come back from cutIn as they are.
                for (; i < trackInners.length; ++i) {
                    EffectTrack innerEntry = trackInners[i];
                    innerEntry = cutIn(document, innerEntry, end);
                    if (null == innerEntry) {
                        break;
                    }
                    append(document, output, innerEntry);
                }

                for (; i < trackInners.length; ++i) {
                    output.appendChild(trackInners[i]);
                }
            }

        }

        // A failed check is only reported; the group is still returned.
        if (!validate(output)) {
            TPUTUtil.VideoEdit.bug("EffectInsert/Validation");
        }

        return output;
    }

    public static boolean validate(final TrackGroup track) {
        // Entries must be in order without overlap, though touching is allowed, and each out point
        // must be strictly after its in point; an empty group passes.
        float lastOutPoint = Float.NEGATIVE_INFINITY;
        final Iterator<? extends DomNode> it = track.getChildNodes().iterator();
        while (it.hasNext()) {
            EffectTrack inner = (EffectTrack) it.next();
            float inPoint = inner.getInPoint();
            if (lastOutPoint > inPoint) {
                return false;
            }
            float outPoint = inner.getOutPoint();
            if (outPoint <= inPoint) {
                return false;
            }
            lastOutPoint = outPoint;
        }
        return true;
    }

    public static EffectTrack merge(DomDocument document, EffectTrack ei1, EffectTrack ei2) {
        // Returns a new entry spanning both only when ei1 ends at or after ei2 starts and both
        // share an effect, otherwise null; neither input is modified.
        if (ei1.getOutPoint() >= ei2.getInPoint()) {
            if (ei1.getEffect() == ei2.getEffect()) {
                int type = ei1.getEffect();
                float inPoint = Math.min(ei1.getInPoint(), ei2.getInPoint());
                float outPoint = Math.max(ei1.getOutPoint(), ei2.getOutPoint());
                EffectTrack entry = newNode(document, type, inPoint, outPoint);
                return entry;
            }
        }
        return null;
    }

    // cut ei off at out point p
    public static EffectTrack cutOut(DomDocument document, EffectTrack ei, float p) {
        EffectTrack entry = null;

        // Example with p = 1: [0, 0.5] is returned as is, [2, 3] gives null, and [0, 2] gives a
        // new [0, 1].
        if (ei.getOutPoint() <= p) {
            entry = ei;
        } else {
            if (ei.getInPoint() >= p) {

            } else {
                entry = newNode(document, ei.getEffect(), ei.getInPoint(), p);
            }
        }
        return entry;
    }

    // cut ei off so that it begins at p
    public static EffectTrack cutIn(DomDocument document, EffectTrack ei, float p) {
        EffectTrack entry = null;
        // Example with p = 4: [5, 6] is returned as is, [1, 3] gives null, and [3, 6] gives a new
        // [4, 6].
        if (ei.getInPoint() < p) {
            if (ei.getOutPoint() > p) {
                entry = newNode(document, ei.getEffect(), p, ei.getOutPoint());
            }
        } else {
            entry = ei;
        }
        return entry;
    }

    public static EffectTrack newNode(DomDocument document, int type, float inPoint, float outPoint) {
        EffectTrack node = document.createNode(EffectTrack.class);
        node.setEffect(type);
        node.setInPoint(inPoint);
        node.setOutPoint(outPoint);
        return node;
    }

    public void undo() {
        // Pops the last effect track pushed by endEffect; this expects the project and player to
        // be set already.
        ProjectCompat.popEffectTrack(project);
        player.notifyContentChanged(1 << 7);
        notifyChange();
    }

}
