/*
 * Shows a short toast with the available_soon string whenever the bound view is clicked, taking
 * its context from the group passed in at construction.
 */
package com.mivano.databox.biz.discovery.memories

import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.mivano.databox.R

import unnamed.ResourceUtil

/** Placeholder favourite/star action — shows a "coming soon" toast. */
class StarClickListener(private val group: ViewGroup) : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(group.context, ResourceUtil.getString(R.string.available_soon), Toast.LENGTH_SHORT).show()
    }
}
