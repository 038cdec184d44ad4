package com.mivano.common.network

import java.io.Serializable

/**
 * 空回包。
 */
class EmptyResponse : Serializable {
  }
