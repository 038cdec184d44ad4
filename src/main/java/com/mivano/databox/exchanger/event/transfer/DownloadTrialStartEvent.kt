/*
 * A class with no fields, so an instance signals by its type alone.
 */
package com.mivano.databox.exchanger.event.transfer

class DownloadTrialStartEvent
