/*
 * Marker interface with no members, implemented by CallDispatcher and CallFacade.
 */
package com.youku.network.call;

public interface NetworkCall {

}
