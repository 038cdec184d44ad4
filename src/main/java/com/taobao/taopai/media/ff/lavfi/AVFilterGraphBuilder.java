/*
 * Builds a text description of a filter graph from nodes registered in order. Each add method
 * fills in a node subclass and hands it to addNode, which sets the node's index to its position in
 * the list. connect records a directed link on both of its nodes. getString then walks the nodes
 * in insertion order and writes, for each one, its input pad labels, its name with an optional
 * suffix, its key=value arguments and its output pad labels, with a comma between nodes. Pad
 * labels have the form "[P<from>_<to>]", so the two ends of a link produce the same label, which
 * is how the graph text wires nodes together.
 */
package com.taobao.taopai.media.ff.lavfi;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import com.taobao.taopai.media.ff.AVSupport;

import java.lang.reflect.Array;
import java.util.ArrayList;

import unnamed.MediaFormatUtils;
import unnamed.StringUtils;

public class AVFilterGraphBuilder {
    /**
     * Nodes in insertion order; each node's index equals its position here, and getString uses
     * that index in pad labels.
     */
    private final ArrayList<NodeCreateInfo> nodeList = new ArrayList<>();

    /**
     * When true, getString writes "@" after each node name, followed by the node's id, or by its
     * index when the id is null.
     */
    private boolean appendSuffix;

    public AudioMix addAudioMix(@Nullable String duration) {
        AudioMix c = new AudioMix();
        c.duration = duration;
        return addNode(c);
    }

    public AudioNullSource addAudioNullSource(int sampleRate, int channelLayout) {
        AudioNullSource c = new AudioNullSource();
        c.sampleRate = sampleRate;
        c.channelLayout = channelLayout;
        return addNode(c);
    }

    public AudioOutputFormat addAudioOutputFormat(int sampleRate, int avSampleFormat, long channelLayout) {
        AudioOutputFormat c = new AudioOutputFormat();
        // A zero sample rate, a -1 sample format or a zero channel layout leaves that list unset,
        // so the node does not constrain it; e.g. (44100, -1, 0) sets only the sample-rate list.
        if (0 != sampleRate) {
            c.sampleRateList = new int[]{sampleRate};
        }
        if (-1 != avSampleFormat) {
            c.isampleFormatList = new int[]{avSampleFormat};
        }
        if (0 != channelLayout) {
            c.ichannelLayoutList = new long[]{channelLayout};
        }
        return addNode(c);
    }

    public AudioBufferSink addAudioSink() {
        AudioBufferSink c = new AudioBufferSink();
        return addNode(c);
    }

    public AudioBufferSource addAudioSource(int sampleRate, int avSampleFormat, long channelLayout, int channelCount) {
        AudioBufferSource c = new AudioBufferSource();
        c.sampleRate = sampleRate;
        c.isampleFormat = avSampleFormat;
        c.ichannelLayout = channelLayout;
        c.channelCount = channelCount;
        return addNode(c);
    }

    public AudioBufferSource addAudioSource(MediaFormat format) {
        // The Android sample format is mapped to the native enum, and the channel layout is the
        // default one for the channel count; the sample rate and channel count are read from the
        // format's standard keys.
        int sampleFormat = MediaFormatUtils.getSampleFormat(format);
        MediaFormatUtils.getMimeType(format);
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int avSampleFormat = AVSupport.fromAndroidSampleFormat(sampleFormat);
        long channelLayout = AVSupport.getDefaultChannelLayout(channelCount);
        return addAudioSource(sampleRate,avSampleFormat,channelLayout,channelCount);
    }

    public AudioVolume addAudioVolume(float volume){
        AudioVolume c=new AudioVolume();
        c.setVolume(volume);
        return addNode(c);
    }

    public <T extends NodeCreateInfo> T addNode(T node) {
        // The index is assigned before the add so that it equals the node's list position; adding
        // the same node again would move its index to the later position.
        node.index = nodeList.size();
        nodeList.add(node);
        return node;
    }

    /**
     * 连接node
     */
    public void connect(NodeCreateInfo from, NodeCreateInfo to) {
        // The edge is stored on both nodes so that from's output label and to's input label match
        // in getString; the order of connect calls sets the order of labels on each node.
        from.addOut(to);
        to.addIn(from);
    }

    public String getString() {
        StringBuilder builder = null;
        for (NodeCreateInfo c : nodeList) {
            // The builder is created for the first node only, so the comma goes only between
            // nodes.
            if (null == builder) {
                builder = new StringBuilder();
            } else {
                builder.append(",");
            }
            // Input labels come before the name; e.g. node 2 fed by node 0 gets "[P0_2]".
            for (NodeCreateInfo from : c.inList) {
                builder.append(StringUtils.newBuilder("[P").append(from.index).append("_").append(c.index).append("]").toString());
            }
            builder.append(c.name);
            if (appendSuffix) {
                builder.append("@");
                String id = c.id;
                if (null != id) {
                    builder.append(id);
                } else {
                    builder.append(c.index);
                }
            }
            // The "=" is written even when the node has no arguments, giving "name=".
            builder.append("=");
            Object[] arguments = c.getArguments();

            if (null != arguments) {
                // Arguments are read as pairs: a String key at an even position followed by its
                // value.
                for (int i = 0; i < arguments.length; i += 2) {
                    String key = (String) arguments[i];
                    Object value = arguments[i + 1];
                    builder.append(key);
                    builder.append("=");
                    // Array values are written element by element with a trailing space each, e.g.
                    // int[]{44100} gives "44100 "; every pair ends with ":".
                    if (value.getClass().isArray()) {
                        int length = Array.getLength(value);
                        for (int j = 0; j < length; j++) {
                            builder.append(Array.get(value, j));
                            builder.append(" ");
                        }
                    } else {
                        builder.append(value);
                    }
                    builder.append(":");
                }
            }
            // Output labels follow the arguments; a link from node 0 to node 2 writes "[P0_2]"
            // here, matching the input label on node 2.
            for (NodeCreateInfo to : c.outList) {
                builder.append(StringUtils.newBuilder("[P").append(c.index).append("_").append(to.index).append("]").toString());
            }
        }
        return builder.toString();
    }

    public void setAppendSuffix(boolean append) {
        appendSuffix = append;
    }

}
