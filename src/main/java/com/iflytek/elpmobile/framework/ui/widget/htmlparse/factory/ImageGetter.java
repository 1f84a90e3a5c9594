/*
 * Interface with no methods, held as one of the parser config settings.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.factory;

public interface ImageGetter {
}
