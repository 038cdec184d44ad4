// Stands in for the Apollo player SDK's option keys base (com.MelvaLor.Apollo), not served: the type ApolloSDK's
// options extend.
package com.MelvaLor.Apollo;

public class ApolloOptionKey {
}
