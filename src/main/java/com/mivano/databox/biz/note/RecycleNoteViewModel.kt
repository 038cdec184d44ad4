package com.mivano.databox.biz.note

import com.mivano.common.log.TraceUtil
import com.mivano.databox.event.note.OperationNoteEvent
import com.mivano.databox.library.util.RxBusUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RecycleNoteViewModel : NoteListViewModel() {
    override fun initSubscribe() {
        subscription.addAll(
            RxBusUtil.listen(OperationNoteEvent::class.java).map {
                var needRefresh = false
                when (it.operation) {
                    // Only operations 3 and 4 change this list; every other event maps to false
                    // and never triggers a refresh.
                    3, 4 -> {
                        // Runs before the removal, so the check sees the list with the removed
                        // ids.
                        needRefresh = checkNeedRefreshOnRemove(
                            noteList,
                            it.notesIds
                        )
                        removeNoteList(it.notesIds)
                    }
                }
                // Only flags that ask for a refresh pass the filter, and debounce delivers the last
                // of them after a 1 s quiet period, so a burst of events causes at most one refresh.
                needRefresh
            }.filter { it }.debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        if (it) {
                            refresh(true)
                        }
                    },
                    {
                        TraceUtil.trace("[ RecycleNoteViewModel] OperationNoteEvent err=", it.message)
                    }
                )
        )
    }
}
