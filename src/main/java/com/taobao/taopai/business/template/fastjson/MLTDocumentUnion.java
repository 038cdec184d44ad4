/*
 * Converts a parsed document union into an MLTDocumentElement. It rejects any version other than 2
 * and resolves all producers through one shared ReferenceResolver.
 */
package com.taobao.taopai.business.template.fastjson;

import androidx.annotation.Keep;

import com.taobao.taopai.business.template.mlt.MLTDocumentElement;

@Keep
public class MLTDocumentUnion extends MLTDocumentElement {
    public MLTProducerUnion[] mlt;

    public MLTDocumentElement resolve() throws Exception {
        // 目前唯一支持的版本号就是2
        if (2 != this.version) {
            throw new Exception("unsupported version: " + version);
        }
        MLTDocumentElement document = new MLTDocumentElement();
        document.config = this.config;
        document.version = this.version;
        final ReferenceResolver resolver = new ReferenceResolver();
        document.mlt = MLTProducerUnion.resolve(resolver, mlt);
        // Runs only after every producer is converted, so that forward references can be filled
        // in. It throws if some referenced uid is never registered.
        resolver.resolve();
        return document;
    }
}
