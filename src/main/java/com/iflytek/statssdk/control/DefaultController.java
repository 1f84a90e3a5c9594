/*
 * A LogHandler that adds no behaviour; its context and reset hook go straight to the superclass.
 */
package com.iflytek.statssdk.control;

import android.content.Context;

import com.iflytek.statssdk.internal.api2.Resettable;

public final class DefaultController
extends LogHandler
{
  DefaultController(Context context, Resettable reseter)
  {
    super(context, reseter);
  }
}
