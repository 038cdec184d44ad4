// Stands in for the Youku Solid SO loader's group status (com.youku.arch.solid), not served.
package com.youku.arch.solid;

public enum Status {
    DOWNLOADED,
    NOT_DOWNLOADED
}
