/*
 * Layout factory that inflates each plain "FrameLayout" tag as a BaseContentFrameLayout; returning
 * null for every other tag leaves their creation to the inflater.
 */
package com.mivano.databox.crash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class CatchLayoutInflaterFactory : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Only the exact tag name matches, so fully qualified names and subclasses are inflated
        // normally.
        if (name == "FrameLayout") {
            return BaseContentFrameLayout(context, attrs)
        }
        return null
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return onCreateView(null, name, context, attrs)
    }

}
