/*
 * Defines how the task-detail screen and its presenter work together. The view shows a loaded task
 * and task progress updates, and it reports errors either as a toast or as a placeholder. The
 * presenter adds nothing beyond BasePresenter.
 */
package com.mivano.databox.welfare

import android.app.Activity

import com.mivano.common.activity.BasePresenter
import com.mivano.common.activity.BaseView
import com.mivano.common.exception.PanException
import com.mivano.databox.welfare.service.idl.model.VipTask

/**
 * Description 权益任务详情Activity的契约类
 *
 */
interface VipTaskDetailContract {

    interface View : BaseView<Presenter> {

        fun onLoadDetail(vipTask: VipTask)

        fun onShowErrorToast(panException: PanException)

        fun onShowErrorPlaceholder()

        fun updateTaskProcess(vipTask: VipTask)

        fun getActivity(): Activity
    }

    interface Presenter : BasePresenter {

    }
}
