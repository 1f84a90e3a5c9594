package com.iflytek.crashcollect.feature;

/**
 * A crash stack from which no feature line could be taken.
 */
public class StackException extends Exception {

    public StackException(String message) {
        super(message);
    }
}
