package com.mivano.common.util.rx;

/**
 * Thrown from an Option to end the cycle.
 */
public class TerminateException extends Exception {
}
