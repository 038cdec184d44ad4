/*
 * A payload holding one nullable Int, pageHashCode, which is stored without any check.
 */
package com.mivano.databox.exchanger.event.file

class BackupFolderOpenEvent(val pageHashCode: Int?)
