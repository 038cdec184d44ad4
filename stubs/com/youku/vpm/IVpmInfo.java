// Stands in for the play monitor's play info read by key, not served.
package com.youku.vpm;

public interface IVpmInfo {
    String getString(String key, String defaultValue);

    Object getTag(String key);
}
