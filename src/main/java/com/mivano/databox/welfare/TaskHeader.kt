/*
 * A VipTaskModel that holds a header title, a count and a hide flag.
 */
package com.mivano.databox.welfare

class TaskHeader(
  var title: String = "",
  var count: Int = 0,
  var isHide: Boolean = false
) : VipTaskModel
