package com.mivano.databox.scan.widget;

/**
 * What the scan page reads: codes (SCAN_MA) is the one kind this page scans.
 */
public enum ScanType {
    SCAN_MA("MA");

    private final String bqcScanType;

    ScanType(String bqcScanType) {
        this.bqcScanType = bqcScanType;
    }

    /**
     * The name the scan service knows this kind by.
     */
    public String toBqcScanType() {
        return bqcScanType;
    }
}
