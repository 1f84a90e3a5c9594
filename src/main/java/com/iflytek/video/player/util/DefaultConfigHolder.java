/*
 * Package-private class that declares no fields or methods.
 */
package com.iflytek.video.player.util;

class DefaultConfigHolder {
}
