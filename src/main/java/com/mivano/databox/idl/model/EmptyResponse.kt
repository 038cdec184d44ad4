package com.mivano.databox.idl.model

/**
 * 请求返回无需解析时的空响应
 */
class EmptyResponse
