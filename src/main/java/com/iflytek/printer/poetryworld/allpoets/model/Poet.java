/*
 * Plain holder for a poet's name and the index letter it is grouped under; both stay null until
 * set.
 */
package com.iflytek.printer.poetryworld.allpoets.model;

public class Poet {
  private String initial;
  
  private String name;
  
  public String getInitial() {
    return this.initial;
  }
  
  public String getName() {
    return this.name;
  }
  
  public void setInitial(String initial) {
    this.initial = initial;
  }
  
  public void setName(String name) {
    this.name = name;
  }
}
