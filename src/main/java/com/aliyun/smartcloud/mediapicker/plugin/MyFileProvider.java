/*
 * Subclasses the AndroidX FileProvider without adding any behavior of its own.
 */
package com.aliyun.smartcloud.mediapicker.plugin;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
