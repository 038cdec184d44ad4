package service.device;

/**
 * Both values are plain ints; their ranges depend on the implementation.
 */
public interface DeviceInfoService {
    public int getDeviceLevel();
    public int getDeviceScore();
}
