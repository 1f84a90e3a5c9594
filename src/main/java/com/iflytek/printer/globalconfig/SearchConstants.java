/*
 * Supplies the default search module title from app string resources when the interface is first
 * initialized, so the app context must exist by then.
 */
package com.iflytek.printer.globalconfig;

import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;

public interface SearchConstants {
    String searchModuleTitle = PrinterApp.getAppContext().getString(R.string.search_module_title);
}
