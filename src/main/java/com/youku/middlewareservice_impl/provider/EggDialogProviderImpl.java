/*
 * Reports the egg dialog's availability and API name by reading EggDialogConfig directly. It keeps
 * no state of its own.
 */
package com.youku.middlewareservice_impl.provider;

import middleware.core.support.egg.EggDialogConfig;
import middleware.core.api.provider.EggDialogProvider;

public class EggDialogProviderImpl implements EggDialogProvider {


    @Override
    public boolean isAvailable() {
        return EggDialogConfig.isAvailable();
    }

    @Override
    public String getEggDialogApi() {
        return EggDialogConfig.API;
    }
}
