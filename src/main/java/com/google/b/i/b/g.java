package com.google.b.i.b;

import com.google.zxing.qrcode.detector.FinderPattern;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A comparator that orders items by count descending, then by the distance of the module size to the given
 * center ascending.
 */
final class g implements Serializable, Comparator {

  private final float a;

  @Override
  public int compare(Object object1, Object object2) {
    return a((FinderPattern) object1, (FinderPattern) object2);
  }

  /**
   * @param center Center point, where distances are measured against.
   */
  g(float center) {
    this.a = center;
  }

  /**
   * @param item1 Item to compare
   * @param item2 Item to compare
   * @return A negative number, zero or a positive number as item1 sorts before, together with or
   *     after item2.
   */
  public int a(FinderPattern item1, FinderPattern item2) {
    int cmp = Integer.compare(count(item2), count(item1));
    if (cmp == 0) {
      float distance1 = Math.abs(item1.getEstimatedModuleSize() - a);
      float distance2 = Math.abs(item2.getEstimatedModuleSize() - a);
      return Float.compare(distance1, distance2);
    }
    return cmp;
  }

  /** FinderPattern.getCount() is package-private in the served zxing; read it by reflection. */
  private static int count(FinderPattern item) {
    try {
      java.lang.reflect.Method getCount = FinderPattern.class.getDeclaredMethod("getCount");
      getCount.setAccessible(true);
      return (Integer) getCount.invoke(item);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
