/*
 * Builds and drives a GL pipeline that takes an input texture, runs it through an OES input stage,
 * beauty, face-landmark and optional color-table stages, and draws the result to a texture or
 * framebuffer given by the caller. The constructor wires the processors into a ProcessorChain
 * whose order depends on flags. It also creates anonymous control objects that store input
 * texture, size, face data and effect settings into shared fields. setup initializes and sizes
 * every filter and the renderer; render then copies those fields into one reused TextureFrame,
 * runs the chain and reads the single tail's result. The engine is its own Composition.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.AsyncTask;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taobao.android.alimedia.alibeautyfilter.ALiBeautyGroupFilter;
import com.taobao.android.alimedia.alibeautyfilter.AliBeautyColorTableLightenFilter;
import com.taobao.android.alimedia.filter.AMColorTableGroupFilter;
import com.taobao.android.face3d.FaceDataLayout;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Objects;

import unnamed.BilateralFilter;
import unnamed.ColorTableControl;
import unnamed.Face3dFilter;
import unnamed.Face3dGroupFilter;
import unnamed.Composition;
import unnamed.Compositor;
import unnamed.FaceControl;
import unnamed.Control;
import unnamed.BeautyControl;
import unnamed.TextureInputControl;
import unnamed.OesInputFilter;
import unnamed.GlFilter;
import unnamed.GlProcessor;
import unnamed.ProcessorChain;
import unnamed.TextureFrame;
import unnamed.RenderContext;
import unnamed.FaceDataBuffer;
import unnamed.AssetCopyTask;
import unnamed.TextureRenderer;
import unnamed.FaceDataUtils;

public class DefaultEngine implements Compositor, Composition {

    /**
     * Flag bits: 1 is passed to RenderContext as noAllocateTextureId, 2 puts the OES processor at
     * the head of the chain, 4 adds the color-table filter.
     */
    public static class EngineOptions {
        public Context context;
        public int flags;
    }

    /**
     * Written by textureListener.setInputTexture and read by render on its next call.
     */
    public int textureId;
    public int textureTarget;

    public float[] transformMatrix;
    /**
     * Set by setInputSize; render skips the output draw while width is zero or less.
     */
    public int width;
    public int height;
    /**
     * Normalized x,y pairs for every face from setFaceData, or null when no face was reported.
     */
    public float[] landmarks;
    public FaceDataBuffer<FaceDataLayout> faceData;

    public final FloatBuffer vertexBuffer;

    public final RenderContext glContext;
    public final AMOesProcessor oesProcessor;
    public final AMBeautyProcessor beautyProcessor;
    public final AMBeautyProcessor faceBeautyProcessor;
    public final AMFilterProcessor filterProcessor;

    public final TextureRenderer renderer;
    /**
     * Built once in the constructor; render holds its lock while the chain runs.
     */
    public final ProcessorChain<TextureFrame, TextureFrame> filterChain;
    @Nullable
    public final AMColorTableGroupFilter lutFilter;
    public final ALiBeautyGroupFilter beautyGroupFilter;
    public final Face3dGroupFilter landmarkFilter;

    public final TextureInputControl textureListener;
    public final ColorTableControl lutControl;
    public final BeautyControl beautyControl;
    public final FaceControl faceControl;

    /**
     * Maps a control interface to its instance. ColorTableControl is returned only when the
     * color-table filter exists, and any other type yields null.
     */
    @Override
    public <T extends Control> T getControl(Class<T> type) {
        if (TextureInputControl.class == type) {
            return (T) textureListener;
        }
        if (FaceControl.class == type) {
            return (T) faceControl;
        }
        if (BeautyControl.class == type) {
            return (T) beautyControl;
        }
        if (ColorTableControl.class == type && lutFilter != null) {
            return (T) lutControl;
        }
        return null;
    }

    @Override
    public Composition getComposition() {

        return this;
    }

    /**
     * Every filter is initialized before it is resized. The OES filters are set up even when flag
     * bit 2 leaves the OES processor out of the chain.
     */
    @Override
    public void setup(int width, int height) {
        for (GlFilter filter: filterProcessor.filters) {
            filter.initialize();
        }
        for (GlFilter filter: filterProcessor.filters) {
            filter.resize(width, height);
        }

        for (GlFilter filter: oesProcessor.filters) {
            filter.initialize();
        }
        for (GlFilter filter: oesProcessor.filters) {
            filter.resize(width, height);
        }

        beautyProcessor.initialize();
        beautyProcessor.resize(width, height);

        faceBeautyProcessor.initialize();
        faceBeautyProcessor.resize(width, height);

        renderer.initialize();
        renderer.resize(width, height);
    }

    public final TextureFrame frame;

    @Override
    public void render(int texture, int target) {

        // Fields are read once into locals so the rest of the call uses the same values.
        final int textureId = this.textureId;
        final int textureTarget = this.textureTarget;
        final FloatBuffer vertexBuffer = this.vertexBuffer;
        final int width = this.width;
        final int height = this.height;
        final float[] transformMatrix = this.transformMatrix;

        // The same frame object is reused on every call, so any field not set here keeps its
        // previous value.
        final TextureFrame frame = this.frame;
        frame.height = height;
        frame.width = width;
        frame.vertices = vertexBuffer;
        frame.texture = textureId;
        frame.matrix = transformMatrix;
        frame.landmarks = landmarks;
        // For a target that is neither OES nor 2D, isTexture2d keeps its value from the previous
        // call; AMOesProcessor acts only when it is false.
        if (textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            frame.isTexture2d = false;
        } else if (textureTarget == GLES20.GL_TEXTURE_2D) {
            frame.isTexture2d = true;
        }

        // run the chain from its head, then take the output of its single tail
        final TextureFrame[] inputs = {frame};
        final TextureFrame result;
        // The lock on the chain stops two renders from running it at once, and the tail's result
        // is read under the tail's own lock.
        synchronized (this.filterChain) {
            this.filterChain.builder.head.execute(this.glContext, inputs);
            final GlProcessor tail = this.filterChain.builder.tails[0];
            synchronized (tail) {
                result = (TextureFrame) tail.result;
            }
        }

        final TextureRenderer renderer = this.renderer;
        if (renderer != null && width > 0) {
            // With a 2D target the renderer draws into that texture and the result is repointed to
            // it. With GL_FRAMEBUFFER it draws into that framebuffer, and the result keeps the
            // chain's texture. Other targets draw nothing.
            if (target == GLES20.GL_TEXTURE_2D) {
                renderer.setOutputTexture(texture);
                renderer.draw(result.texture, vertexBuffer);
                result.texture = texture;
            } else if (target == GLES20.GL_FRAMEBUFFER) {
                renderer.setOutputFramebuffer(texture);
                renderer.draw(result.texture, vertexBuffer);
            }
        }
    }

    @Override
    public void release() {
        // Releases the chain from its head with the current nanosecond time, then destroys the
        // renderer.
        this.filterChain.builder.head.release(System.nanoTime());
        this.renderer.destroy();
    }

    public DefaultEngine(Context context) {
        // Flags 2: OES processor first, no color table, bit 1 clear.
        this(context, 2);
    }

    public DefaultEngine(Context context, int flags) {
        EngineOptions options = new EngineOptions();
        options.context = context;
        options.flags = flags;

        this.frame = new TextureFrame();

        // Stores the caller's texture, target, matrix and size into the engine fields that render
        // reads on its next call.
        this.textureListener = new TextureInputControl() {
            @Override
            public void setInputTexture(int textureId, int textureTarget, @Nullable float[] transformMatrix) {
                DefaultEngine.this.textureId = textureId;
                DefaultEngine.this.textureTarget = textureTarget;
                DefaultEngine.this.transformMatrix = transformMatrix;
            }

            @Override
            public void setInputSize(int width, int height) {
                DefaultEngine.this.width = width;
                DefaultEngine.this.height = height;
            }
        };

        this.lutControl = new ColorTableControl() {
            // Last requested path; asking for the same path again, null included, returns early
            // without decoding.
            public String currentPath;

            @Override
            public void setColorTablePath(String path) {
                if (Objects.equals(this.currentPath, path)) {
                    return;
                }
                // The path is remembered even when there is no color-table filter, so a later call
                // with it is skipped.
                this.currentPath = path;
                final AMColorTableGroupFilter lutFilter = DefaultEngine.this.lutFilter;
                if (lutFilter != null) {
                    // Decodes with the filter's own options; a failed decode gives null, which is
                    // passed on to setColorTable.
                    Bitmap colorBmp = BitmapFactory.decodeFile(path, lutFilter.decodeOptions);
                    lutFilter.setColorTable(colorBmp);
                }
            }
            @Override
            public void setEnabled(boolean enabled) {
                final AMFilterProcessor filterProcessor = DefaultEngine.this.filterProcessor;
                if (filterProcessor != null) {
                    filterProcessor.enabled = enabled;
                }
            }
        };

        this.beautyControl = new BeautyControl() {
            @Override
            public void setParameters(float[] value) {

                final ALiBeautyGroupFilter beautyGroupFilter = DefaultEngine.this.beautyGroupFilter;

                if (beautyGroupFilter != null && value != null) {
                    float whiten = value[0];

                    final AliBeautyColorTableLightenFilter colorTableFilter = beautyGroupFilter.colorTableFilter;
                    if (colorTableFilter != null) {
                        colorTableFilter.alpha = whiten;
                        if (colorTableFilter.initialized) {
                            colorTableFilter.setFloat(colorTableFilter.alphaLocation, whiten);
                        }
                    }

                    float blemish = value[1];

                    final BilateralFilter bilateralFilter = beautyGroupFilter.bilateralFilter;
                    if (bilateralFilter != null) {
                        bilateralFilter.smoothLevel = blemish;
                        if (bilateralFilter.initialized) {
                            bilateralFilter.setFloat(bilateralFilter.smoothLevelLocation, blemish);
                        }
                    }
                }
            }

            @Override
            public void setEnabled(boolean enabled) {
                final AMBeautyProcessor processor = DefaultEngine.this.beautyProcessor;
                if (processor != null) {
                    processor.enabled = enabled;
                }
            }
        };

        this.faceControl = new FaceControl() {

            @Override
            public void setFaceParameters(float[] landmark) {
                final Face3dGroupFilter landmarkFilter = DefaultEngine.this.landmarkFilter;

                if (landmarkFilter != null) {
                    final Face3dFilter filter = landmarkFilter.faceFilter;
                    if (filter != null) {
                        filter.setFaceParameters(landmark);
                    }
                }
            }

            @Override
            public void setFaceData(int width, int height, FaceDataBuffer<FaceDataLayout> data) {

                // The raw buffer is kept as given; the landmarks below are a derived copy.
                DefaultEngine.this.faceData = data;

                // 106 points per face, each an x and a y, so 212 floats per face.
                final int FACE_LANDMARK_SIZE = 106 * 2;
                float[] landmarks = DefaultEngine.this.landmarks;

                final int faces = data.count;
                if (faces == 0) {
                    landmarks = null;
                } else {
                    final int landmarkSizeRequired = faces * FACE_LANDMARK_SIZE;
                    // The array is reused when its length already matches; two faces, for example,
                    // need 424 floats.
                    if (landmarks == null || landmarks.length != landmarkSizeRequired) {
                        landmarks = new float[landmarkSizeRequired];
                    }

                    for (int i = 0; i < faces; i += 1) {
                        FaceDataUtils.copyLandmarks(data, i, landmarks, i * FACE_LANDMARK_SIZE, FACE_LANDMARK_SIZE);
                    }

                    // normalize to [0, 1] and flip the y axis
                    for (int i = 0; i < landmarks.length; i += 2) {
                        landmarks[i + 0] /= width;
                        landmarks[i + 1] = 1 - landmarks[i + 1] / height;
                    }
                }

                // Stored for render, which hands it to the face stage through the frame.
                DefaultEngine.this.landmarks = landmarks;
            }

            @Override
            public void setEnabled(boolean enabled) {
                final AMBeautyProcessor processor = DefaultEngine.this.faceBeautyProcessor;
                if (processor != null) {
                    processor.enabled = enabled;
                }
            }
        };


        flags = options.flags;
        context = options.context;

        final File modelDir;

        final boolean noAllocateTextureId = (flags & 1) != 0;
        final boolean oesFirst = (flags & 2) != 0;
        final boolean useColorTable = (flags & 4) != 0;

        {
            // Looks for an existing taopai/face3d directory in the external cache dirs first, then
            // in the internal cache dir. If none exists, it picks the first external cache dir, or
            // the internal one when there are no external dirs.
            final File filesDirs[] = ContextCompat.getExternalCacheDirs(context);
            final File filesDir = context.getCacheDir();
            final File cache;

            File dir = null;
            if (filesDirs != null) {
                for (File f: filesDirs) {
                    f = new File(f, "taopai/face3d");
                    if (f.exists()) {
                        dir = f;
                        break;
                    }
                }
            }

            if (dir == null) {
                dir = new File(filesDir, "taopai/face3d");
                if (!dir.exists()) {
                    dir = null;
                }

                if (dir == null) {
                    if (filesDirs != null && filesDirs.length > 0) {
                        dir = new File(filesDirs[0], "taopai/face3d");
                    } else {
                        dir = new File(filesDir, "taopai/face3d");
                    }
                }
            }

            cache = dir;

            // A missing model directory is filled by copying the taopai/face3d assets on a
            // background pool thread, with a .tmp directory beside the target also given to the
            // task. Construction does not wait for this copy to finish.
            if (!cache.exists()) {
                AssetManager am = context.getAssets();
                Runnable target = new AssetCopyTask(am, "taopai/face3d", cache, new File(cache.getParentFile(), ".tmp"));
                AsyncTask.THREAD_POOL_EXECUTOR.execute(target);
            }

            modelDir = cache;
        }

        this.glContext = new RenderContext(noAllocateTextureId);

        this.beautyProcessor = new AMBeautyProcessor(context);
        this.faceBeautyProcessor = new AMBeautyProcessor(context);
        this.filterProcessor = new AMFilterProcessor(context);
        this.oesProcessor = new AMOesProcessor(context);


        //OES-filter
        {
            final OesInputFilter filter = new OesInputFilter();

            this.oesProcessor.filters.add(filter);
        }

        //Beautify-filter
        {
            final ALiBeautyGroupFilter filter = new ALiBeautyGroupFilter(context);

            this.beautyGroupFilter = filter;
            this.beautyProcessor.filters.add(filter);
        }
        {
            // Gets modelDir even while the asset copy above may still be running.
            final Face3dGroupFilter filter = new Face3dGroupFilter(modelDir);

            this.landmarkFilter = filter;
            this.faceBeautyProcessor.filters.add(filter);
        }

        this.renderer = new TextureRenderer();

        // setup filter-chain
        {
            ProcessorChain.Builder<TextureFrame, TextureFrame> chain;

            // With bit 2 the chain runs OES, beauty, face and then filter; without it the OES
            // processor is left out of the chain.
            if (oesFirst) {
                chain = new ProcessorChain.Builder<>(this.oesProcessor);

                chain.append(this.beautyProcessor);

                chain.append(this.faceBeautyProcessor);
            } else {
                chain = new ProcessorChain.Builder<>(this.beautyProcessor);

                chain.append(this.faceBeautyProcessor);
            }

            //lut-filter
            chain.append(this.filterProcessor);

            // render reads only tails[0], so the chain must end in exactly one processor with no
            // children; otherwise construction throws.
            final GlProcessor[] tails = chain.tails;
            if (tails.length > 1) {
                throw new RuntimeException("Chain has more than one tails!");
            }
            if (tails[0].children.size() > 0) {
                throw new RuntimeException("Chain's tail cannot have children!");
            }

            this.filterChain = new ProcessorChain<>(chain);
        }

        // Four vertices of five floats each (x, y, z, u, v), so 4 × 5 × 4 bytes = 80, which is 5 *
        // 4 * 4. The position is reset so reads start at the first vertex.
        FloatBuffer vertexBuffer = ByteBuffer
            .allocateDirect(5 * 4 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(new float[] {
                -1, 1, 0, 0, 1, //top-left
                -1, -1, 0, 0, 0, //bottom-left
                1, 1, 0, 1, 1, //top-right
                1, -1, 0, 1, 0, //bottom-right
            });
        ((Buffer) vertexBuffer).position(0);
        this.vertexBuffer = vertexBuffer;

        // Without bit 4, lutFilter stays null, the filter processor has no filters and passes
        // frames through, and getControl returns no ColorTableControl.
        this.lutFilter = useColorTable ? new AMColorTableGroupFilter(context) : null;

        if (useColorTable && this.lutFilter != null) {
            final AMColorTableGroupFilter filter = this.lutFilter;
            this.filterProcessor.filters.add(filter);
        }
    }
}
