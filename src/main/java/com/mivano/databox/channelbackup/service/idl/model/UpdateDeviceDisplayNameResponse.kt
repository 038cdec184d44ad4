/*
 * Empty Serializable response type with no fields to read.
 */
package com.mivano.databox.channelbackup.service.idl.model

import java.io.Serializable

class UpdateDeviceDisplayNameResponse: Serializable
