/*
 * Empty class with no fields or methods.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

class ParseState {
}
