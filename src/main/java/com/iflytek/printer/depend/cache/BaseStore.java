/*
 * Empty base class that SettingStore extends; it has no members.
 */
package com.iflytek.printer.depend.cache;

public class BaseStore {

}
