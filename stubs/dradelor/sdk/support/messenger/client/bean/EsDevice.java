// Stands in for the screen-cast messenger SDK's device (dradelor.sdk.support.messenger.client.bean),
// not served: a TV found on the network.
package dradelor.sdk.support.messenger.client.bean;

public class EsDevice {
    private String deviceIp;
    private int devicePort;
    private String deviceName;
    private long findTime;

    public String getDeviceIp() {
        return deviceIp;
    }

    public int getDevicePort() {
        return devicePort;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getFindTime() {
        return findTime;
    }
}
