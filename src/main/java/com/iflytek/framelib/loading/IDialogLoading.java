/*
 * Dialog-flavoured loading type that adds nothing to IBaseLoading.
 */
package com.iflytek.framelib.loading;

public interface IDialogLoading extends IBaseLoading {
}
