/*
 * Drives one AdPlayReport per ad: onAdStart creates a fresh report and begins it, and the stop,
 * end and error callbacks detach it and send its end event with the matching play code. Each end
 * path clears mAdPlayReport before ending the report, so a second callback finds nothing and sends
 * no further end event.
 */
package com.youku.vpm.track.ad;

import com.youku.vpm.IVpmFullInfo;
import com.youku.vpm.track.Track;

/**
 * 广告事件信息打点
 */
public class AdPlayTrack {
    public static final String TAG = AdPlayReport.TAG;

    public final Track mTrack;

    public AdPlayReport mAdPlayReport;

    public AdPlayTrack(Track track) {
        this.mTrack = track;
    }

    /**
     * Returns 0 when no ad is active, which is also the report's default type.
     */
    public int getCurAdType() {
        AdPlayReport report = mAdPlayReport;
        if (report != null) {
            return report.getAdType();
        }
        return 0;
    }

    public void onAdStart(int type, String adUrl) {
        onAdStart(type, adUrl, 0, 0d, 0d);
    }

    public void onAdStart(int type, String adUrl, int index, double position, double duration) {
        // A new report replaces any current one without sending that one's end event.
        AdPlayReport report = new AdPlayReport(mTrack);
        mAdPlayReport = report;
        report.setUrl(adUrl);
        report.setIndex(index);
        report.setPosition(position);
        report.setDuration(duration);
        report.adPlayBegin(type);
    }

    public void onDataReady(IVpmFullInfo vpmFullInfo) {

    }

    public void onStop() {
        AdPlayReport report = mAdPlayReport;
        mAdPlayReport = null;
        if (report != null) {
            report.setPlayCode(AdPlayReport.PlayCode.STOP);
            report.adPlayEnd();
        }
    }

    public void onAdEnd() {
        AdPlayReport report = mAdPlayReport;
        mAdPlayReport = null;
        if (report != null) {
            report.adPlayEnd();
        }
    }

    public void onError() {
        AdPlayReport report = mAdPlayReport;
        mAdPlayReport = null;
        if (report != null) {
            report.setPlayCode(AdPlayReport.PlayCode.ERROR);
            report.adPlayEnd();
        }
    }

    /**
     * Only marks the code and keeps the report active, so a later onAdEnd sends its end event with
     * SEEK.
     */
    public void onSeek() {
        AdPlayReport report = mAdPlayReport;
        if (report != null) {
            report.setPlayCode(AdPlayReport.PlayCode.SEEK);
        }
    }
}
