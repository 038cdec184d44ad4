/*
 * Static entry points for a session. A class initializer loads the engine module, and the
 * bootstrap overloads fill in default arguments before creating a DefaultSessionBootstrap. Factory
 * methods create camera, composition and document-drawing clients. newParserConfig builds a
 * fastjson ParserConfig that maps interface types to implementation types and converts string
 * values into interpolation, color, string and text-transform objects.
 */
package com.taobao.taopai.business.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.alibaba.fastjson.parser.ParserConfig;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.engine.EngineModule;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.Trackers;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;
import com.taobao.tixel.dom.nle.impl.AbstractTrack;
import com.taobao.tixel.dom.nle.impl.DefaultTimeRangeTimeEdit;
import com.taobao.tixel.dom.nle.impl.DefaultTixelDocument;
import com.taobao.tixel.dom.text.TextTransform;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.nle.DefaultProject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import unnamed.CameraApi;
import unnamed.CameraCharacteristicsUtils;
import unnamed.ColorValue;
import unnamed.CompositionApi;
import unnamed.ConfigSource;
import unnamed.Converter;
import unnamed.ConverterDeserializer;
import unnamed.DefaultCompositionClient;
import unnamed.Drawing2D;
import unnamed.DocumentDrawableApi;
import unnamed.DocumentDrawableImpl;
import unnamed.FontRegistry;
import unnamed.FontRegistryImpl;
import unnamed.ImageDescriptionConsumer;
import unnamed.ImplTypeDeserializer;
import unnamed.Interpolation;
import unnamed.InterpolationType;
import unnamed.MapFontRegistry;
import unnamed.RangeTimeEdit;
import unnamed.ReferenceResolver;
import unnamed.StringValue;

public class Sessions {
    /**
     * Process-wide configuration used by bootstrap when no ConfigSource is passed; it must be
     * assigned before bootstrapping to take effect.
     */
    public static ConfigSource sConfiguration;

    static {
        // Runs once, before any static method here executes. initialize() is offered for explicit
        // setup through the throwing variant.
        EngineModule.initializeNoThrow();
    }

    public static SessionBootstrap bootstrap(@NonNull Activity activity, @Nullable Bundle savedInstanceState)
    {
        // The launch Intent is read from the activity itself.
        return bootstrap(activity, activity.getIntent(), savedInstanceState);
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    public static void fillSessionData(Intent input, Project project)
    {
        DefaultSessionClient.fillSessionData(input, project);
    }

    /**
     * explicitly initialize all static modules
     */
    public static void initialize()
    {
        EngineModule.initialize();
    }

    public static CameraApi newCameraClient(Context p, CameraApi.CameraClientListener callback)
    {
        return newCameraClient(p, callback, false);
    }

    public static CameraApi newCameraClient(Context p, CameraApi.CameraClientListener callback, boolean disableCamera2)
    {
        // On the "ailabs_s1" board, Camera2 is turned off whatever the caller passed.
        switch (Build.BOARD)
        {
            case "ailabs_s1":
                disableCamera2 = true;
                break;
        }

        // The client is handed a Handler on the main looper.
        Handler eventHandler = new Handler(Looper.getMainLooper());
        Tracker tracker = Trackers.TRACKER;
        // Given the client, this resolves a filter from its active camera characteristics and
        // reports through the shared tracker.
        ImageDescriptionConsumer<CameraApi> descriptionConsumer = client -> {
            CameraCharacteristicsUtils.resolveFilter(p, tracker, client.getActiveCameraCharacteristicSet());
        };

        CameraApi camera = new CameraClient(p, eventHandler, disableCamera2, descriptionConsumer);
        camera.setCallback(callback);
        return camera;
    }

    public static CompositionApi newCompositionClient(Context context)
    {
        MapFontRegistry fontRegistry = new MapFontRegistry(context, Trackers.TRACKER);
        return new DefaultCompositionClient(fontRegistry);
    }

    @Deprecated
    public static TixelDocument newDocument()
    {
        return new DefaultTixelDocument(null, null);
    }

    @Deprecated
    public static DocumentDrawableApi newDocumentDrawable()
    {
        return new DocumentDrawableImpl();
    }

    public static <T> T newInstance(Class<T> instanceType)
    {
        // Only RangeTimeEdit is supported; any other type returns null.
        if (RangeTimeEdit.class == instanceType) {
            return (T) new DefaultTimeRangeTimeEdit();
        }
        return null;
    }

    public static ParserConfig newParserConfig()
    {
        // JSON values declared as Track or Drawing2D are built as AbstractTrack or
        // AbstractDrawing2D.
        final Map<Type, Type> typeMap = new HashMap<>(3);
        typeMap.put(Track.class, AbstractTrack.class);
        typeMap.put(Drawing2D.class, AbstractDrawing2D.class);
        final ImplTypeDeserializer implTypeDeserializer = new ImplTypeDeserializer(typeMap);

        final Map<Type, Converter<?>> converterMap = new HashMap<>(4);
        // Every interpolation string, including unknown ones, maps to Interpolation.DEFAULT.
        converterMap.put(InterpolationType.class, value -> {
            final String mode = (String) value;
            switch (mode)
            {
            case "linear":
            default:
                return Interpolation.DEFAULT;
            }
        });
        converterMap.put(ColorValue.class, value -> {
            final String colorSpec = (String) value;
            // A spec that ReferenceResolver resolves keeps the reference, with black as the
            // placeholder color. Otherwise it is parsed as a literal color, so "#FF0000" becomes
            // opaque red, and a spec Color.parseColor cannot read makes it throw
            // IllegalArgumentException.
            final String ref = ReferenceResolver.resolve(colorSpec);
            if (null == ref) {
                return new ColorValue(null, Color.parseColor(colorSpec));
            }
            return new ColorValue(ref, Color.BLACK);
        });
        converterMap.put(StringValue.class, value -> {
            final String raw = (String) value;
            // A resolved reference is kept with a null value; a literal keeps the raw string with
            // a null reference.
            final String ref = ReferenceResolver.resolve(raw);
            if (null == ref) {
                return new StringValue<String>(null, raw);
            }
            return new StringValue<String>(ref, null);
        });
        converterMap.put(TextTransform.class, value -> {
            final String textTransform = (String) value;
            // Any string other than "uppercase" or "capitalize" maps to NONE.
            switch (textTransform)
            {
            case "uppercase":
                return TextTransform.UPPERCASE;
            case "capitalize":
                return TextTransform.CAPITALIZE;
            case "none":
            default:
                return TextTransform.NONE;
            }
        });
        final ConverterDeserializer converterDeserializer = new ConverterDeserializer(converterMap);

        final ParserConfig config = new ParserConfig();
        // Each mapped type is registered with the same deserializer instance, so an entry added to
        // typeMap or converterMap above is registered here without further code.
        for (final Type type : implTypeDeserializer.typeMap.keySet()) {
            config.putDeserializer(type, implTypeDeserializer);
        }
        for (final Map.Entry<Type, Converter<?>> entry : converterDeserializer.converterMap.entrySet()) {
            config.putDeserializer(entry.getKey(), converterDeserializer);
        }

        return config;
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    public static Project newProject()
    {
        return new DefaultProject(null);
    }

    public static SessionBootstrap bootstrap(
        @NonNull Context context,
        @NonNull Intent input,
        @Nullable Bundle restoreState)
    {
        return bootstrap(context, input, restoreState, null);
    }

    public static CameraApi newCameraClient(Context p)
    {
        return newCameraClient(p, null, false);
    }

    public static CameraApi newCameraClient(Context p, boolean disableCamera2)
    {
        return newCameraClient(p, null, disableCamera2);
    }

    public static DocumentDrawableApi newDocumentDrawable(Context context)
    {
        return new DocumentDrawableImpl();
    }

    public static DocumentDrawableApi newDocumentDrawable(Context context, @Nullable FontRegistry fontRegistry)
    {
        DocumentDrawableImpl drawable = new DocumentDrawableImpl();
        // The registry is cast to FontRegistryImpl, so only that implementation or null may be
        // passed.
        drawable.renderContext.fontRegistry = (FontRegistryImpl) fontRegistry;
        return drawable;
    }

    public static SessionBootstrap bootstrap(
        @NonNull Context context,
        @NonNull Intent input,
        @Nullable Bundle restoreState,
        @Nullable ConfigSource configSource)
    {
        return bootstrap(context, input, restoreState, configSource, null);
    }

    public static SessionBootstrap bootstrap(
        @NonNull Context context,
        @NonNull Intent input,
        @Nullable Bundle restoreState,
        @Nullable ConfigSource configSource,
        @Nullable Tracker tracker)
    {
        // Defaults are chosen in this order: the explicit configSource, then sConfiguration, then
        // a new OrangeSourceBase; the tracker falls back to Trackers.TRACKER.
        return new DefaultSessionBootstrap(context, input, restoreState,
            null != configSource ? configSource : null == sConfiguration ? new OrangeSourceBase() : sConfiguration,
            null != tracker ? tracker : Trackers.TRACKER);
    }
}
