/*
 * A bottom sheet in the reader for editing the note on a text mark or a bookmark. A factory stores
 * the mark or bookmark in the arguments. onCreateView inflates the layout and colours it from
 * ReadBookConfig, and onViewCreated expands the sheet and calls initView, which reads the
 * arguments, prefills the field and wires the action button. The edited result goes to the
 * Callback taken from the host in onAttach, and the sheet then dismisses itself. Every method
 * first offers its call to the companion's surgeonFlag through InstrumentAPI and skips its own
 * body when that dispatch is taken.
 */
package com.mivano.databox.ebook.reader.mark

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.FragmentEditMarkBottomsheetBinding
import com.mivano.databox.uikit.drawable.Shape
import com.mivano.databox.uikit.drawable.ShapeBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.ui.book.read.page.entities.TextMark
import java.io.Serializable
import kotlin.jvm.Transient

class ReaderMarkEditBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val ARG_KEY_MARK: String = "arg_key_mark"
        const val ARG_KEY_BOOKMARK: String = "arg_key_text"
        const val TAG: String = "ReaderMarkEditBottomSheet"

        @Transient
        private var surgeonFlag: ISurgeon? = null

        /**
         * The mark is stored only when it is Serializable; otherwise the bundle stays empty and
         * initView has no mark to show or save.
         */
        fun newInstance(mark: TextMark.TextMarkData): ReaderMarkEditBottomSheetDialogFragment {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-1699475331")) {
                return surgeon!!.`surgeon$dispatch`(
                    "-1699475331",
                    arrayOf<Any>(this, mark)
                ) as ReaderMarkEditBottomSheetDialogFragment
            }
            return ReaderMarkEditBottomSheetDialogFragment().apply {
                val bundle = Bundle()
                if (mark is Serializable) {
                    bundle.putSerializable(ARG_KEY_MARK, mark)
                }
                arguments = bundle
            }
        }


        /**
         * Stores the bookmark as a Parcelable under ARG_KEY_BOOKMARK, which initView reads back
         * with getParcelable.
         */
        fun newInstance(bookmark: Bookmark): ReaderMarkEditBottomSheetDialogFragment {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "2084763690")) {
                return surgeon!!.`surgeon$dispatch`(
                    "2084763690",
                    arrayOf<Any>(this, bookmark)
                ) as ReaderMarkEditBottomSheetDialogFragment
            }
            return ReaderMarkEditBottomSheetDialogFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(ARG_KEY_BOOKMARK, bookmark)
                arguments = bundle
            }
        }
    }

    lateinit var viewBinding: FragmentEditMarkBottomsheetBinding
    /**
     * Public field, so a caller can also assign it directly; while it is null, the action button
     * only dismisses the sheet and the edit is not reported.
     */
    @JvmField
    var callback: Callback? = null


    override fun onAttach(context: Context) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-487578163")) {
            surgeon!!.`surgeon$dispatch`(
                "-487578163",
                arrayOf<Any>(this, context)
            )
        } else {
            super.onAttach(context)
            // Only a host context that implements Callback is taken; otherwise any callback
            // already assigned stays as it was.
            if (context is Callback) {
                callback = context
            }
        }
    }

    override fun getTheme(): Int {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1427026721")) {
            return surgeon!!.`surgeon$dispatch`(
                "-1427026721",
                arrayOf<Any>(this)
            ) as Int
        }
        return R.style.PanBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1702404236")) {
            return surgeon!!.`surgeon$dispatch`(
                "-1702404236",
                arrayOf<Any?>(this, inflater, container, savedInstanceState)
            ) as View?
        }
        // Inflated without a parent; the backgrounds and text colours below come from the current
        // reading config, so the sheet matches the page colours.
        val fragmentBinding = FragmentEditMarkBottomsheetBinding.inflate(inflater)
        fragmentBinding.root.background = ShapeBuilder().apply {
            shape(Shape.RECTANGLE)
            solid(ReadBookConfig.config.curBgStr())
            // Only the first two of the four radii are 10, so the sheet rounds just two corners,
            // unlike the field and button, which use 10 on every corner.
            corner(10f, 10f, 0f, 0f)
        }.build()
        fragmentBinding.etContent.background = ShapeBuilder().apply {
            shape(Shape.RECTANGLE)
            solid(ReadBookConfig.config.textSecondaryColor)
            corner(10f)
        }.build()
        fragmentBinding.etContent.setTextColor(ReadBookConfig.textColor)
        fragmentBinding.tvAction.background = ShapeBuilder().apply {
            shape(Shape.RECTANGLE)
            solid(ReadBookConfig.config.textActivatedColor)
            corner(10f)
        }.build()
        fragmentBinding.tvText.setTextColor(ReadBookConfig.textSecondaryColor)
        // Assigned before returning, because initView, run later from onViewCreated, reads the
        // binding.
        viewBinding = fragmentBinding

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-409525975")) {
            surgeon!!.`surgeon$dispatch`(
                "-409525975",
                arrayOf<Any?>(this, view, savedInstanceState)
            )
        } else {
            super.onViewCreated(view, savedInstanceState)
            // Clearing the parent's colour lets the rounded background set in onCreateView show
            // instead of the container's own fill.
            val parent = view.parent
            val parentView = if (parent is View) {
                parent
            } else null
            if (parentView != null) {
                parentView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
            }
            // Expanding the design_bottom_sheet frame opens the sheet at full height at once,
            // rather than at its collapsed peek height.
            val dialog = dialog
            if (dialog is BottomSheetDialog) {
                val dialogStation = dialog.delegate
                val frameLayout = dialogStation.findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )
                frameLayout?.apply {
                    BottomSheetBehavior.from(this).state =
                        BottomSheetBehavior.STATE_EXPANDED
                }
            }

            initView(arguments)
        }
    }

    private fun initView(arguments: Bundle?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1482618198")) {
            surgeon!!.`surgeon$dispatch`(
                "-1482618198",
                arrayOf<Any?>(this, arguments)
            )
        } else {
            // With no arguments, or once the fragment is detached and context is null, nothing is
            // filled in and the button gets no listener.
            arguments ?: return
            val context = context ?: return
            (arguments.getSerializable(ARG_KEY_MARK) as? TextMark.TextMarkData)?.let { mark ->
                viewBinding.tvText.text = mark.text
                // A Dashed mark already has a comment, so the field is prefilled and saving copies
                // the mark with the new text. A Fill mark starts with an empty field and is turned
                // into a Dashed one through buildDashed. Any other kind of mark shows its text but
                // gets no save action.
                if (mark is TextMark.TextMarkData.Dashed) {
                    viewBinding.etContent.setText(mark.comment)
                    viewBinding.tvAction.setOnClickListener {
                        callback?.onMarkEdit(
                            mark.copy(
                                comment = viewBinding.etContent.text.toString()
                            )
                        )
                        // Allowing state loss keeps the dismiss from failing if the click arrives
                        // after the host has saved its state.
                        dismissAllowingStateLoss()
                    }
                } else if (mark is TextMark.TextMarkData.Fill) {
                    viewBinding.etContent.setText("")
                    viewBinding.tvAction.setOnClickListener {
                        callback?.onMarkEdit(
                            TextMark.TextMarkData.buildDashed(
                                mark,
                                viewBinding.etContent.text.toString()
                            )
                        )
                        dismissAllowingStateLoss()
                    }
                }
            }
            (arguments.getParcelable<Parcelable>(ARG_KEY_BOOKMARK) as? Bookmark)?.let { bookmark ->
                viewBinding.tvText.text = bookmark.bookText
                viewBinding.tvAction.setOnClickListener {
                    callback?.onMarkEdit(
                        bookmark.also {
                            // The typed text is written into the same bookmark object taken from
                            // the arguments, and that object is what the callback receives.
                            it.content = viewBinding.etContent.text.toString()
                        }
                    )
                    dismissAllowingStateLoss()
                }
            }
            // Registered before the requestFocus below, so the focus gained there shows the
            // keyboard; losing focus hides it again.
            viewBinding.etContent.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    KeyboardUtils.showKeyboard(context)
                } else {
                    KeyboardUtils.hideKeyboard(activity)
                }
            }

            viewBinding.etContent.text.apply {
                // Moves the cursor past any prefilled comment; for example, a 12-character comment
                // puts it at index 12.
                viewBinding.etContent.setSelection(length)
            }

            viewBinding.etContent.requestFocus()
        }
    }

    /**
     * Marks always come back as Dashed, because Fill marks are converted on save; bookmarks come
     * back with content set to the typed text.
     */
    interface Callback {
        fun onMarkEdit(mark: TextMark.TextMarkData.Dashed)
        fun onMarkEdit(bookmark: Bookmark)
    }

}
