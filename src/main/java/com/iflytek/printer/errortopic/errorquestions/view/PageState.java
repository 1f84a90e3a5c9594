/*
 * The four page states; the book fragment shows one matching view for each.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

public enum PageState {
  Requesting,
  Request_fail,
  Show_Content,
  No_Content
}
