package io.legado.app.ui.book.read.page.entities

/** The state of reading aloud shown on the text being read: none, playing or paused. */
enum class TextReadAloud {
    NONE, PLAY, PAUSE
}
