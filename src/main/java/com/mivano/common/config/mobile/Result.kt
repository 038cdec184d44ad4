/*
 * Middle JSON layer that holds the client config under the key client.
 */
package com.mivano.common.config.mobile

import java.io.Serializable

class Result : Serializable {

    var client: ClientConfig? = null

}
