package net.alletec;

import java.util.ArrayList;
import java.util.List;

/**
 * The network speed samples the evaluators read: the samples taken so far and the current state
 * (1 while sampling). flush() starts a new round.
 */
public class NetSampleRepository {
    private static final NetSampleRepository INSTANCE = new NetSampleRepository();

    private final List<Integer> samples = new ArrayList<>();
    private int state;

    public static NetSampleRepository getInstance() {
        return INSTANCE;
    }

    public synchronized int currentState() {
        return state;
    }

    public synchronized List<Integer> samples() {
        return new ArrayList<>(samples);
    }

    public synchronized void flush() {
        samples.clear();
        state = 0;
    }
}
