/*
 * Base for the app's view models, giving them the application context and a helper that starts
 * coroutine work.
 */
package io.legado.app.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.legado.app.help.coroutine.Coroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** A view model that runs work in the background while it lives (execute). */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context get() = getApplication()

    /**
     * By default the work runs in viewModelScope on Dispatchers.IO, unless the caller passes
     * another scope or context.
     */
    fun <R> execute(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> R
    ): Coroutine<R> = Coroutine.async(scope, context, block)
}
