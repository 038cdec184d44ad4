/*
 * Checked app exception carrying a string code, an optional display message and an optional button
 * title and action; constructors without an explicit code set the code to "-1".
 */
package com.mivano.common.exception;

/**
 * 应用异常
 */
public class PanException extends Exception {
    // 网络未连接
    public static String CODE_NETWORK_ERROR = "java.net.UnknownHostException";
    // Socket连接超时
    public static String CODE_SOCKET_TIMEOUT_ERROR = "java.net.SocketTimeoutException";


    private final String mCode;
    private String mDisplayMessage;
    /**
     * Public and also exposed through setters, so either path changes the same field.
     */
    public String buttonTitle;
    public String buttonAction;


    /**
     * The only constructor that takes a code; it leaves the display message null.
     */
    public PanException(String code,
                        String message) {
        super(message);
        mCode = code;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    /**
     * Null until setDisplayMessage is called; no constructor sets it.
     */
    public String getDisplayMessage() {
        return mDisplayMessage;
    }

    public void setDisplayMessage(String mDisplayMessage) {
        this.mDisplayMessage = mDisplayMessage;
    }

    public PanException(Throwable throwable) {
        super(throwable);
        mCode = "-1";
    }

    public PanException(String message) {
        super(message);
        mCode = "-1";
    }

    public PanException(String message,
                        Throwable throwable) {
        super(message,
                throwable);
        mCode = "-1";
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        // Fields run together without separators: code "-1", no display message and message "x"
        // give "...PanException{mCode='-1'mDisplayMessage='null'message='x'}".
        return getClass().getName() +
                "{" +
                "mCode='" + mCode + '\'' +
                "mDisplayMessage='" + mDisplayMessage + '\'' +
                "message='" + getMessage() + '\'' +
                '}';
    }
}
