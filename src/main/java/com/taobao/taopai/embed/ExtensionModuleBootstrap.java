package com.taobao.taopai.embed;

import com.taobao.taopai.api.extension.ExtensionModuleFactory;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Finds the extension module factory that the embedding app provides as a service
 * (META-INF/services); null when it provides none.
 */
public class ExtensionModuleBootstrap {

    public static ExtensionModuleFactory getExtensionModuleFactory() {
        Iterator<ExtensionModuleFactory> factories = ServiceLoader.load(ExtensionModuleFactory.class).iterator();
        return factories.hasNext() ? factories.next() : null;
    }
}
