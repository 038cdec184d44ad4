/*
 * Pairs a password-screen view, which shows toasts and reports activation success, with a
 * presenter that adds nothing to BasePresenter.
 */
package com.mivano.databox.safebox

import com.mivano.common.activity.BasePresenter
import com.mivano.common.activity.BaseView

interface SafeBoxPasswordContract {

    interface View : BaseView<Presenter> {

        fun onShowToast(text: String)

        fun onActivateSuccess()
    }

    interface Presenter : BasePresenter {
    }

}
