/*
 * Abstract state for a pattern-lock flow: subclasses handle each drawn pattern in update and
 * record the attempts, the pending password, a message and the finish/ok flags.
 */
package com.mivano.databox.account.authentication

abstract class PatternControl {

    companion object {
        // 设置手势密码时，点位不能少于 4 个
        const val MIN_POINT_SIZE = 4
        const val MAX_TIMES = Int.MAX_VALUE
    }

    var times = 0
    var tmpPwd: String? = null
    var message: String? = null
    var isFinish = false
    var isOk = false

    /**
     * 需要子类实现
     * @param inputPwd 用户输入的密码
     */
    abstract fun update(inputPwd: List<Int>)

    fun convertPwdString(inputPwd: List<Int>): String {
        // For example, [1, 2, 3] becomes "[1,2,3]".
        return inputPwd.toString().replace(" ", "")
    }
}
