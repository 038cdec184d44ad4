/*
 * Holds the business-type header value that marks command pushes.
 */
package com.mivano.databox.accs;

public class AccsConsts {

    //接口业务类型

    /**
     * 命令通道
     */
    public static final String BIZ_TYPE_CMD = "cmd";

}
