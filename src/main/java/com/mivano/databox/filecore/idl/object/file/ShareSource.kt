package com.mivano.databox.filecore.idl.`object`.file

/**
 * Constant names are PascalCase, so valueOf needs that exact casing.
 */
enum class ShareSource {
    Scheme,     // 从零散的scheme跳入
    Clipboard,  // 从剪切板跳入
    Subscription,   // 从订阅号跳入
    LuckyBottle, // 从一瓶事福跳入
}
