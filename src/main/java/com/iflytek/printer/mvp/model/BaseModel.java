/*
 * Empty marker interface that bounds the MODEL type of presenters and views.
 */
package com.iflytek.printer.mvp.model;

public interface BaseModel {
}
