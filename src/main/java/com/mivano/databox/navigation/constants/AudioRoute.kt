package com.mivano.databox.navigation.constants

object AudioRoute {
    const val domain = "audio"
    /**
     * Same string as FilmRoute.ACTION_PLAY; only the domain tells them apart.
     */
    const val ACTION_PLAY = "play"
}
