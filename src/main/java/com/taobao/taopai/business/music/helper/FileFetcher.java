package com.taobao.taopai.business.music.helper;

import com.taobao.taopai.business.session.SessionClient;

/**
 * Fetches a file of one type (its fetch type names it in tracking) for a session.
 */
public class FileFetcher {
    private final SessionClient sessionClient;
    private final String fetchType;

    public FileFetcher(SessionClient sessionClient, String fetchType) {
        this.sessionClient = sessionClient;
        this.fetchType = fetchType;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public String getFetchType() {
        return fetchType;
    }
}
