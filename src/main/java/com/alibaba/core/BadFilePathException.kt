package com.alibaba.core

/**
 * Exception thrown when the file path is not valid
 * @param message
 */
class BadFilePathException(message : String = ""): Exception(message)
