// Stands in for the Youku network SDK's request builder base, not served: a builder turns its transport's raw
// result into the call's response.
package com.youku.network.builder;

import com.youku.network.NetworkResponse;

public abstract class RequestBuilderBase {
    public abstract NetworkResponse parse(Object rawResponse);
}
