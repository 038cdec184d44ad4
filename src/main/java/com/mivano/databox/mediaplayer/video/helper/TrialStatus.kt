package com.mivano.databox.mediaplayer.video.helper

/**
 * 试用状态
 */
enum class TrialStatus {
    //没有试用过
    noTrial,
    //可以试用
    canTrial,
    //试用中
    inTrial,
    //试用结束
    trialEnd;
}
