package com.mivano.databox.localfilepages.base

/**
 * 本地文件处理的类型
 * 分为过滤类型、标记类型和不处理类型
 */
enum class LocalFileHandleType(val type: String) {
    /**
     * 进行过滤类型，将一些的文件过滤掉
     */
    FILTER("filter"),

    /**
     * 标记文件
     */
    MARK("mark"),

    /**
     * 不做过滤，也不做标记
     */
    NONE("none")
}
