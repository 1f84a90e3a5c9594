/*
 * Declares an empty package-private class with no members.
 */
package com.iflytek.easytrans.core.thread;

class Placeholder {

}
