package com.mivano.databox.account.event.main

/**
 * title:
 * createSession结果
 */
class CreateSessionEvent constructor(val isSuccess: Boolean = true) {


}
