// Stands in for the IM SDK's RPC service layer (not served): marks a call that may be sent as a
// backup request.
package com.selrovel.idl.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BackupRequest {
}
