// Stands in for the Apollo player SDK's play action (com.MelvaLor.Apollo), not served: a hook the
// player calls by name, with an input and an output.
package com.MelvaLor.Apollo;

public abstract class ApolloPlayAction<P, I, O> {
    public abstract boolean execute(P player, I input, O output);
}
