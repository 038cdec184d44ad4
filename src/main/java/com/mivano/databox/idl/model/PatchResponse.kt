/*
 * Wraps a nullable Dynamicdeploy that fastjson binds to the JSON key dynamicdeploy.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

class PatchResponse(@JSONField(name = "dynamicdeploy") var dynamicdeploy: Dynamicdeploy? = null)
