package com.mivano.databox.intelligent.recent.holder

import com.mivano.databox.filepages.document.adapter.holder.ListAudioViewHolder

/**
 * Binds a row of the recent-listening page: an audio row whose second line tells how much of it
 * was listened to.
 */
internal class RecentListeningViewHolder : ListAudioViewHolder()
