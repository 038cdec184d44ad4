/*
 * Releases a preloaded image, identified by a long handle, by passing that handle straight to
 * YKPreRenderImage.
 */
package com.youku.middlewareservice_impl.provider.lightwidget;

import middleware.service.provider.api.lightwidget.LightWidgetProvider;

import com.youku.light.image.YKPreRenderImage;

public class LightWidgetProviderImpl implements LightWidgetProvider {
    @Override
    public void releasePreloadImage(long usr) {
        YKPreRenderImage.releasePreloadImage(usr);
    }
}
