package com.taobao.taopai.mediafw.impl;

import android.os.Handler;
import android.os.Message;

import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.util.ThreadCompat;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.MediaNodeRef;

/**
 * This class is the holder of a media node inside a pipeline. It manages the life cycle of the node and hosts its ports.
 */
public abstract class DefaultNodeHolder<N extends MediaNode>
        extends MediaNodeHost
        implements MediaNodeRef<N>, Handler.Callback {
    /**
     * This node has received EOS signal
     */
    public static final int STATUS_BIT_EOS_RECEIVED = 1;
    /**
     * This node has sent EOS to downstream nodes
     */
    public static final int STATUS_BIT_EOS_SENT = 1 << 1;
    private static final String TAG = "MediaFW";
    /**
     * Message codes carried by pipeline.postMessage with this holder as the target, and dispatched
     * in handleMessage.
     */
    private static final int WHAT_NODE_MESSAGE = 0;
    private static final int WHAT_PROGRESS = 1;
    private static final int WHAT_SOURCE_PORT_EOS = 2;
    /**
     * the pipeline which contains this node
     */
    private final DefaultMediaPipeline pipeline;
    /**
     * the held node
     */
    private N node;
    /**
     * status flag
     */
    private int status;
    /**
     * current state
     */
    private MediaNode.State state = MediaNode.State.LOADED;
    /**
     * target state, used for switching states
     */
    private MediaNode.State targetState = MediaNode.State.LOADED;

    /**
     * Id of the node in its pipeline. Once assigned, the id cannot change.
     */
    public final int id;

    /**
     * Name of the node, may be null.
     */
    public final String name;

    private final String longName;

    public final ArrayList<DefaultMediaNodeLink> neighborList = new ArrayList<>();

    public DefaultNodeHolder(DefaultMediaPipeline pipeline, int id, String name) {
        this.pipeline = pipeline;
        this.id = id;
        this.name = name;
        // Used as a display name, e.g. "decoder#3". A null name gives "null#3" here, while getName
        // substitutes "?".
        this.longName = name + '#' + id;
    }

    /**
     * Delivers EOS from an upstream link only while this node is EXECUTING. Otherwise the link
     * keeps EOS_RECEIVED without EOS_SENT, and onNodeStart delivers it once the node starts.
     */
    private void dispatchSinkPortLinkEndOfStream(DefaultMediaNodeLink link) {
        /* do not send EOS when not started */
        if (isStarted()) {
            link.setStatusBit(STATUS_BIT_EOS_SENT);
            onSinkPortLinkEndOfStream(link.sinkIndex);
        }
    }

    /**
     * Start waits while any neighbor is LOADED or moving between LOADED and IDLE. Neighbors that
     * are IDLE, EXECUTING or moving between those two do not block it.
     */
    private DefaultNodeHolder<?> findBlockingNeighborBeforeStart() {
        for (DefaultMediaNodeLink link : neighborList) {
            DefaultNodeHolder<?> neighbor = link.getNeighbor(this);
            switch (neighbor.state) {
                case LOADED:
                case IDLE_TO_LOADED:
                case LOADED_TO_IDLE:
                    return neighbor;
            }
        }
        return null;
    }

    /**
     * Unrealize waits while any neighbor is EXECUTING or moving into or out of EXECUTING, so a
     * node is not torn down under a running neighbor.
     */
    private DefaultNodeHolder<?> findBlockingNeighborBeforeUnrealize() {
        for (DefaultMediaNodeLink link : neighborList) {
            DefaultNodeHolder<?> neighbor = link.getNeighbor(this);
            switch (neighbor.state) {
                case EXECUTING:
                case IDLE_TO_EXECUTING:
                case EXECUTING_TO_IDLE:
                    return neighbor;
            }
        }
        return null;
    }

    /**
     * Returns null when no link leaves this source port, which marks it as an end of the pipeline.
     */
    private DefaultMediaNodeLink findSourcePortLink(int sourceIndex) {
        for (DefaultMediaNodeLink link : neighborList) {
            if (link.isSource(this) && sourceIndex == link.sourceIndex) {
                return link;
            }
        }
        return null;
    }

    private boolean hasStatusBit(int flag) {
        // Works because the flags are low positive bits (1 and 2), so a matching bit always gives
        // a positive result.
        return (flag & status) > 0;
    }

    /**
     * Runs both after a synchronous doStart and after an asynchronous start completes in
     * onStateChanged. The EOS_SENT bit keeps a link's EOS from being delivered twice.
     */
    private void onNodeStart() {
        for (DefaultMediaNodeLink link : neighborList) {
            if (link.isSink(this) && link.hasStatusBit(STATUS_BIT_EOS_RECEIVED) && !link.hasStatusBit(STATUS_BIT_EOS_SENT)) {
                Logger.info(TAG, "Node(%d, %s): sending pending EOS to port %d", getID(), getName(), link.sinkIndex);
                link.setStatusBit(STATUS_BIT_EOS_SENT);
                onSinkPortLinkEndOfStream(link.sinkIndex);
            }
        }
    }

    /**
     * EOS on an unconnected port goes to the pipeline, and EOS on a linked port goes to the
     * downstream node. Repeats are dropped in both cases.
     */
    private void onSourcePortEndOfStream(int sourceIndex) {
        DefaultMediaNodeLink link = findSourcePortLink(sourceIndex);
        if (link == null) {
            // This bit is shared by all unconnected source ports of the node, so only the first of
            // them is reported to the pipeline.
            if (hasStatusBit(STATUS_BIT_EOS_RECEIVED)) {
                return;
            }
            setStatusBit(STATUS_BIT_EOS_RECEIVED);
            Logger.debug(TAG, "Node(%d, %s): EOS", getID(), getName());
            pipeline.onSourcePortEndOfStream(this, sourceIndex);
        } else {
            if (link.hasStatusBit(STATUS_BIT_EOS_RECEIVED)) {
                return;
            }
            link.setStatusBit(STATUS_BIT_EOS_RECEIVED);
            DefaultNodeHolder<?> neighbor = link.sink;
            Logger.debug(TAG, "Node(%d, %s) Port %d: EOS -> Node(%d, %s) Port %d",
                    getID(), getName(), sourceIndex,
                    neighbor.getID(), neighbor.getName(), link.sinkIndex);
            neighbor.dispatchSinkPortLinkEndOfStream(link);
        }
    }

    private MediaNode.State performRealize()
            throws Throwable {
        MediaNode.State nextState;
        int err = doRealize();
        // A result of 1 means realization is still running. The node reports completion later
        // through onStateChanged. Any value other than 0 or 1 is an error.
        switch (err) {
            default:
                Logger.error(TAG, "Node(%d, %s) realize: error %d", getID(), getName(), err);
                // LOADED is the state the step started from, so performTransition stops here.
                nextState = MediaNode.State.LOADED;
                break;
            case 0:
                nextState = MediaNode.State.IDLE;
                break;
            case 1:
                nextState = MediaNode.State.LOADED_TO_IDLE;
                Logger.debug(TAG, "Node(%d, %s) realize: in progress %d", getID(), getName(), err);
                break;
        }
        return nextState;
    }

    private MediaNode.State performStart()
            throws Throwable {
        MediaNode.State nextState;
        // Check neighbors' states, abort startup when any neighbor is not ready.
        DefaultNodeHolder<?> neighbor = findBlockingNeighborBeforeStart();
        if (neighbor != null) {
            // A neighbor may be in one of the following states: LOADED, LOADED_TO_IDLE, IDLE_TO_LOADED
            // Once the neighbor becomes ready, its state will change. This will trigger the state machine
            // of the node and try to begin starting again.
            Logger.debug(TAG, "Node(%d, %s) start: blocked by Node(%d, %s) state=%s",
                    id, name, neighbor.id, neighbor.name, neighbor.state);
            // Returning the current state ends the transition loop without an error.
            return MediaNode.State.IDLE;
        }
        int err = doStart();
        switch (err) {
            case 0:
                nextState = MediaNode.State.EXECUTING;
                // Deliver EOS that arrived before the node was started.
                onNodeStart();
                break;
            default:
                Logger.error(TAG, "Node(%d, %s) start: error %d", getID(), getName(), err);
                // On failure the node stays IDLE, which also ends the transition loop.
                nextState = MediaNode.State.IDLE;
                break;
            case 1:
                nextState = MediaNode.State.IDLE_TO_EXECUTING;
                Logger.debug(TAG, "Node(%d, %s) start: in progress %d", getID(), getName(), err);
                break;
        }
        return nextState;
    }

    private MediaNode.State performStop()
            throws Throwable {
        MediaNode.State nextState;
        int err = doStop();
        switch (err) {
            case 0:
                nextState = MediaNode.State.IDLE;
                break;
            case 1:
                nextState = MediaNode.State.EXECUTING_TO_IDLE;
                Logger.debug(TAG, "Node(%d, %s) stop: in progress %d", getID(), getName(), err);
                break;
            default:
                Logger.error(TAG, "Node(%d, %s) stop: error %d", getID(), getName(), err);
                // A failed stop is still treated as stopped. The node moves to IDLE, so shutdown
                // can continue.
                nextState = MediaNode.State.IDLE;
                break;
        }
        return nextState;
    }

    /**
     * Repeats single steps until one returns its input state. For example, LOADED to EXECUTING
     * with both calls returning 0 goes through realize to IDLE, then start to EXECUTING, then
     * stops. If realize returns 1, the result is LOADED_TO_IDLE, and the next step leaves it
     * unchanged.
     */
    private MediaNode.State performTransition()
            throws Throwable {
        MediaNode.State src, dst;
        for (src = this.state, dst = this.targetState; ; ) {
            MediaNode.State tmp = performTransitionStep(src, dst);
            if (tmp == src) {
                return src;
            }
            src = tmp;
        }
    }

    /**
     * Only LOADED, IDLE and EXECUTING are valid targets, and any other target throws. Transitional
     * current states fall through unchanged, so the loop waits for onStateChanged.
     */
    private MediaNode.State performTransitionStep(MediaNode.State currentState, MediaNode.State targetState)
            throws Throwable {
        MediaNode.State nextState;
        switch (currentState) {
            case LOADED:
                switch (targetState) {
                    case LOADED:
                        nextState = currentState;
                        break;
                    case IDLE:
                    case EXECUTING:
                        nextState = performRealize();
                        break;
                    default:
                        throw new IllegalArgumentException("invalid target state: " + targetState);
                }
                return nextState;
            case IDLE:
                switch (targetState) {
                    case LOADED:
                        nextState = performUnrealize();
                        break;
                    case IDLE:
                        nextState = currentState;
                        break;
                    case EXECUTING:
                        nextState = performStart();
                        break;
                    default:
                        throw new IllegalArgumentException("invalid target state: " + targetState);
                }
                return nextState;
            case EXECUTING:
                switch (targetState) {
                    // Going from EXECUTING to LOADED takes two steps: stop to IDLE first, then
                    // unrealize on the next loop pass.
                    case LOADED:
                    case IDLE:
                        nextState = performStop();
                        break;
                    case EXECUTING:
                        nextState = currentState;
                        break;
                    default:
                        throw new IllegalArgumentException("invalid target state: " + targetState);
                }
                return nextState;
            default:
                break;
        }
        return currentState;
    }

    private MediaNode.State performUnrealize()
            throws Throwable {
        MediaNode.State nextState;
        // Check neighbors' states, abort shutdown when any neighbor is not ready.
        DefaultNodeHolder<?> neighbor = findBlockingNeighborBeforeUnrealize();
        if (neighbor != null) {
            // A neighbor may be in one of the following states: EXECUTING, IDLE_TO_EXECUTING, EXECUTING_TO_IDLE
            // Once the neighbor becomes ready, its state will change. This will trigger the state machine
            // of the node and try to begin shutdown again.
            Logger.debug(TAG, "Node(%d, %s) unrealize: blocked by Node(%d, %s) state=%s",
                    id, name, neighbor.id, neighbor.name, neighbor.state);
            return MediaNode.State.IDLE;
        }
        int err = doUnrealize();
        switch (err) {
            case 0:
                nextState = MediaNode.State.LOADED;
                break;
            default:
                Logger.error(TAG, "Node(%d, %s) unrealize: error %d", getID(), getName(), err);
                // A failed unrealize still moves the node to LOADED.
                nextState = MediaNode.State.LOADED;
                break;
            case 1:
                nextState = MediaNode.State.IDLE_TO_LOADED;
                Logger.debug(TAG, "Node(%d, %s) unrealize: in progress %d", getID(), getName(), err);
                break;
        }
        return nextState;
    }

    private void setStatusBit(int flag) {
        status |= flag;
    }

    /**
     * add a neighbor port link
     *
     * @param link
     */
    public void addLink(DefaultMediaNodeLink link) {
        neighborList.add(link);
    }

    @Override
    public final N get() {
        return node;
    }

    @Override
    public int getID() {
        return id;
    }

    @Override
    public String getLongName() {
        return longName;
    }

    @Override
    public String getName() {
        // Substitutes "?" so log lines never print null.
        return name != null ? name : "?";
    }

    /**
     * get current state
     *
     * @return a nonnull state object
     */
    public MediaNode.State getState() {
        return state;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler run its own handleMessage as well, as Handler.Callback
        // defines.
        switch (msg.what) {
            case WHAT_PROGRESS:
                // arg1 carries the float bit-for-bit, as encoded by Float.floatToIntBits in
                // sendProgress.
                pipeline.onProgress(this, Float.intBitsToFloat(msg.arg1));
                break;
            case WHAT_SOURCE_PORT_EOS:
                onSourcePortEndOfStream(msg.arg1);
                break;
            case WHAT_NODE_MESSAGE:
                onNodeMessage(msg.arg1, msg.arg2);
                break;
        }
        return false;
    }

    /**
     * check if the node is in LOADED state
     *
     * @return true:is in LOADED state false: is not in LOADED state
     */
    public boolean isLoaded() {
        return MediaNode.State.LOADED == state;
    }

    /**
     * check if the node is in mutable
     *
     * @return true:is in mutable false: is not in mutable
     */
    public boolean isMutable() {
        // A node can only be reconfigured while LOADED, so this has the same test as isLoaded.
        return MediaNode.State.LOADED == state;
    }

    /**
     * Counts as a source when no link feeds into this node. A node with no links at all also
     * counts as a source.
     */
    public boolean isSourceNode() {
        for (DefaultMediaNodeLink link : neighborList) {
            if (link.isSink(this)) {
                return false;
            }
        }
        return true;
    }

    /**
     * check if the node is in started
     *
     * @return true:is in started false:is not in started
     */
    public boolean isStarted() {
        return MediaNode.State.EXECUTING == state;
    }

    @Override
    public void notifySourcePortEndOfStream(int sourceIndex) {
        // EOS is queued through the pipeline and processed in handleMessage, not handled inline.
        pipeline.postMessage(WHAT_SOURCE_PORT_EOS, sourceIndex, 0, this);
    }

    @Override
    public void onSinkPortConfigured(int sinkIndex) {
        pipeline.onSinkPortConfigured(this, sinkIndex);
    }

    @Override
    public void onSourcePortConfigured(int sourceIndex) {
        pipeline.onSourcePortConfigured(this, sourceIndex);
    }

    @Override
    public void onStateChanged(MediaNode.State state) {
        // Repeated reports of the same state are ignored, so the pipeline is notified once per
        // change.
        if (this.state == state) {
            return;
        }
        this.state = state;
        Logger.debug(TAG, "Node(%d, %s) StateChanged %s", getID(), getName(), state);
        pipeline.onNodeStateChanged(this);
        // Covers a start that finished asynchronously: EOS that arrived while starting is
        // delivered now.
        if (isStarted()) {
            onNodeStart();
        }
    }

    @Override
    public void postCallback(Runnable task) {
        pipeline.postCallback(task, this);
    }

    @Override
    public void postMessage(int tag, int value) {
        pipeline.postMessage(WHAT_NODE_MESSAGE, tag, value, this);
    }

    @Override
    public void sendError(Throwable error, int what) {
        // The error is posted as a callback, so the pipeline handles it later rather than inside
        // the caller's stack.
        pipeline.postCallback(() -> {
            pipeline.onError(this, error, what);
        }, this);

    }

    @Override
    public void sendProgress(float progress) {
        pipeline.postMessage(WHAT_PROGRESS, Float.floatToIntBits(progress), 0, this);
    }

    public void setNode(N node) {
        this.node = node;
    }

    /**
     * try set target state
     *
     * @param targetState
     * @return a boolean indicating whether the node's state has changed
     */
    public boolean setTargetState(MediaNode.State targetState)
            throws Throwable {
        // The target is stored even when the transition stops early.
        this.targetState = targetState;
        MediaNode.State currentState = this.state;
        MediaNode.State nextState = performTransition();
        // Assigned directly, without onStateChanged, so the pipeline's onNodeStateChanged is not
        // called for synchronous steps.
        this.state = nextState;
        return currentState != nextState;
    }

    @Override
    public void threadGuard()
            throws CalledFromWrongThreadException {
        // Throws CalledFromWrongThreadException unless called on the pipeline thread.
        ThreadCompat.threadGuard(pipeline.getPipelineThread());
    }

    /**
     * realize node
     *
     * @return 0: realized, 1: realize in progress, other values: error
     * @throws Throwable
     */
    public abstract int doRealize()
            throws Throwable;

    /**
     * start work
     *
     * @return 0: started, 1: start in progress, other values: error
     * @throws Throwable
     */
    public abstract int doStart()
            throws Throwable;

    /**
     * stop node work
     *
     * @return 0: stopped, 1: stop in progress, other values: error
     * @throws Throwable
     */
    public abstract int doStop()
            throws Throwable;

    /**
     * unrealize node
     *
     * @return 0: unrealized, 1: unrealize in progress, other values: error
     * @throws Throwable
     */
    public abstract int doUnrealize()
            throws Throwable;

    /**
     * node custom message processing
     *
     * @param tag
     * @param value
     */
    public abstract void onNodeMessage(int tag, int value);

    /**
     * node input port end of stream
     *
     * @param sinkIndex
     */
    public abstract void onSinkPortLinkEndOfStream(int sinkIndex);

    /**
     * release this node
     */
    public abstract void release();

    /**
     * send command to node
     *
     * @param type  command type
     * @param key   parameter key
     * @param value parameter value
     * @return
     */
    public abstract int sendCommand(int type, int key, int value);

    /**
     * node receive end of stream
     */
    public abstract void sendEndOfStream();
}
