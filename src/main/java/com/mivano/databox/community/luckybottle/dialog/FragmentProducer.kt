package com.mivano.databox.community.luckybottle.dialog

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment instance on every call, for APIs that take a producer function.
 */
class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
