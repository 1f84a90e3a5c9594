/*
 * Lets DatabaseManager hand its shared database helper to each table object.
 */
package com.iflytek.statssdk.storage.db;

public interface DbTableContract {
  void init(LogDbHelper helper);
}
