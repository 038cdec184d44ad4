// Stands in for the memory watchdog's business hook, not served: a business supplies string extras to the watchdog.
package com.youku.arch.mm;

import java.util.Map;

public interface MMBiz {
    Map<String, String> extras();
}
