/*
 * Empty final class with no fields or methods.
 */
package com.iflytek.g.databinding;

public final class DataBindingStub {}
