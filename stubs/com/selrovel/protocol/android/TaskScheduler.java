// Stands in for the LWP protocol SDK's task scheduler, not held in the tree: the type of the read, write and
// timeout tasks a message records.
package com.selrovel.protocol.android;

public class TaskScheduler {

    public abstract static class Task implements Runnable {
    }
}
