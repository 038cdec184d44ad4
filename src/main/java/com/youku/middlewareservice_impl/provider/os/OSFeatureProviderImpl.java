/*
 * Initialises the OS feature library when each instance is built; the interface's init method adds
 * no further work.
 */
package com.youku.middlewareservice_impl.provider.os;

import middleware.service.provider.api.os.OSFeatureProvider;

import com.youku.osfeature.OSFeature;

public class OSFeatureProviderImpl implements OSFeatureProvider {

    public OSFeatureProviderImpl() {
        // Initialisation happens at construction, so merely creating this provider runs
        // OSFeature.init().
        OSFeature.init();
    }

    @Override
    public void init(){
    }

}
