package com.mivano.databox.event.note

import java.io.Serializable

/**
 * 操作便签事件
 */
class OperationNoteEvent(val notesIds: List<String>, val operation: Int) : Serializable
