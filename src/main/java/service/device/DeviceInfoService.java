/*
 * Device capability queries: level, score, low-tier check, responsive layout support and
 * responsive screen size per Context.
 */
package service.device;

public interface DeviceInfoService {
    public int getDeviceLevel();
    public int getDeviceScore();
    public boolean checkIfRunningInLowTierDevice();
    public boolean isSupportResponsiveLayout();
    public int getResponsiveScreenWidth(android.content.Context context);
    public int getResponsiveScreenHeight(android.content.Context context);
}
