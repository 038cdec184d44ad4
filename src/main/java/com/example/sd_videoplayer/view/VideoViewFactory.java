package com.example.sd_videoplayer.view;

import android.content.Context;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Makes the native video view for each Flutter video player view, with the view's creation args.
 */
public class VideoViewFactory extends PlatformViewFactory {

    private final PluginRegistry.Registrar registrar;

    public VideoViewFactory(PluginRegistry.Registrar registrar) {
        super(StandardMessageCodec.INSTANCE);
        this.registrar = registrar;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new VideoView(registrar, viewId, args);
    }
}
