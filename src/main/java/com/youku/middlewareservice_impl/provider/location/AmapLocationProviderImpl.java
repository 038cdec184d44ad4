/*
 * Declares the map location provider; startLocate accepts a callback, but its body does no work,
 * so this class never calls the callback.
 */
package com.youku.middlewareservice_impl.provider.location;

import middleware.service.provider.api.location.LocationProvider;

/**
 * 地图定位能力<br>
 */
public class AmapLocationProviderImpl implements LocationProvider {
    
    @Override
    public void startLocate(final Callback callback) {
    }
}
