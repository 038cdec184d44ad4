// Stands in for the Youku player service's preload result (com.youku.playerservice.axp.cache), not served: the type
// its cache tasks answer.
package com.youku.playerservice.axp.cache;

public class CachePreloadResult {
}
