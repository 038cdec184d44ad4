package com.mivano.databox.event.note

import java.io.Serializable

/**
 * 刷新便签列表事件
 */
class RefreshNoteEvent : Serializable
