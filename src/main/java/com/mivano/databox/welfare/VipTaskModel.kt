/*
 * Declares an empty interface; implementers have no members to provide.
 */
package com.mivano.databox.welfare

interface VipTaskModel {
}
