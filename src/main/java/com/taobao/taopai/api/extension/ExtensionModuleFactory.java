/*
 * Contract for building an extension module from untyped context and metadata.
 */
package com.taobao.taopai.api.extension;

public interface ExtensionModuleFactory {

    Object apply(Object context, Object meta);

}
