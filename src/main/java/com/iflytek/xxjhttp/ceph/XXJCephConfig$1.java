/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.iflytek.xxjhttp.ceph;

class XXJCephConfig$1 {}
