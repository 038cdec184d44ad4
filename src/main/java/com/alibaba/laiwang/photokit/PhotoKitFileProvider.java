/*
 * Subclasses the AndroidX FileProvider unchanged, giving the library its own provider class.
 */
package com.alibaba.laiwang.photokit;

import androidx.core.content.FileProvider;

public class PhotoKitFileProvider extends FileProvider {
}
