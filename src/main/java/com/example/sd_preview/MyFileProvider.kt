/*
 * Extends the AndroidX FileProvider unchanged, inheriting all of its behavior.
 */
package com.example.sd_preview

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider() {}
