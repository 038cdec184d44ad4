/*
 * Shows a bottom sheet with a text field and an action button, and passes the field's current text
 * to listener when the button is tapped or the keyboard's Done action fires. The host sets
 * listener before the sheet is used, and clearInput empties the field between attempts.
 * getCachedView remembers lookups in the fragment's view until onDestroyView clears them.
 */
package com.mivano.databox.biz.vip

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.widgets.BaseBottomSheetDialog

@Suppress("SpellCheckingInspection")
class ExchangeRewardDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "SafeBoxBottomSheetDialogFragment"
    }

    var listener: OnCodeSubmitListener? = null
    var inputEditText: EditText? = null
    fun clearInput() {
        inputEditText?.setText("")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            return BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle).apply {
                alignMode = 1
                val view = View.inflate(this@ExchangeRewardDialogFragment.context,
                        R.layout.fragment_bottom_sheet_exchang_reward, null)
                inputEditText = view.findViewById(R.id.etInput)
                view.findViewById<View>(R.id.btAction).setOnClickListener {
                    // The text is read at tap time, so each submission carries whatever is in the
                    // field at that moment.
                    listener?.onCodeSubmitted(inputEditText?.text.toString())
                }
                // Only Done submits and returns true to consume the action; other actions return
                // false so default handling still runs.
                inputEditText?.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        listener?.onCodeSubmitted(inputEditText?.text.toString())
                        true
                    } else {
                        false
                    }
                }
                addView(view)
            }
        }
        // Reached only when the fragment has no activity.
        return super.onCreateDialog(savedInstanceState)
    }


    interface OnCodeSubmitListener {
        fun onCodeSubmitted(code: String)
    }

    private var viewCache: HashMap<Int, View>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getCachedView(viewId: Int): View? {
        val subCache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return subCache[viewId]
                ?: view?.findViewById<View>(viewId)?.also { viewCache?.put(viewId, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the entries stops views from the destroyed hierarchy being returned after the
        // view is recreated.
        clearViewCache()
    }

}
