// Stands in for the UT analytics SDK's crash listener contract (not served).
package com.ut.mini.crashhandler;

public interface IUTCrashCaughtListner {
}
