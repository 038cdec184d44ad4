/*
 * Pairs a scene with a status; both are nullable and default to null.
 */
package com.mivano.databox.idl.model

class UpdateActivityRequest(var scene: String? = null, var status: String? = null)
