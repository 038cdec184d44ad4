package com.alibaba.core

/**
 * Exception for corrupted image
 * @param message
 */
class CorruptedImageException(message : String = "" ) : Exception(message)
