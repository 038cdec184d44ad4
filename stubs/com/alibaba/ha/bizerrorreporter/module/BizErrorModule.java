// Stands in for the business error reporter SDK's report: the fields the app sets.
package com.alibaba.ha.bizerrorreporter.module;

public class BizErrorModule {
    public AggregationType aggregationType;
    public String businessType;
    public String exceptionCode;
    public String exceptionId;
    public String exceptionDetail;
    public Object exceptionArg1;
    public java.util.Map<String, Object> exceptionArgs;
    public String exceptionVersion;
    public Thread thread;
    public Throwable throwable;
}
