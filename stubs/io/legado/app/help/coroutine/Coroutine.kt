// Stands in for the legado reader engine's coroutine helper (io.legado, not served): runs a block
// in the background and keeps its job so it can be cancelled.
package io.legado.app.help.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Coroutine<T> private constructor(val job: Job) {

    fun cancel() = job.cancel()

    companion object {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        fun <T> async(
            scope: CoroutineScope = GlobalScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope.launch(context) { block() })
    }
}
