/*
 * PHAActivity with nothing of its own; launch starts it when showPageMode is "fullscreen".
 */
package com.mivano.databox.pha

class TransparentPHAActivity : PHAActivity()
