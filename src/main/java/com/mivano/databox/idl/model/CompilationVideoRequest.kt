/*
 * A video request that adds a compilation name, serialized as the JSON field "name".
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

class CompilationVideoRequest(@JSONField(name = "name") var compilationName: String) : VideoRequest()
