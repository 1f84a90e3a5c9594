/*
 * Declares an empty package-private class with no members.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

class RequestHolder
{
}
