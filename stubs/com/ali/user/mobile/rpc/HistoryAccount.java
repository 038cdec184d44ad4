// Stand-in for the sign-in SDK's remembered account, which Maven Central doesn't serve.
package com.ali.user.mobile.rpc;

public class HistoryAccount {
}
