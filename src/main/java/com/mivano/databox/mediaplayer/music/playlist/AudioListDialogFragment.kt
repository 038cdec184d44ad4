/*
 * Shows the list and the playing audio from AudioPlayController.dataSource. render reads the
 * latest list and loading status together, so a change to either redraws with both. It shows the
 * spinner while loading, passes whether the status is ERROR to the adapter and scrolls to the
 * playing audio. A change of the current audio only rebinds the rows. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.mivano.databox.mediaplayer.music.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.mediaplayer.databinding.AudioPlaylistPanelBinding
import com.mivano.databox.mediaplayer.music.player.AudioPlayController

/**
 * The audio player's play list: the list the player plays from, with the playing audio marked; a
 * tap plays another one. A list that failed or stopped early offers a reload in its footer.
 */
class AudioListDialogFragment : BottomSheetDialogFragment() {

    private var binding: AudioPlaylistPanelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AudioPlaylistPanelBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val dataSource = AudioPlayController.dataSource
        val adapter = AudioListAdapter(requireContext())
        // Rebinds every row so the playing mark moves to the tapped audio.
        adapter.onItemClicked = { adapter.notifyDataSetChanged() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }

        val render = {
            val status = dataSource.loadingLiveData.value
            binding.loadingView.visibility =
                if (status == ListLoadingStatusControl.Status.LOADING) View.VISIBLE else View.GONE
            val audios = dataSource.audioListFlow.value.orEmpty()
            adapter.updateItems(audios, status == ListLoadingStatusControl.Status.ERROR)
            val index = audios.indexOfFirst { it.fileId == dataSource.currentAudio?.fileId }
            if (index >= 0) binding.recyclerView.scrollToPosition(index)
        }
        dataSource.audioListFlow.observe(viewLifecycleOwner, Observer { render() })
        dataSource.loadingLiveData.observe(viewLifecycleOwner, Observer { render() })
        dataSource.currentAudioFlow.observe(viewLifecycleOwner, Observer { adapter.notifyDataSetChanged() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog fragment can outlive its view, so the view binding is released here.
        binding = null
    }
}
