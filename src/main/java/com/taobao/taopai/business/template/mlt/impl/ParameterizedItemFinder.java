/*
 * Collects what a recording needs from a template by visiting its producer tree depth first.
 * find() clears the previous results, and the visits then fill the clip list, the audio track and
 * the two filter fields, which the getters read afterwards. On each producer its filters are
 * visited before its children, and a later match overwrites an earlier one. All calls share this
 * state, so one finder runs one find() at a time, and its getters are read after that find()
 * returns.
 */
package com.taobao.taopai.business.template.mlt.impl;

import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.template.mlt.MLTAnimationFilterElement;
import com.taobao.taopai.business.template.mlt.MLTBasicProducerElement;
import com.taobao.taopai.business.template.mlt.MLTBlankElement;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.template.mlt.MLTFilter;
import com.taobao.taopai.business.template.fastjson.MLTFilterUnion;
import com.taobao.taopai.business.template.mlt.MLTFilterVisitor;
import com.taobao.taopai.business.template.mlt.MLTGLFaceFilterElement;
import com.taobao.taopai.business.template.mlt.MLTGLTableFilterElement;
import com.taobao.taopai.business.template.mlt.MLTMediaType;
import com.taobao.taopai.business.template.mlt.MLTOpenGLFilterElement;
import com.taobao.taopai.business.template.mlt.MLTPlaylistElement;
import com.taobao.taopai.business.template.mlt.MLTPlaylistEntryElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;
import com.taobao.taopai.business.template.mlt.MLTProducerVisitor;
import com.taobao.taopai.business.template.mlt.MLTTrackElement;
import com.taobao.taopai.business.template.mlt.MLTTractorElement;
import com.taobao.tixel.dom.nle.impl.DefaultAudioTrack;
import com.taobao.tixel.dom.v1.AudioTrack;

import java.io.File;
import java.util.ArrayList;

/**
 * Walks a template's producer tree for the parts a recording takes from it: the video producers
 * the user records (in tree order), the music, the face sticker filter and the colour table filter.
 * When a part appears more than once, the last one found is kept.
 */
public class ParameterizedItemFinder implements MLTProducerVisitor, MLTFilterVisitor {
    /**
     * Video clips in the order their producers are reached; for example, a tractor with two
     * tracks, each holding a video producer, yields the first track's clip and then the second's.
     */
    private final ArrayList<VideoClip> videos = new ArrayList<>();
    /**
     * Taken from the document on each find(); resources resolve against it, or stay as given when
     * it is null.
     */
    private File baseDir;
    private AudioTrack audioTrack;
    private MLTGLFaceFilterElement pasterElement;
    private MLTGLTableFilterElement glTableFilterElement;

    public ParameterizedItemFinder(AssetProvider assets) {
    }

    /**
     * Resets every result before walking, so a reused finder never mixes two templates.
     */
    public VideoClip[] find(MLTDocumentElement doc, MLTProducer root) {
        baseDir = doc.baseDir;
        videos.clear();
        audioTrack = null;
        pasterElement = null;
        glTableFilterElement = null;
        root.accept(this);
        return videos.toArray(new VideoClip[0]);
    }

    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public MLTGLFaceFilterElement getPasterElement() {
        return pasterElement;
    }

    public MLTGLTableFilterElement getGLTableFilterElement() {
        return glTableFilterElement;
    }

    private void visitFilters(MLTProducer producer) {
        for (MLTFilter<?> filter : producer.filter) {
            filter.accept(this);
        }
    }

    /**
     * Varargs let a single child and an array share one path; null slots and absent children are
     * skipped.
     */
    private void visitAll(MLTProducer... producers) {
        for (MLTProducer producer : producers) {
            if (producer != null) {
                producer.accept(this);
            }
        }
    }

    @Override
    public void visit(MLTPlaylistElement producer) {
        visitFilters(producer);
        visitAll(producer.list);
    }

    @Override
    public void visit(MLTTractorElement producer) {
        visitFilters(producer);
        visitAll(producer.multitrack);
    }

    @Override
    public void visit(MLTBasicProducerElement producer) {
        visitFilters(producer);
        if (producer.property == null) {
            return;
        }
        // A video producer is kept even without a resource; its clip then gives no sample path.
        if (producer.property.type == MLTMediaType.video) {
            videos.add(new VideoClip(producer, baseDir));
        } else if (producer.property.type == MLTMediaType.audio && producer.property.resource != null) {
            DefaultAudioTrack track = new DefaultAudioTrack();
            // For example, resource music.mp3 under base directory d gives the absolute path of
            // d/music.mp3.
            track.setPath(baseDir != null
                    ? new File(baseDir, producer.property.resource).getAbsolutePath()
                    : producer.property.resource);
            // The in and out points are copied as given.
            track.setInPoint(producer.in);
            track.setOutPoint(producer.out);
            audioTrack = track;
        }
    }

    @Override
    public void visit(MLTPlaylistEntryElement producer) {
        visitFilters(producer);
        visitAll(producer.producer);
    }

    @Override
    public void visit(MLTTrackElement producer) {
        visitFilters(producer);
        visitAll(producer.producer);
    }

    /**
     * A blank's filters are not visited and it has no children, so nothing is collected from it.
     */
    @Override
    public void visit(MLTBlankElement producer) {
    }

    /**
     * Animation, GL and unknown filters carry nothing a recording takes, so they are ignored.
     */
    @Override
    public void visit(MLTAnimationFilterElement filter) {
    }

    @Override
    public void visit(MLTGLTableFilterElement filter) {
        glTableFilterElement = filter;
    }

    @Override
    public void visit(MLTOpenGLFilterElement filter) {
    }

    @Override
    public void visit(MLTGLFaceFilterElement filter) {
        pasterElement = filter;
    }

    @Override
    public void visitUnknown(MLTFilterUnion filter) {
    }
}
