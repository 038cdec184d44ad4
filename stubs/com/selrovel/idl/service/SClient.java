// Stands in for the IM SDK's RPC service layer (not served): the marker of a client-side service
// interface that ServiceFactory turns into a proxy.
package com.selrovel.idl.service;

public interface SClient {
}
