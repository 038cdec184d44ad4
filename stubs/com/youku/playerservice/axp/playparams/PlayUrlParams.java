// Stands in for the Youku player service's play-by-URL parameters, not served: the URL and its format.
package com.youku.playerservice.axp.playparams;

import com.youku.playerservice.axp.axpinterface.PlayDefinition;

public class PlayUrlParams {
    private final String url;
    private final PlayDefinition.PlayFormat format;

    private PlayUrlParams(String url, PlayDefinition.PlayFormat format) {
        this.url = url;
        this.format = format;
    }

    public static PlayUrlParams createPlayUrlParams(String url, PlayDefinition.PlayFormat format) {
        return new PlayUrlParams(url, format);
    }
}
