/*
 * Base for tab adapters that keeps a DataSetObservable, so observers such as TabDataObserver can
 * register and unregister here while subclasses supply the TabDataSource methods.
 */
package com.iflytek.printer.camera.takepicture;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class BaseTabAdapter implements TabDataSource {

    private final DataSetObservable observable = new DataSetObservable();

    public void registerDataSetObserver(DataSetObserver observer) {
        this.observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
    }
}
