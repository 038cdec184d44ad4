/*
 * Names the film domain and its play action, the same text as under audio.
 */
package com.mivano.databox.navigation.constants

object FilmRoute {
    const val domain = "film"
    const val ACTION_PLAY = "play"
}
