/*
 * Creates the reservation provider by reflection on first use and caches it. Unlike the other
 * proxies here, exceptions from creation or the cast reach the caller.
 */
package service.device.reservation;

import org.joor.Reflect;

public class ReservationProxy {
    public static ReservationListener provider;

    public static ReservationListener getProvider() {
        if (provider == null) {
            provider = (ReservationListener) Reflect.on("com.youku.middlewareservice_impl.provider.youku.reservation.ReservationProviderImpl").create().get();
        }
        return provider;
    }

}
