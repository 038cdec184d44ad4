// Stands in for the Youku network SDK's request config, not served: the type calls are set up with.
package com.youku.network;

public class RequestConfig {
}
