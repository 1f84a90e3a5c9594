/*
 * Maps a domain string to a resolved string through one lookup method.
 */
package com.iflytek.printer.blc.callback;

public interface Resolver {
  String resolve(String domain);
}
