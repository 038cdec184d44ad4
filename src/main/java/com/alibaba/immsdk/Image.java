/*
 * Describes a raw image by its width and height in pixels, its channel count and a byte buffer of
 * its contents. Nothing here checks that the buffer length equals width times height times
 * channels, so callers must keep those values consistent.
 */
package com.alibaba.immsdk;

/**
 * 图片的基本信息
 *
 */
public final class Image {
    /**
     * 图片宽度，单位是像素
     */
    final int mWidth;
    /**
     * 图片高度，单位是像素
     */
    final int mHeight;
    /**
     * 图片通道数
     */
    final int mChannels;
    /**
     * 以字节数组形式存储的图片内容
     */
    final byte[] mBuffer;

    public Image(int width, int height, int channels, byte[] buffer) {
        this.mWidth = width;
        this.mHeight = height;
        this.mChannels = channels;
        this.mBuffer = buffer;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getChannels() {
        return mChannels;
    }

    public byte[] getBuffer() {
        return mBuffer;
    }

    @Override
    public String toString() {
        // A byte array prints as its type and identity hash, not as its contents.
        return "Image{" +
                "mWidth=" + mWidth +
                ",mHeight=" + mHeight +
                ",mChannels=" + mChannels +
                ",mBuffer=" + mBuffer +
                "}";
    }
}
