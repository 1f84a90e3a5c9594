/*
 * Holds two immutable ints, defaulting to zero, and compares them by value through isEquals;
 * passing null to the copy constructor or to isEquals(IntPair) throws NullPointerException.
 */
package com.iflytek.cbg.aistudy.bizq;

public class IntPair
{
    public final int mFirst;
    public final int mSecond;

    public IntPair()
    {
        this(0, 0);
    }

    public IntPair(int val1, int val2)
    {
        mFirst = val1;
        mSecond = val2;
    }

    public IntPair(IntPair pair)
    {
        this(pair.mFirst, pair.mSecond);
    }

    public boolean isEquals(IntPair pair)
    {
        return isEquals(pair.mFirst, pair.mSecond);
    }

    public boolean isEquals(int first, int second)
    {
        return mFirst == first && mSecond == second;
    }
}
