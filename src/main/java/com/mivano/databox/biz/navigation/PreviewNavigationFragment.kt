/*
 * Shows the combined navigation list read-only and opens EditNavigationActivity from the edit
 * button. It reads the activity-scoped NavigationViewModel, so it shares that list with other
 * screens of the same activity. Each list the LiveData emits is logged as an exposure event and
 * replaces the adapter's data.
 */
package com.mivano.databox.biz.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.databox.biz.SpmManualFragment
import com.mivano.databox.databinding.FragmentPreviewNavigationBinding
import unnamed.AnalyticsTracker
import unnamed.NavigationItem

class PreviewNavigationFragment : SpmManualFragment() {
    lateinit var binding: FragmentPreviewNavigationBinding
    /**
     * Passing false keeps the drag and toggle controls hidden and the touch helper detached.
     */
    val adapter = NavigationAdapter(false)

    var clickListener: ((item: NavigationItem) -> Unit)? = null

    companion object Factory {
        @JvmStatic
        fun newInstance(): PreviewNavigationFragment = PreviewNavigationFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPreviewNavigationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonEdit.setOnClickListener {
            EditNavigationActivity.launcher.launch(requireActivity())
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter

        ViewModelProvider(requireActivity()).get(NavigationViewModel::class.java)
            .getNavigationAppsLiveData()
            .observe(viewLifecycleOwner) {
                AnalyticsTracker.trackEvent("smartdrive.b2049639", "Page_app_list", "Exposure-app")
                adapter.setNewData(it)
            }
        // clickListener is copied into the adapter here, so it must be set before the view is
        // created; later assignments do not reach the adapter.
        adapter.setClickListener(clickListener)
    }


    override fun getSpmId(): String {
        return "smartdrive.b2049639"
    }

    override fun getPageName(): String {
        return "Page_app_list"
    }
}
