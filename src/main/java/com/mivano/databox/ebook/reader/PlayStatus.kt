package com.mivano.databox.ebook.reader

/**
 * The read-aloud state of a chapter: where speech stopped, and the chapter to go on with if any;
 * or the sentence being spoken or paused, from chapterPos to chapterTextPos.
 */
sealed class PlayStatus {
    abstract val chapterIndex: Int
    abstract val chapterTitle: String
    abstract val chapterPos: Int

    data class Stop(
        override val chapterIndex: Int,
        override val chapterTitle: String,
        override val chapterPos: Int,
        val targetChapterIndex: Int? = null
    ) : PlayStatus()

    data class Play(
        override val chapterIndex: Int,
        override val chapterTitle: String,
        override val chapterPos: Int,
        val chapterTextPos: Int
    ) : PlayStatus()

    data class Pause(
        override val chapterIndex: Int,
        override val chapterTitle: String,
        override val chapterPos: Int,
        val chapterTextPos: Int
    ) : PlayStatus()
}

/**
 * A read-aloud state as posted on the "aloud_state" event, with the chapter position of the last
 * span spoken.
 */
data class PlayAloudStatus(
    val playStatus: PlayStatus,
    val lastAloudSpanChapterPos: Int?
)

/**
 * One sentence queued for reading aloud: its text and its start and end in the chapter.
 */
data class PlayTTSProgress(
    val chapterIndex: Int,
    val chapterPosStart: Int,
    val chapterPosEnd: Int,
    val text: String
)
