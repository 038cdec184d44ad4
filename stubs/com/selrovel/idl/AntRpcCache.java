// Stands in for the IM SDK's RPC service layer (not served): marks a call whose identical calls in
// flight share one request.
package com.selrovel.idl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AntRpcCache {
}
