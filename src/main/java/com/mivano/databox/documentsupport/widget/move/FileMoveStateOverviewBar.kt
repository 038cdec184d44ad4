/*
 * Shows a bar whose visibility and text follow the showTextLiveData of a FileMoveBarViewModel
 * taken from the hosting context. Construction inflates the layout, hides the bar, subscribes to
 * the LiveData, then starts the check. Callers can restart it through startCheckFileMoveState.
 * Without a ViewModelStoreOwner context, viewModel is null and every call does nothing, so the bar
 * stays hidden.
 */
package com.mivano.databox.documentsupport.widget.move

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.documentsupport.databinding.LayoutFileMoveStateOverviewBarBinding

class FileMoveStateOverviewBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver {

    @JvmField
    val binding =
        LayoutFileMoveStateOverviewBarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * The view model is scoped to the context's ViewModelStore, so views sharing that owner get
     * one instance.
     */
    @JvmField
    var viewModel: FileMoveBarViewModel? = if (context is ViewModelStoreOwner) {
        val viewModelProvider = ViewModelProvider(context)
        viewModelProvider.get(FileMoveBarViewModel::class.java)
    } else {
        null
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding and
     * viewModel are already set here.
     */
    init {
        initViews()
        initObserver(context)
        initData()
    }

    private fun initData() {
        viewModel?.startCheckFileMoveState()
    }

    fun initViews() {
        binding.root.isVisible = false
        binding.root.setOnClickWithTracking(null)
    }

    fun initObserver(context: Context) {
        // Observation needs a LifecycleOwner context; otherwise the bar never receives text.
        if (context is LifecycleOwner) {
            viewModel?.showTextLiveData?.observe(context) {
                // A null or empty value hides the bar, for example after the state clears.
                if (it.isNullOrEmpty()) {
                    binding.root.isVisible = false
                } else {
                    binding.root.isVisible = true
                    binding.tvStateDesc.setText(it)
                }
            }
        }

    }

    fun startCheckFileMoveState(hasAsyncTask: Boolean) {
        viewModel?.startCheckFileMoveState(hasAsyncTask)
    }

}
