/*
 * Picks a compositor for the running app, takes its composition and looks up the beauty, face and
 * texture-input controls from it. Any of these controls may be null if the composition does not
 * provide that type.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;

import com.taobao.taopai.engine.EngineModule;
import com.taobao.tixel.stage.android.LiveConfiguredCompositor;

import java.lang.ref.WeakReference;

import unnamed.Composition;
import unnamed.Compositor;
import unnamed.FaceControl;
import unnamed.BeautyControl;
import unnamed.TextureInputControl;

public final class AMProcessingEngine {
    public final Compositor engine;
    public final Composition composition;

    public final BeautyControl beautyControl;
    public final FaceControl faceControl;
    public final TextureInputControl textureControl;

    public AMProcessingEngine(Context context) {
        Compositor engine;
        try {
            final String packageName = context.getPackageName();
            switch (packageName) {
            default:
                engine = new DefaultEngine(context);
                break;
            // Only this one package name gets the engine module and the live compositor; every
            // other package uses DefaultEngine.
            case "com.taobao.live4anchor":
                EngineModule.initializeNoThrow();
                engine = new LiveConfiguredCompositor(context);
                break;
            }
            WeakReference<?> unused = new WeakReference<>(engine);
        } catch (Throwable ex) {
            engine = new DefaultEngine(context);
        }

        this.engine = engine;
        this.composition = this.engine.getComposition();

        // DefaultEngine returns null for control types it does not map.
        this.beautyControl = this.composition.getControl(BeautyControl.class);
        this.faceControl = this.composition.getControl(FaceControl.class);
        this.textureControl = this.composition.getControl(TextureInputControl.class);
    }
}
