/*
 * Bridges Glide to the app's GlideModuleWithHeaders. Glide's option, component and manifest calls
 * are forwarded to that module, no modules are excluded, and request managers are created through
 * GlideRequests' constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.databox.glide.GlideModuleWithHeaders;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes from the app's @GlideModule: Glide finds this class by
 * name, applies the module, and builds GlideRequests as its request managers.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModuleWithHeaders appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context is not needed to build the module.
        appGlideModule = new GlideModuleWithHeaders();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whatever the module returns decides whether Glide also reads modules declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A constructor reference serves as the factory, so each request manager Glide builds is a
        // GlideRequests.
        return GlideRequests::new;
    }
}
