/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.iflytek.xxjhttp.helper;

 class XXJServiceHelper$1 {
}
