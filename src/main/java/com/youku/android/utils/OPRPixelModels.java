package com.youku.android.utils;

/**
 * Where the PixelAI segmentation model lies: the directory of its files and the model's name.
 */
public class OPRPixelModels {
    public String resourcePath;
    public String modelName;
}
