// Stands in for the device evaluator SDK's hardware info, not served: no device is evaluated here,
// so every level is unknown (-1), as AliHardware says.
package com.ali.alihadeviceevaluator;

public class AliHAHardware {
    private static final AliHAHardware INSTANCE = new AliHAHardware();

    public static AliHAHardware getInstance() {
        return INSTANCE;
    }

    public static class OutlineInfo {
        public int deviceLevel = AliHardware.getDeviceLevel();
    }

    public static class MemoryInfo {
        public int deviceLevel = AliHardware.getDeviceLevel();
    }

    public OutlineInfo getOutlineInfo() {
        return new OutlineInfo();
    }

    public MemoryInfo getMemoryInfo() {
        return new MemoryInfo();
    }
}
