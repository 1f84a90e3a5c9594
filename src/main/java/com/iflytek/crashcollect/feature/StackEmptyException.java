package com.iflytek.crashcollect.feature;

/**
 * The crash stack to read is empty.
 */
public class StackEmptyException extends Exception {

    public StackEmptyException(String message) {
        super(message);
    }
}
