// Stand-in for the Doraemon SDK's Bluetooth API, which Maven Central doesn't serve:
// the BLUETOOTH artifact's type, with its scan settings. The scan periods default to the served
// beacon library's own defaults.
package com.alibaba.doraemon.bluetooth;

import com.alibaba.doraemon.impl.bluetooth.BleCharacteristic;

import org.altbeacon.beacon.BeaconManager;

public interface BluetoothMagician {

    BleCharacteristic getBleCharacteristic();

    /** The periods of normal scanning, in milliseconds. */
    class ScanPeriod {
        private long foregroundScanPeriod = BeaconManager.DEFAULT_FOREGROUND_SCAN_PERIOD;
        private long foregroundBetweenScanPeriod = BeaconManager.DEFAULT_FOREGROUND_BETWEEN_SCAN_PERIOD;
        private long backgroundScanPeriod = BeaconManager.DEFAULT_BACKGROUND_SCAN_PERIOD;
        private long backgroundBetweenScanPeriod = BeaconManager.DEFAULT_BACKGROUND_BETWEEN_SCAN_PERIOD;
        private ScanMode scanMode = ScanMode.BALANCED;

        public long getForegroundScanPeriod() {
            return foregroundScanPeriod;
        }

        public long getForegroundBetweenScanPeriod() {
            return foregroundBetweenScanPeriod;
        }

        public long getBackgroundScanPeriod() {
            return backgroundScanPeriod;
        }

        public long getBackgroundBetweenScanPeriod() {
            return backgroundBetweenScanPeriod;
        }

        public ScanMode getScanMode() {
            return scanMode;
        }

        public void setScanMode(ScanMode scanMode) {
            this.scanMode = scanMode;
        }

        /** The platform's BLE scan modes (ScanSettings.SCAN_MODE_*). */
        public enum ScanMode {
            LOW_POWER(0),
            BALANCED(1),
            LOW_LATENCY(2);

            private final int value;

            ScanMode(int value) {
                this.value = value;
            }

            public int value() {
                return value;
            }
        }
    }

    /**
     * The periods of quick scanning, in milliseconds: it scans without pause, in the background
     * too, until the recovery time has passed.
     */
    class QuickScanPeriod {
        private long recoveryTime = 10000;
        private long screenOnRecoveryTime = 10000;

        public long getForegroundScanPeriod() {
            return BeaconManager.DEFAULT_FOREGROUND_SCAN_PERIOD;
        }

        public long getForegroundBetweenScanPeriod() {
            return 0;
        }

        public long getBackgroundScanPeriod() {
            return BeaconManager.DEFAULT_FOREGROUND_SCAN_PERIOD;
        }

        public long getBackgroundBetweenScanPeriod() {
            return 0;
        }

        public long getRecoveryTime() {
            return recoveryTime;
        }

        public long getScreenOnRecoveryTime() {
            return screenOnRecoveryTime;
        }
    }
}
