/*
 * A BaseNetworkMonitor given its own two names, with no added behavior.
 */
package com.mivano.common.monitor

object ImageNetworkMonitor : BaseNetworkMonitor("image_network_collection", "network_cost")
