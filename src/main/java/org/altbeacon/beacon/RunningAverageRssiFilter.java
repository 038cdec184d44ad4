package org.altbeacon.beacon;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.altbeacon.beacon.service.RssiFilter;

/**
 * An RSSI filter that keeps the most recent samples within an expiration window and
 * reports their median value.
 */
public class RunningAverageRssiFilter implements RssiFilter {
    private LinkedList<Measurement> mMeasurements = new LinkedList<RunningAverageRssiFilter.Measurement>();
    private List<Measurement> mSortMeasurements = new ArrayList<RunningAverageRssiFilter.Measurement>();

    private static final int DEFAULT_RECORD_SIZE = 20;
    /**
     * Both settings are static and shared by every filter, so a change affects all instances from
     * their next call.
     */
    private static int recordSize = DEFAULT_RECORD_SIZE;

    private static final long DEFAULT_SAMPLE_EXPIRATION_MILLISECONDS = 2 * 1000;
    private static long sampleExpirationMilliseconds = DEFAULT_SAMPLE_EXPIRATION_MILLISECONDS;

    public static void setRecordSize(int recordSize) {
        RunningAverageRssiFilter.recordSize = recordSize;
    }

    public static void setSampleExpirationMilliseconds(long sampleExpirationMilliseconds) {
        RunningAverageRssiFilter.sampleExpirationMilliseconds = sampleExpirationMilliseconds;
    }

    /**
     * Adds an RSSI value (dBm) to the samples.  Only the latest recordSize samples are kept,
     * and samples older than sampleExpirationMilliseconds are dropped when calculating.
     */
    public void addMeasurement(Integer rssi) {
        Measurement measurement = new Measurement();
        measurement.rssi = rssi;
        measurement.timestamp = SystemClock.elapsedRealtime();
        mMeasurements.offer(measurement);
        // Removes only one sample per add, so lowering recordSize shrinks the list gradually.
        if (mMeasurements.size() > recordSize) {
            mMeasurements.removeFirst();
        }
    }

    /**
     * Calculates the median RSSI of the samples that have not expired.  Returns 0 if there
     * are none, and the only sample if there is just one.
     */
    public double calculateRssi() {
        refreshMeasurements();
        double runningAverage = 0.0;

        int count = mMeasurements.size();
        if (count == 0) {
            return runningAverage;
        }

        // After the refresh only unexpired samples remain, so the single remaining sample is also
        // the last one.
        int lastValue = mMeasurements.getLast().rssi;
        if (count == 1) {
            return lastValue;
        }

        // Reads from the sorted copy; an even count averages the two middle values: [-70, -65,
        // -60, -55] gives (-65 + -60) / 2 = -62.5.
        int middle = count >> 1; // equivalent to (count / 2);
        if (count % 2 == 0) {
            runningAverage = (mSortMeasurements.get(middle).rssi + mSortMeasurements.get(middle - 1).rssi) / 2.0;
        } else {
            runningAverage = mSortMeasurements.get(middle).rssi;
        }
        return runningAverage;
    }

    private synchronized void refreshMeasurements() {
        mSortMeasurements.clear();
        int count = mMeasurements.size();
        if (count <= 0) {
            return;
        }

        Iterator<Measurement> iter = mMeasurements.iterator();
        while (iter.hasNext()) {
            Measurement measurement = iter.next();
            // Expired samples are removed from mMeasurements for good, so noMeasurementsAvailable
            // still counts them until the next calculateRssi.
            if (SystemClock.elapsedRealtime() - measurement.timestamp > sampleExpirationMilliseconds) {
                iter.remove();
            } else {
                mSortMeasurements.add(measurement);
            }
        }

        Collections.sort(mSortMeasurements);
    }

    @Override
    public boolean noMeasurementsAvailable() {
        return mMeasurements.size() == 0;
    }

    @Override
    public int getMeasurementCount() {
        return mMeasurements.size();
    }

    public class Measurement implements Comparable<Measurement> {
        private Measurement() {
        }

        public int compareTo(Measurement obj) {
            // Sorting requires rssi to be non-null.
            return rssi.compareTo(obj.rssi);
        }

        public Integer rssi;
        public long timestamp;
    }
}
