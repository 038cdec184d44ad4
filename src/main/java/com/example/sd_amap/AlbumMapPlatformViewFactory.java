package com.example.sd_amap;

import android.content.Context;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Makes the album map view for each platform view Flutter asks for; the creation args are the
 * albums to place.
 */
public class AlbumMapPlatformViewFactory extends PlatformViewFactory {
    private final PluginRegistry.Registrar registrar;
    private final MapEventHandler mapEventHandler;

    public AlbumMapPlatformViewFactory(PluginRegistry.Registrar registrar, MapEventHandler mapEventHandler) {
        super(StandardMessageCodec.INSTANCE);
        this.registrar = registrar;
        this.mapEventHandler = mapEventHandler;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new AlbumMapView(context, viewId, args, registrar, mapEventHandler);
    }
}
