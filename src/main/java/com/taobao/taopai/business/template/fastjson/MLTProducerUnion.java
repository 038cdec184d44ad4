/*
 * Holds one producer node as read, with every variant's fields side by side, and converts it into
 * the typed producer named by type. Playlists and tractors recurse through the static resolve over
 * their child arrays, which registers each converted child by uid in the shared ReferenceResolver.
 * Entries and tracks look up the producer they point to. When that producer is not registered yet,
 * they return this union, and the array resolver queues the slot so that
 * ReferenceResolver.resolve() can retry it later.
 */
package com.taobao.taopai.business.template.fastjson;

import androidx.annotation.Keep;

import com.taobao.taopai.business.template.mlt.MLTBasicProducerElement;
import com.taobao.taopai.business.template.mlt.MLTBlankElement;
import com.taobao.taopai.business.template.mlt.MLTFilter;
import com.taobao.taopai.business.template.mlt.MLTMediaType;
import com.taobao.taopai.business.template.mlt.MLTPlaylistElement;
import com.taobao.taopai.business.template.mlt.MLTPlaylistEntryElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;
import com.taobao.taopai.business.template.mlt.MLTProducerVisitor;
import com.taobao.taopai.business.template.mlt.MLTTrackElement;
import com.taobao.taopai.business.template.mlt.MLTTractorElement;

@Keep
public class MLTProducerUnion extends MLTProducer {
    public String type;
    /**
     * Infinite defaults stand for an unset start and end. They are copied unchanged into entries
     * and basic producers.
     */
    public float in = Float.NEGATIVE_INFINITY;
    public float out = Float.POSITIVE_INFINITY;

    public String producer; // entry, track
    public int length; // blank
    public MLTProducerUnion[] list; // playlist
    public MLTTransitionUnion[] transition;
    public MLTFilterUnion[] filter;
    public MLTProducerUnion[] multitrack; // tractor
    public PropertyUnion property; // producer

    @Keep
    public static class PropertyUnion {
        public MLTMediaType type;
        public String resource;
    }

    @Override
    public void accept(MLTProducerVisitor visitor) {
        throw new UnsupportedOperationException();
    }

    private MLTFilter[] createFilter() throws Exception {
        // Expects filter to be non-null; createTractor checks this before calling.
        MLTFilter[] filter = new MLTFilter[this.filter.length];
        for (int i = 0; i < filter.length; i++) {
            filter[i] = this.filter[i].resolve();
        }
        return filter;
    }

    private MLTPlaylistElement createPlaylist(ReferenceResolver resolver) throws Exception {
        final MLTPlaylistElement playlist = new MLTPlaylistElement();
        this.copyTo(playlist);
        if (null != list) {
            playlist.list = resolve(resolver, list);
        }
        return playlist;
    }

    private MLTTractorElement createTractor(ReferenceResolver resolver) throws Exception {
        final MLTTractorElement tractor = new MLTTractorElement();
        this.copyTo(tractor);
        // multitrack goes straight to the array resolver, so a tractor needs this array, whereas a
        // playlist may omit its list.
        tractor.multitrack = resolve(resolver, multitrack);
        if (null != filter) {
            tractor.filter = createFilter();
        }
        return tractor;
    }

    private MLTProducer createPlaylistEntry(ReferenceResolver resolver) {
        // A null result means the target uid is not registered yet. Returning this tells the
        // caller to retry the node later.
        final MLTProducer target = resolver.find(this.producer);
        if (null == target) {
            return this;
        }
        final MLTPlaylistEntryElement entry = new MLTPlaylistEntryElement();
        // Only in, out and the target are set; the entry's uid and attr are not copied.
        entry.in = this.in;
        entry.out = this.out;
        entry.producer = target;
        return entry;
    }

    private MLTProducer createTrack(ReferenceResolver resolver) throws Exception {
        final MLTProducer target = resolver.find(this.producer);
        if (null == target) {
            return this;
        }
        final MLTTrackElement track = new MLTTrackElement();
        this.copyTo(track);
        track.producer = target;
        // Registering here, and not only in the array resolver, means a track completed during
        // ReferenceResolver's retry passes can also be found by uid.
        resolver.register(track);
        return track;
    }

    private MLTBasicProducerElement createBasicProducer() {
        final MLTBasicProducerElement producer = new MLTBasicProducerElement();
        this.copyTo(producer);
        producer.in = this.in;
        producer.out = this.out;
        producer.property = createBasicProducerProperty();
        return producer;
    }

    private MLTBasicProducerElement.Property createBasicProducerProperty() {
        final MLTBasicProducerElement.Property property = new MLTBasicProducerElement.Property();
        if (null != this.property) {
            property.type = this.property.type;
            property.resource = this.property.resource;
        }
        return property;
    }

    private MLTBlankElement createBlank() {
        final MLTBlankElement blank = new MLTBlankElement();
        this.copyTo(blank);
        blank.length = this.length;
        return blank;
    }

    /**
     * Chooses the converter by type. For example, "blank" with length 25 gives an MLTBlankElement
     * of length 25 that keeps uid and attr. Unknown types throw.
     */
    public MLTProducer resolve(ReferenceResolver resolver) throws Exception {
        switch (this.type) {
            case "playlist":
                return createPlaylist(resolver);
            case "track":
                return createTrack(resolver);
            case "entry":
                return createPlaylistEntry(resolver);
            case "blank":
                return createBlank();
            case "tractor":
                return createTractor(resolver);
            case "producer":
                return createBasicProducer();
            default:
                throw new UnsupportedOperationException("unsupported type: " + this.type);
        }
    }

    public static MLTProducer[] resolve(ReferenceResolver resolver, MLTProducerUnion[] list) throws Exception {
        final MLTProducer[] producers = new MLTProducer[list.length];
        for (int i = 0; i < list.length; i++) {
            producers[i] = list[i].resolve(resolver);
            // Identity with the input means a reference was missing, so the slot keeps the union
            // and is queued for a later pass. Any other result is registered by uid, even when uid
            // is null.
            if (producers[i] == list[i]) {
                resolver.addUnresolved(producers, i);
            } else {
                resolver.register(producers[i]);
            }
        }
        return producers;
    }

    /**
     * Copies only uid and attr; filters are set separately, by createTractor.
     */
    private void copyTo(MLTProducer dest) {
        dest.uid = this.uid;
        dest.attr = this.attr;
    }
}
