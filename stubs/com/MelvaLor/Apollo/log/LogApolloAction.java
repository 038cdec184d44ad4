// Stands in for the Apollo player SDK's log action (com.MelvaLor.Apollo.log), not served: the player hands each log
// line to it by its type, and it passes the line to the listener.
package com.MelvaLor.Apollo.log;

import com.MelvaLor.Apollo.ApolloPlayAction;

public class LogApolloAction extends ApolloPlayAction<Object, Object, Object> {
    public static final String TYPE = "log";

    private final ApolloLogListener listener;

    public LogApolloAction(ApolloLogListener listener) {
        this.listener = listener;
    }

    public String getType() {
        return TYPE;
    }

    @Override
    public boolean execute(Object player, Object input, Object output) {
        if (listener == null) {
            return false;
        }
        listener.onLog(String.valueOf(input));
        return true;
    }
}
