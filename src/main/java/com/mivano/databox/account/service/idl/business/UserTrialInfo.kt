/*
 * Defines the four string values used to describe a user's trial state.
 */
package com.mivano.databox.account.service.idl.business

/**
 * 记录用户试用状态
 * */
const val TRIAL_STATUS_NO_TRIAL = "noTrial"//从未激活
const val TRIAL_STATUS_ON_TRIAL = "onTrial"//试用中


const val TRIAL_STATUS_END_TRIAL = "endTrial"//试用结束
const val TRIAL_STATUS_ALLOW_TRIAL = "allowTrial"//已领取/符合领取条件
