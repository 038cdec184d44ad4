/*
 * Runs a graph of media nodes on one looper thread and moves the nodes through LOADED, IDLE and
 * EXECUTING as the pipeline is started, stopped and closed. Public calls set the pipeline state
 * and call performTransition. Node callbacks such as onNodeStateChanged call it again, so each
 * pass goes as far as the node states allow and the next callback resumes it. While starting, the
 * graph client's mutate is called repeatedly so it can add and connect nodes until no node starts
 * anything new. Errors are recorded, reported to the client and the tracker, and hold a start in
 * place until reset clears them.
 */
package com.taobao.taopai.mediafw.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaGraphClient;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeFactory;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.ProducerPort;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.TrackerFactory;
import com.taobao.taopai.util.ThreadCompat;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.Logger;
import unnamed.MediaNodeRef;

/**
 * Acts as its own Handler.Callback, so messages sent through postMessage are dispatched on the
 * pipeline looper.
 */
public class DefaultMediaPipeline implements MediaPipeline, MediaGraph, Handler.Callback {
    private static final String TAG = "MediaPipeline";

    /**
     * Pipeline-level states. Only STOPPED, STARTED and DEAD reach the client through
     * onStateTransition; STARTING and STOPPING are working states that performTransition keeps
     * advancing.
     */
    public enum State {
        STOPPED,
        STARTING,
        STARTED,
        STOPPING,
        DEAD
    }

    /**
     * Bound to the looper given to the constructor. Its thread is the one ThreadCompat.threadGuard
     * checks, and it runs posted callbacks and messages.
     */
    private final Handler handler;
    /**
     * Node holders in the order they were added. Start, stop and dispose all walk them in this
     * order, and reset empties the list.
     */
    private final ArrayList<DefaultNodeHolder<?>> nodes = new ArrayList<>();

    private State state = State.STOPPED;

    private MediaGraphClient graphClient;
    private MediaPipelineClient client;
    private Runnable onClosedCallback;
    /**
     * Set while doTransition runs, so node callbacks fired from inside setTargetState or mutate do
     * not re-enter it; those nested callbacks are dropped, not queued.
     */
    private boolean inTransition;
    /**
     * Set by close. It makes doStop dispose the nodes once every node has reached LOADED.
     */
    private boolean closeRequested;
    /**
     * Keeps onClosedCallback to at most one run, because doDispose can be reached from both close
     * and doStop.
     */
    private boolean closeNotified;
    /**
     * Last recorded failure. While it is non-null a STARTING pipeline stops advancing, and only
     * reset clears it.
     */
    private MediaPipelineException error;

    private final Tracker tracker;

    public DefaultMediaPipeline(Looper looper) {
        handler = new Handler(looper, this);

        tracker = TrackerFactory.newTracker();
    }

    /**
     * release loaded nodes and notify once after all nodes are loaded
     */
    private void doDispose() {
        // Loaded nodes are released at once. Any node not yet loaded holds back the closed notice
        // until a later call finds every node loaded.
        boolean allLoaded = true;

        for (DefaultNodeHolder<?> node : nodes) {
            if (node.isLoaded()) {
                node.release();
            }

            else {
                allLoaded = false;
            }
        }

        if (allLoaded && !closeNotified) {
            closeNotified = true;

            Logger.info(TAG, "closed");

            if (null != onClosedCallback) {
                onClosedCallback.run();
            }
        }
    }

    /**
     * move executing nodes towards IDLE and loaded-side nodes towards LOADED
     *
     * @return true if no node is executing any more
     */
    private boolean doExecutingToIdle() throws Throwable {
        // Stays true only if no node is on the executing side. Loaded-side nodes are sent toward
        // LOADED in the same pass, so they do not wait for the next phase.
        boolean duilt = true;

        for (DefaultNodeHolder<?> holder : nodes) {
            MediaNode.State nodeState = holder.getState();

            switch (nodeState) {
            case LOADED:
            case LOADED_TO_IDLE:
            case IDLE_TO_LOADED: {
                holder.setTargetState(MediaNode.State.LOADED);
                break;
            }

            case IDLE: {
                holder.setTargetState(MediaNode.State.IDLE);
                break;
            }

            case EXECUTING:
            case IDLE_TO_EXECUTING:
            case EXECUTING_TO_IDLE: {
                holder.setTargetState(MediaNode.State.IDLE);
                duilt = false;
                break;
            }

            default: {
                Logger.warn(TAG, "unexpected node state in EXECUTING_TO_IDLE: (%d, %s) %s", holder.getID(), holder.getName(), nodeState);
                break;
            }
            }
        }

        return duilt;
    }

    /**
     * move all nodes towards LOADED
     *
     * @return true if all nodes are loaded
     */
    private boolean doIdleToLoaded() throws Throwable {
        // True only when every node already sits in LOADED. Nodes that are idle or mid-transition
        // get LOADED as their target and keep the phase open until their callback triggers another
        // pass.
        boolean duilt = true;

        for (DefaultNodeHolder<?> holder : nodes) {
            MediaNode.State nodeState = holder.getState();

            switch (nodeState) {
            case IDLE:
            case LOADED_TO_IDLE:
            case IDLE_TO_LOADED: {
                holder.setTargetState(MediaNode.State.LOADED);
                duilt = false;
                break;
            }

            case LOADED: {
                // already loaded
                break;
            }

            default: {
                Logger.warn(TAG, "unexpected node state in IDLE_TO_LOADED: (%d, %s) %s", holder.getID(), holder.getName(), nodeState);
                break;
            }
            }
        }

        return duilt;
    }

    /**
     * execute when pipeline is in STARTING state
     */
    private void doStart() {
        // Each round asks every node to execute, and a true result from setTargetState counts as a
        // node starting. The graph client then mutates again, which may add or connect nodes for
        // the next round. The loop ends when a round starts nothing or when mutate throws.
        for (;;) {
            int totalStartCount = 0;

            for (DefaultNodeHolder<?> holder : nodes) {
                try {
                    boolean starting = holder.setTargetState(MediaNode.State.EXECUTING);

                    if (starting) {
                        ++totalStartCount;
                    }
                }

                catch (Throwable ex) {
                    // A failing node is reported and the round continues with the remaining nodes.
                    // The recorded error then blocks later STARTING passes in performTransition.
                    onError(holder, ex, 257);
                }
            }

            if (totalStartCount == 0) {
                break;
            }

            try {
                graphClient.mutate(this, this);
            }

            catch (Throwable ex) {
                onError(null, ex, 1);
                break;
            }
        }

        // With no nodes at all this is true, so an empty graph goes straight to STARTED. Otherwise
        // any node not yet started leaves the state at STARTING until a node callback reruns the
        // transition.
        if (isGraphStarted()) {
            onStateChanged(State.STARTED);
        }
    }

    /**
     * execute when pipeline is in STOPPING state
     */
    private void doStop() throws Throwable {
        // The do/while(false) works as a breakable block. A phase that returns false ends this
        // pass, and the next node state change starts again from the first phase.
        do {
            boolean stopped = doExecutingToIdle();

            if (!stopped) {
                break;
            }

            stopped = doIdleToLoaded();

            if (!stopped) {
                break;
            }

            onStateChanged(State.STOPPED);

            if (closeRequested) {
                doDispose();
            }

            break;
        } while (false);
    }

    private void doTransition() throws Throwable {
        switch (state) {
        case STARTING:
        case STARTED: {
            // The graph client gets a chance to reshape the graph on every pass while starting or
            // started. In STARTED this is the only work done.
            graphClient.mutate(this, this);
            break;
        }

        default: {
            break;
        }
        }

        switch (state) {
        case STARTING: {
            doStart();
            break;
        }

        case STOPPING: {
            doStop();
            break;
        }

        default: {
            break;
        }
        }
    }

    private DefaultNodeHolder<?> findNodeHolder(int nodeID) {
        ThreadCompat.threadGuard(handler);

        for (DefaultNodeHolder<?> node : nodes) {
            if (nodeID == node.id) {
                return node;
            }
        }

        return null;
    }

    private boolean hasError() {
        return null != error;
    }

    private boolean isGraphStarted() {
        for (DefaultNodeHolder<?> node : nodes) {
            if (!node.isStarted()) {
                return false;
            }
        }

        return true;
    }

    private void onStateChanged(State newState) {
        // Repeating the current state does nothing, so the client hears about STARTED or STOPPED
        // once per change.
        if (state == newState) {
            return;
        }

        Logger.info(TAG, "state change: %s -> %s", state, newState);

        state = newState;

        printMediaGraph();

        switch (state) {
        case STOPPED:
        case STARTED:
        case DEAD: {
            if (null != client) {
                client.onStateTransition(this);
            }

            break;
        }

        default: {
            break;
        }
        }
    }

    private void performTransition() {
        if (inTransition) {
            return;
        }

        // After an error during start, no further start work runs. A stop still proceeds, because
        // only STARTING is blocked here.
        if ((State.STARTING == state) && hasError()) {
            return;
        }

        inTransition = true;

        try {
            doTransition();
        }

        catch (Throwable ex) {
            // Failures from doTransition are reported with error type 0 and are not passed up to
            // the node callback that triggered the pass.
            onError(null, ex, 0);
        }

        inTransition = false;
    }

    private void printMediaGraph() {
        Logger.debug(TAG, "MediaGraph:");

        for (DefaultNodeHolder<?> node : nodes) {
            for (DefaultMediaNodeLink link : node.neighborList) {
                // Each link is stored in the neighbor lists of both endpoints. Printing only from
                // the source side logs each link once.
                if (link.isSource(node)) {
                    DefaultNodeHolder<?> sinkHolder = link.sink;

                    Logger.debug(TAG, "  Node(%d, %s) Port %d -> Node(%d, %s) Port %d", node.getID(), node.getName(), link.sourceIndex, sinkHolder.getID(), sinkHolder.getName(), link.sinkIndex);
                }
            }
        }
    }

    @Override
    public <N extends MediaNode> MediaNodeRef<N> addNode(int nodeID, String name, MediaNodeFactory<N> factory) throws Throwable {
        ThreadCompat.threadGuard(handler);

        // The holder is created before the node so the factory can give it to the node; the node
        // is attached to the holder only after construction.
        DefaultNodeHolder<N> holder = new DefaultMediaNodeHost<>(this, nodeID, name);
        N node = factory.newMediaNode(holder);

        holder.setNode(node);
        nodes.add(holder);

        // A node added to a running pipeline moves it back to STARTING, so a later transition pass
        // starts the new node. No pass runs here.
        switch (state) {
        case STARTED: {
            onStateChanged(State.STARTING);
            break;
        }

        default: {
            break;
        }
        }

        return holder;
    }

    @Override
    public void close() {
        ThreadCompat.threadGuard(handler);

        closeRequested = true;

        // Every node is asked to unload, and failures are ignored so one node cannot stop the
        // others being asked. Nodes that are not loaded yet hold back the closed notice in
        // doDispose.
        for (DefaultNodeHolder<?> holder : nodes) {
            try {
                holder.setTargetState(MediaNode.State.LOADED);
            }

            catch (Throwable ex) {
            }
        }

        doDispose();
    }

    @Override
    public void connect(MediaNodeRef<?> source, int sourceIndex, MediaNodeRef<?> sink, int sinkIndex) {
        // Both refs must be DefaultMediaNodeHost instances. Each node's port is given the peer's
        // port, then one link object is shared by both holders so isSourceConnected and
        // printMediaGraph can find it from either side.
        DefaultNodeHolder<?> src = (DefaultMediaNodeHost<?>) source;
        DefaultNodeHolder<?> dst = (DefaultMediaNodeHost<?>) sink;
        ProducerPort srcPort = src.get().getSourcePort(sourceIndex);
        ConsumerPort dstPort = dst.get().getSinkPort(sinkIndex);

        src.get().setSourcePortLink(sourceIndex, dstPort);
        dst.get().setSinkPortLink(sinkIndex, srcPort);

        DefaultMediaNodeLink link = new DefaultMediaNodeLink(src, sourceIndex, dst, sinkIndex);

        src.addLink(link);
        dst.addLink(link);
    }

    @Override
    public <N extends MediaNode> MediaNodeRef<N> findNode(int nodeID) {
        return (MediaNodeRef<N>) findNodeHolder(nodeID);
    }

    @Override
    public int getNodeID(MediaNodeRef<?> node) {
        return ((DefaultNodeHolder<?>) node).getID();
    }

    public Thread getPipelineThread() {
        return handler.getLooper().getThread();
    }

    public Looper getWorkerLooper() {
        return handler.getLooper();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object obj = msg.obj;

        // Messages from postMessage carry their callback in obj and run here on the pipeline
        // thread. Any other message returns false.
        if (obj instanceof Handler.Callback) {
            return ((Handler.Callback) obj).handleMessage(msg);
        }

        return false;
    }

    @Override
    public <N extends MediaNode> boolean isSourceConnected(MediaNodeRef<N> source, int sourceIndex) {
        DefaultNodeHolder<N> libHolder = (DefaultMediaNodeHost<N>) source;

        for (DefaultMediaNodeLink link : libHolder.neighborList) {
            // A link matches only when this holder is its source and the port index is the same.
            // Links where the holder is the sink are ignored.
            if (link.isSource(libHolder)) {
                if (link.sourceIndex == sourceIndex) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isStopped() {
        return State.STOPPED == state;
    }

    public void onError(DefaultNodeHolder<?> holder, Throwable ex, int errorType) {
        ThreadCompat.threadGuard(handler);

        error = new MediaPipelineException(ex);
        // Errors not tied to a node use id -1 and an empty name. errorType is stored as the source
        // and logged in hex, so the 257 from doStart appears as source=0x101.
        error.nodeId = (null != holder) ? holder.getID() : -1;
        error.nodeName = (null != holder) ? holder.getName() : "";
        error.source = errorType;

        String message = String.format(Locale.ROOT, "Node(%d, %s) onError source=0x%x", error.nodeId, error.nodeName, errorType);

        Logger.error(TAG, ex, message);

        if (null != client) {
            client.onError(this, error);
        }

        // tracking
        tracker.sendError(0, ex, message, null);
    }

    public void onNodeStateChanged(DefaultNodeHolder<?> holder) {
        ThreadCompat.threadGuard(handler);
        performTransition();
    }

    public void onProgress(DefaultNodeHolder<?> holder, float progress) {
        ThreadCompat.threadGuard(handler);

        if (null != client) {
            client.onNodeProgress(this, holder, progress);
        }
    }

    public void onSinkPortConfigured(DefaultNodeHolder<?> holder, int portIndex) {
        ThreadCompat.threadGuard(handler);

        if (inTransition) {
            return;
        }

        performTransition();
    }

    public void onSourcePortConfigured(DefaultNodeHolder<?> holder, int portIndex) {
        ThreadCompat.threadGuard(handler);
        performTransition();
    }

    public void onSourcePortEndOfStream(DefaultNodeHolder<?> holder, int portIndex) {
        ThreadCompat.threadGuard(handler);

        if (null != client) {
            client.onNodeComplete(this, holder, portIndex);
        }
    }

    public void postCallback(Runnable runnable, Object token) {
        ThreadCompat.post(handler, runnable, token);
    }

    public void postMessage(int what, int arg1, int arg2, Handler.Callback callback) {
        // The callback travels in obj so that handleMessage can route it. what, arg1 and arg2 are
        // left for the callback to read.
        Message msg = handler.obtainMessage(what, arg1, arg2, callback);
        msg.sendToTarget();
    }

    public boolean reset() {
        // Runs only when every node is LOADED; one node in any other state aborts before anything
        // is released. The pipeline state is left unchanged, and clearing the error lets a later
        // start run.
        for (DefaultNodeHolder<?> holder : nodes) {
            if (!holder.isLoaded()) {
                Logger.warn(TAG, "Reset blocked: Node(%d, %s): state=%s", holder.id, holder.name, holder.getState());
                return false;
            }
        }

        for (DefaultNodeHolder<?> holder : nodes) {
            holder.release();
        }

        nodes.clear();
        error = null;

        return true;
    }

    @Override
    public int sendCommand(int nodeId, int command, int param1, int param2) {
        DefaultNodeHolder<?> holder = findNodeHolder(nodeId);

        if (null == holder) {
            Logger.error(TAG, "node not found: %d", nodeId);
            // -3 tells the caller that the id matched no node. Otherwise the node's own result is
            // returned.
            return -3;
        }

        return holder.sendCommand(command, param1, param2);
    }

    public void sendEndOfStream() {
        ThreadCompat.threadGuard(handler);

        for (DefaultNodeHolder<?> holder : nodes) {
            // Only nodes reporting themselves as source nodes receive end of stream from here.
            if (holder.isSourceNode()) {
                holder.sendEndOfStream();
            }
        }
    }

    public void setClient(MediaPipelineClient client) {
        this.client = client;
    }

    public void setGraphClient(MediaGraphClient mediaGraphClient) {
        graphClient = mediaGraphClient;
    }

    public void setOnClosedCallback(Runnable onClosedCallback) {
        this.onClosedCallback = onClosedCallback;
    }

    @Override
    public void start() {
        ThreadCompat.threadGuard(handler);

        // The state is set directly, bypassing onStateChanged, so the client is not told about
        // STARTING. performTransition then runs mutate and doStart, unless an error is still
        // recorded.
        state = State.STARTING;

        performTransition();
    }

    @Override
    public void stop() {
        ThreadCompat.threadGuard(handler);

        State targetState = State.STOPPED;

        // Stopping an already stopped pipeline does nothing. From any other state, including
        // STARTING, the stop phases begin.
        if (targetState == state) {
            return;
        }

        state = State.STOPPING;

        performTransition();
    }
}
