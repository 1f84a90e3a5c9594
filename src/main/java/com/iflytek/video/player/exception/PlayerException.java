package com.iflytek.video.player.exception;

/**
 * Logged with player faults, such as a play item without an address.
 */
public class PlayerException extends Exception {
}
