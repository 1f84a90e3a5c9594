/*
 * Declares an empty class that holds no fields, methods or state.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

class PlaceholderAi {
}
