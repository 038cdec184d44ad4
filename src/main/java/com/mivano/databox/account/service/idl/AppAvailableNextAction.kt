/*
 * Lists the next-step actions carried by CheckAppAvailableResult, each paired with a string
 * actionType.
 */
package com.mivano.databox.account.service.idl

enum class AppAvailableNextAction(val actionType: String) {
    ACTION_AUTHORIZE("authorize"), //授权
    ACTION_PREVIEW("preview"), //试用
    ACTION_BUSINESS("business"), //权益
    ACTION_RELOAD("reload"), //重新载入
    ACTION_NONE("none") //不能操作
}
