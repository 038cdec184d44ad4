package com.mivano.databox.flutter.channel;

public abstract class AbsMethodCallHandler {
    public static String ARG_KEY_ACTION = "action";//method call param key for action
    public static String KEY_VALUE = "value";//method call param key for value

    /**
     * Channel method name whose calls go to the listener below.
     */
    public abstract String getMethod();

    public abstract MethodCallListener getListener();
}
