package com.google.b.i.b;

import com.google.zxing.qrcode.detector.FinderPattern;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A comparator that orders items with the farthest ones from the center point first.
 */
final class h implements Serializable, Comparator {

  private final float a;

  @Override
  public int compare(Object object1, Object object2) {
    return a((FinderPattern) object1, (FinderPattern) object2);
  }

  /**
   * @param center Center point
   */
  h(float center) {
    this.a = center;
  }

  /**
   * @param item1 Item to compare
   * @param item2 Item to compare
   * @return A negative number, zero or a positive number as item1 sorts before, together with or
   *     after item2.
   */
  public int a(FinderPattern item1, FinderPattern item2) {
    float distance1 = Math.abs(item1.getEstimatedModuleSize() - a);
    float distance2 = Math.abs(item2.getEstimatedModuleSize() - a);
    return Float.compare(distance2, distance1);
  }
}
