/*
 * Applies a 9-tap blur in two GPU passes, horizontal then vertical, only to pixels within a given
 * radius of a center point, and leaves pixels outside it unchanged. Both passes run the same
 * shader pair and differ only in their texel-offset uniforms. Setters store values in the public
 * fields and queue GL work with runOnDraw, so uniforms are written on the GL thread just before
 * the next draw. Whole colour comes from the weighted samples inside the radius, while alpha
 * always comes from the unblurred texel.
 */
package com.mivano.databox.imageedit.editimage2.blur;

import android.opengl.GLES20;
import android.util.Log;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoPassTextureSamplingFilter;

public class CircularBlurFilter extends GPUImageTwoPassTextureSamplingFilter {

    /**
     * Scales the step between neighbouring samples; both offset-ratio getters return it, so
     * horizontal and vertical spread stay equal.
     */
    public float blurSize;
    /**
     * Holds x then y in texture coordinates (0 to 1); setCenter writes into this same array rather
     * than replacing it.
     */
    public float[] center;
    /**
     * Compared in the shader's -1..1 space, which spans twice the texture range, so the default
     * 0.3 covers texels up to 0.15 texture units from the center.
     */
    public float radius;

    public CircularBlurFilter() {
        this(1.0f, 0.5f, 0.5f, 0.3f);
    }

    public CircularBlurFilter(float blurSize, float centerX, float centerY, float radius) {
        // Passing the same vertex and fragment shaders twice builds the two passes;
        // initTexelOffsets later makes one horizontal and one vertical.
        super(VERTEX_SHADER, FRAGMENT_SHADER, VERTEX_SHADER, FRAGMENT_SHADER);

        this.blurSize = blurSize;
        this.center = new float[]{centerX, centerY};
        this.radius = radius;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-applies the stored values now that the programs are linked; each setter queues its GL
        // calls, so they run before the first draw.
        setBlurSize(blurSize);
        setCenter(center[0], center[1]);
        setRadius(radius);
    }

    @Override
    public float getVerticalTexelOffsetRatio() {
        return blurSize;
    }

    @Override
    public float getHorizontalTexelOffsetRatio() {
        return blurSize;
    }

    public void setBlurSize(final float blurSize) {
        this.blurSize = blurSize;
        // GL calls must run on the GL thread. The runnable reads the fields when it runs, so the
        // last value set before a draw wins.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                initTexelOffsets();
            }
        });
    }

    public void setCenter(float x, float y) {
        this.center[0] = x;
        this.center[1] = y;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                setUniformsForProgram();
            }
        });
    }

    public void setRadius(float radius) {
        this.radius = radius;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                setUniformsForProgram();
            }
        });
    }

    public final void setUniformsForProgram() {
        // Uniforms can only be written to a linked program; a zero id means initialization has not
        // happened yet.
        if (getProgram() != 0) {
            // Each pass has its own program and uniform storage, so center and radius are written
            // to both. glUseProgram must come first because glUniform acts on the current program.
            for (GPUImageFilter filter : getFilters()) {
                GLES20.glUseProgram(filter.getProgram());
                int centerLocation = GLES20.glGetUniformLocation(filter.getProgram(), "center");
                int radiusLocation = GLES20.glGetUniformLocation(filter.getProgram(), "radius");

                GLES20.glUniform2f(centerLocation, center[0], center[1]);
                GLES20.glUniform1f(radiusLocation, radius);
            }
        } else {
            Log.e("CircularBlurFilter", "Program is not initialized");
        }
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // Offsets are fractions of the output size, so they must be recomputed whenever it
        // changes.
        initTexelOffsets();
    }

    @Override
    public void initTexelOffsets() {
        final float horizontalOffset = getHorizontalTexelOffsetRatio();
        final GPUImageFilter horizontalFilter = getFilters().get(0);
        int widthOffsetLocation = GLES20.glGetUniformLocation(horizontalFilter.getProgram(), "texelWidthOffset");
        int heightOffsetLocation = GLES20.glGetUniformLocation(horizontalFilter.getProgram(), "texelHeightOffset");
        // Converts the ratio from pixels to texture units. With blurSize 1.0 and width 1000 the
        // offset is 0.001, so the nine samples sit 4 texels either side of the pixel.
        setUniformValue(horizontalFilter, widthOffsetLocation, horizontalOffset / (float) this.getOutputWidth());
        // A zero vertical component keeps the first pass sampling along a row only.
        setUniformValue(horizontalFilter, heightOffsetLocation, 0.0f);

        final float verticalOffset = getVerticalTexelOffsetRatio();
        // The second filter blurs the first pass's output along columns, completing a separable
        // blur.
        final GPUImageFilter verticalFilter = getFilters().get(1);
        int verticalWidthOffsetLocation = GLES20.glGetUniformLocation(verticalFilter.getProgram(), "texelWidthOffset");
        int verticalHeightOffsetLocation = GLES20.glGetUniformLocation(verticalFilter.getProgram(), "texelHeightOffset");
        setUniformValue(verticalFilter, verticalWidthOffsetLocation, 0.0f);
        setUniformValue(verticalFilter, verticalHeightOffsetLocation, verticalOffset / (float) this.getOutputHeight());
    }

    public final void setUniformValue(GPUImageFilter filter, int uniformLocation, final float value) {
        // glGetUniformLocation returns -1 for a uniform the program does not actively use, so
        // those uniforms are skipped.
        if (uniformLocation >= 0) {
            GLES20.glUseProgram(filter.getProgram());
            GLES20.glUniform1f(uniformLocation, value);
        }
    }

    /**
     * Maps the vertex and center to -1..1 with y flipped and passes their distance on to the
     * fragment shader. It also precomputes nine sample coordinates at multipliers -4 to +4 times
     * the single-step offset. For example, vertex (0,0) and center (0.5,0.5) give a distance of
     * about 1.41.
     */
    public static final String VERTEX_SHADER  = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "\n" +
            "const int GAUSSIAN_SAMPLES = 9;\n" +
            "\n" +
            "uniform float texelWidthOffset;\n" +
            "uniform float texelHeightOffset;\n" +
            "uniform vec2 center;\n" +
            "uniform float radius;\n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
            "varying float distanceFromCenter;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "\n" +
            "    // 计算当前像素到中心点的距离\n" +
            "    vec2 currentPos = (inputTextureCoordinate.xy * 2.0 - 1.0) * vec2(1.0, -1.0);\n" +
            "    vec2 centerPos = (center * 2.0 - 1.0) * vec2(1.0, -1.0);\n" +
            "    distanceFromCenter = length(currentPos - centerPos);\n" +
            "\n" +
            "    // 计算模糊步长\n" +
            "    int multiplier = 0;\n" +
            "    vec2 blurStep;\n" +
            "    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
            "\n" +
            "    for (int i = 0; i < GAUSSIAN_SAMPLES; i++)\n" +
            "    {\n" +
            "        multiplier = (i - ((GAUSSIAN_SAMPLES - 1) / 2));\n" +
            "        blurStep = float(multiplier) * singleStepOffset;\n" +
            "        blurCoordinates[i] = inputTextureCoordinate.xy + blurStep;\n" +
            "    }\n" +
            "}\n";

    /**
     * The nine weights add up to 1.00.
     */
    public static final String FRAGMENT_SHADER  = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float radius;\n" +
            "\n" +
            "const lowp int GAUSSIAN_SAMPLES = 9;\n" +
            "\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
            "varying highp float distanceFromCenter;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec3 sum = vec3(0.0);\n" +
            "    lowp vec4 fragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\n" +
            "    // 超出半径时输出原图\n" +
            "    if (distanceFromCenter > radius) {\n" +
            "        gl_FragColor = fragColor; // 如果超出半径，显示原图\n" +
            "    } else {\n" +
            "        // 计算模糊\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[0]).rgb * 0.05;\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[1]).rgb * 0.09;\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[2]).rgb * 0.12;\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[3]).rgb * 0.15;\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[4]).rgb * 0.18;\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[5]).rgb * 0.15;\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[6]).rgb * 0.12;\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[7]).rgb * 0.09;\n" +
            "        sum += texture2D(inputImageTexture, blurCoordinates[8]).rgb * 0.05;\n" +
            "\n" +
            "        // 输出最终颜色\n" +
            "        gl_FragColor = vec4(sum, fragColor.a);\n" +
            "    }\n" +
            "}\n";
}
