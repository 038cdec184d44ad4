// Stand-in for the GL stage (the native renderer): it renders nothing. A texture element is a stage node drawn from
// a texture; no native node is made for it.
package com.taobao.taopai.stage;

public abstract class TextureElement extends Element {
    private int textureTarget;
    private int textureId;
    private final float[] textureMatrix = new float[16];
    private boolean ready;

    @Override
    public long doInitialize() {
        return 0;
    }

    public void onAttachStage() {
    }

    public void onDetachStage() {
    }

    public void onTimeChanged(float currentTime) {
    }

    protected void setTexture(int target, int id, float[] matrix) {
        this.textureTarget = target;
        this.textureId = id;
        System.arraycopy(matrix, 0, this.textureMatrix, 0, this.textureMatrix.length);
    }

    protected void resetTexture() {
        this.textureTarget = 0;
        this.textureId = 0;
    }

    protected void setReadyState(boolean ready) {
        this.ready = ready;
    }
}
