/*
 * A shader filter that samples a second texture and an alpha uniform; the fragment shader source
 * is read from an asset at construction. onInit looks up the uniform locations and loads the
 * texture. beforeDraw binds that texture to unit 1 for each draw, afterDraw unbinds unit 1, and
 * onDestroy deletes the texture. The alpha uniform is pushed only from onOutputSizeChanged, and
 * only once the filter is initialized.
 */
package com.taobao.android.alimedia.alibeautyfilter;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLES20;

import java.io.IOException;
import java.nio.FloatBuffer;

import unnamed.AssetUtils;
import unnamed.ShaderFilter;
import unnamed.TextureUtils;

public class AliBeautyColorTableLightenFilter extends ShaderFilter {
    public int secondTextureLocation;
    /**
     * -1 means no texture was loaded, and beforeDraw then skips binding it.
     */
    public int textureId = -1;
    public Context context;
    public int alphaLocation;
    /**
     * Changing this reaches the shader only at the next onOutputSizeChanged after initialization.
     */
    public float alphaValue = 0.8f;
    public AliBeautyColorTableLightenFilter(Context context) throws IOException {
        super(context, "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 positionMatrix;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = positionMatrix * position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", readShaderSource(context.getAssets()));
        this.context = context;
    }

    private static String readShaderSource(AssetManager assetManager) {
        String shader = "";

        // If the read fails, the exception is swallowed and an empty shader source is passed to
        // the superclass.
        try {
            shader = AssetUtils.readText(assetManager, "taopai/alimedia/shader/" + "alibeautycolortable.glsl");
        } catch (IOException e) {
        }

        return shader;
    }

    @Override
    public void onDraw(int texture, FloatBuffer buffer) {
        super.onDraw(texture, buffer);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        float alpha = this.alphaValue;
        // alphaLocation is assigned in onInit, so before initialization there is no uniform
        // location to write.
        if(this.initialized) {
            setFloat(alphaLocation, alpha);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        this.secondTextureLocation = GLES20.glGetUniformLocation(this.program, "inputImageTexture2");
        this.alphaLocation = GLES20.glGetUniformLocation(this.program, "uniAlpha");
        AssetManager assets = context.getAssets();

        try {
            // If loading fails, textureId stays -1.
            this.textureId = TextureUtils.loadTexture(assets, "taopai/alimedia/texture/ali_white.png");
        } catch (Exception e) {

        }

    }

    @Override
    public void beforeDraw(FloatBuffer buffer) {
        if(this.textureId != -1) {
            // 33985 is GL_TEXTURE1 and 3553 is GL_TEXTURE_2D. The sampler uniform is set to 1 so
            // that it reads this unit.
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.textureId);
            GLES20.glUniform1i(this.secondTextureLocation, 1);
        }

    }

    @Override
    public void afterDraw() {
        // This unbinds unit 1 even when no texture was bound in beforeDraw.
        GLES20.glActiveTexture(33985);
        GLES20.glBindTexture(3553, 0);
    }

    @Override
    public void onDestroy() {
        TextureUtils.deleteTexture(this.textureId);
    }
}
