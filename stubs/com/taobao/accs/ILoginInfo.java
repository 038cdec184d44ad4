// Stands in for the ACCS push SDK (com.taobao.accs, not served): there is no push channel here, so
// nothing connects, binds or delivers data.

package com.taobao.accs;

public interface ILoginInfo {
    String getSid();

    String getUserId();

    String getNick();

    String getEcode();

    String getHeadPicLink();

    String getSsoToken();

    boolean getCommentUsed();
}
