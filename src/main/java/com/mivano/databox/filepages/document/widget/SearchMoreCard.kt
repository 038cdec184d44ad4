/*
 * Provides a card view that, when tapped, sends a forbidden-word search request with an empty
 * first argument and the type "resource", then navigates to whatever result comes back. The host
 * context must be a FragmentActivity: the field initializer casts it, and its lifecycleScope runs
 * the request. A failure shows one of two toasts, a sensitive-word hint or a network error, and is
 * logged in every case.
 */
package com.mivano.databox.filepages.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.WidgetSearchMoreCardBinding
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchRequest

import kotlinx.coroutines.launch

class SearchMoreCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: WidgetSearchMoreCardBinding

    /**
     * The cast throws a ClassCastException when the view is inflated with any other context, such
     * as a plain application context.
     */
    val activity: FragmentActivity = context as FragmentActivity

    init {
        binding = WidgetSearchMoreCardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.layoutSearchCard.setOnShakeProofClickListener { searchResource() }
    }

    fun searchResource() {
        // The coroutine is tied to the activity's lifecycle, so it is cancelled once the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            val request = ForbiddenWordSearchRequest(
                "",
                "resource"
            )
            // A null response or null result leads to no navigation and no toast.
            SearchRpc.forbiddenWordSearch(request).onSuccess { response ->
                response?.result?.let { data ->
                    MainModuleApi.getInstance()?.navigate(context, data)
                }
            }.onFailure { e ->
                when {
                    // the query hit the sensitive-word filter
                    e is PanException && e.getCode()
                        .equals("SensitiveWord") -> {
                            CustomToast.showToast(
                                R.string.search_error_hint
                            )
                        }
                    else -> CustomToast.showToast(R.string.network_error)
                }
                // Every failure is logged, including the sensitive-word case, under the label
                // searchWholeWeb.
                TraceUtil.error("SearchMoreCard", "searchWholeWeb", e)
            }
        }
    }
}
