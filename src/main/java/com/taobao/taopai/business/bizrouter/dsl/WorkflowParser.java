package com.taobao.taopai.business.bizrouter.dsl;

/**
 * Reads the workflows of the remote configuration.
 */
public class WorkflowParser {

    /** One workflow parser entry of the configuration. */
    public static class Parser {
    }
}
