// Stands in for the IM SDK's RPC service layer (not served): the marker of a remote service
// interface that ServiceFactory turns into a proxy.
package com.selrovel.idl.service;

public interface SRemote {
}
