/*
 * A dialog that collects an album name and a shared/personal choice, then posts a CreateAlbumEvent
 * through RxBusUtil and closes itself. Arguments read in onViewCreated set the shared toggle's
 * starting selection and whether the shared-album controls are shown. initActionListener wires the
 * clicks and a text watcher that greys out and disables the create button while the name is empty.
 * onResume resizes the window each time the dialog resumes, and done() reads the text and toggle
 * state only at the moment of the click.
 */
package com.mivano.databox.photos.add

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.DialogCreateAlbumBinding
import com.mivano.databox.photos.event.album.CreateAlbumEvent

class AddToAlbumDialogFragment : DialogFragment() {
    /**
     * Exposed as a plain field for Java callers, but onViewCreated always overwrites it from the
     * arguments, falling back to true when the key or the whole bundle is missing.
     */
    @JvmField
    var isSharedAlbumEnable: Boolean = true
    lateinit var binding: DialogCreateAlbumBinding

    companion object {


        const val DEFAULT_SELECTED_SHARED_ALBUM = "default_selected_shared_album"
        const val IS_SHARED_ALBUM_ENABLE = "is_shared_album_enable"

        const val CREATE_PERSONAL_ALBUM = "personal_album"
        const val CREATE_SHARED_ALBUM = "shared_album"

        /**
         * When extras is null the arguments stay unset, so the dialog opens with the shared toggle
         * unselected and the shared controls visible.
         */
        fun newInstance(extras: Bundle? = null): AddToAlbumDialogFragment {
            val fragment = AddToAlbumDialogFragment()
            if (extras != null) {
                fragment.arguments = extras
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Clears the window's default background so only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogCreateAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultSelectedSharedAlbum =
            arguments?.getBoolean(DEFAULT_SELECTED_SHARED_ALBUM, false) ?: false
        isSharedAlbumEnable =
            arguments?.getBoolean(IS_SHARED_ALBUM_ENABLE, true) ?: true
        binding.sharedAlbumButton.isSelected = defaultSelectedSharedAlbum
        setSharedAlbumView()
        initActionListener()
    }

    fun initActionListener() {
        binding.closeButton.setOnClickWithTracking {
            dismiss()
        }
        binding.tips.setOnClickWithTracking {
            binding.arrowLeft.visibility = View.VISIBLE
            binding.sharedAlbumTips.visibility = View.VISIBLE
        }
        binding.container.setOnClickWithTracking {
            binding.arrowLeft.visibility = View.GONE
            binding.sharedAlbumTips.visibility = View.GONE
        }
        binding.sharedAlbumButton.setOnClickWithTracking {
            // The button's selected state is the only record of the shared choice; done() reads it
            // when the create button is clicked.
            it.isSelected = !it.isSelected
        }
        binding.createAlbum.setOnClickWithTracking {
            done()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The check runs on the raw text, so a name of only spaces counts as non-empty here
            // and is trimmed later in done().
            override fun afterTextChanged(s: Editable?) {
                if (s?.isEmpty() == true) {
                    binding.createAlbum.setBackgroundResource(R.drawable.bg_radius_8_divider_tertiary)
                    binding.createAlbum.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ui_context_tertiary
                        )
                    )
                    binding.createAlbum.isClickable = false
                } else {
                    binding.createAlbum.isClickable = true
                    binding.createAlbum.setBackgroundResource(R.drawable.bg_radius_8_theme_primary)
                    binding.createAlbum.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ui_basic_white
                        )
                    )
                }

            }
        })
        // The watcher is attached before the text is prefilled, so this call runs afterTextChanged
        // and starts the create button in its enabled, theme-coloured style.
        binding.editText.setText(R.string.album_list_item_create)
    }

    fun setSharedAlbumView() {
        // Tip icon, toggle and hint are shown or hidden together, so the shared choice never
        // appears without its explanation.
        if (isSharedAlbumEnable) {
            binding.tips.isVisible = true
            binding.sharedAlbumButton.isVisible = true
            binding.createSharedAlbumTips.isVisible = true
        } else {
            binding.tips.isVisible = false
            binding.sharedAlbumButton.isVisible = false
            binding.createSharedAlbumTips.isVisible = false
        }
    }


    override fun onResume() {
        // Widens the dialog to the full screen width with content height; it is reapplied on every
        // resume before super.onResume().
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        // Leaves a 20dp margin on each side of the full-width window, or none if no context is
        // attached.
        val padding = context?.let { it.dp2px(20f) } ?: 0
        dialog?.window?.decorView?.setPadding(padding, 0, padding, 0)
        super.onResume()
    }


    private fun done() {
        val newName = binding.editText.text.toString().trim()
        // For example, with the toggle selected and the text "  Trip ", the event carries "Trip"
        // and "shared_album".
        if (binding.sharedAlbumButton.isSelected) {
            RxBusUtil.send(CreateAlbumEvent(newName, CREATE_SHARED_ALBUM))
        } else {
            RxBusUtil.send(CreateAlbumEvent(newName, CREATE_PERSONAL_ALBUM))
        }
        dismiss()
    }
}
