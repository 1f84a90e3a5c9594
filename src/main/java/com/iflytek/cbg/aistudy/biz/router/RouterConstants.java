/*
 * Holds the prefix that the router joins with a page name to form intent actions.
 */
package com.iflytek.cbg.aistudy.biz.router;

interface RouterConstants {

    String ACTION_OPEN_APP_PREFIX = "com.iflytek.ebg.aistudy.openapp.";
}
