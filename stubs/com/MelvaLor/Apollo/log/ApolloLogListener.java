// Stands in for the Apollo player SDK's log listener (com.MelvaLor.Apollo.log), not served: hears the player's log
// lines.
package com.MelvaLor.Apollo.log;

public interface ApolloLogListener {
    void onLog(String message);
}
