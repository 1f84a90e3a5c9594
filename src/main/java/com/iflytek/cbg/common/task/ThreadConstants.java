/*
 * Package-private class that declares no fields or methods.
 */
package com.iflytek.cbg.common.task;

class ThreadConstants {
}
