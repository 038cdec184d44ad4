// Stands in for the IM SDK's RPC service layer (not served): names the IUrlReplacer that rewrites
// a service interface's call paths.
package com.selrovel.idl.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UrlReplace {
    Class<? extends IUrlReplacer> value();
}
