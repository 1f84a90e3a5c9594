/*
 * Holds a package's use count, use time and name in mutable fields. Equality and hashing look only
 * at the name, so two beans for the same package compare equal and hash alike whatever their
 * counts. That lets a hash-based collection keep one bean per package while addCount raises its
 * count. Changing the name with setPackageName changes the hash.
 */
package com.iflytek.cbg.aistudy.biz.apps;

import android.text.TextUtils;

import java.util.Arrays;

public class PackageInfoBean {

    /**
     * 使用次数
     */
    private int mUsedCount;

    /**
     * 使用时常
     */
    private long mUsedTime;

    /**
     * 包名
     */
    private String mPackageName;

    public PackageInfoBean(int usedCount, long usedTime, String packageName) {
        mUsedCount = usedCount;
        mUsedTime = usedTime;
        mPackageName = packageName;
    }

    /**
     * Past Integer.MAX_VALUE the int count wraps to a negative value.
     */
    public void addCount() {
        mUsedCount++;
    }

    public int getUsedCount() {
        return mUsedCount;
    }

    public void setUsedCount(int usedCount) {
        mUsedCount = usedCount;
    }

    public long getUsedTime() {
        return mUsedTime;
    }

    public void setmUsedTime(long usedTime) {
        mUsedTime = usedTime;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        // The instanceof test already rejects null and also accepts subclasses.
        if (o == null || !(o instanceof PackageInfoBean)) {
            return false;
        } else if (o == this) {
            return true;
        }
        PackageInfoBean bean = (PackageInfoBean) o;
        return TextUtils.equals(mPackageName, bean.mPackageName);
    }

    private static int hash(Object... a) {
        return Arrays.hashCode(a);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode on one element gives 31 plus the name's hash, or 31 for a null name.
        return hash(mPackageName);
    }

    @Override
    public String toString() {
        return "PackageInfoBean{" +
                "mUsedCount=" + mUsedCount +
                ", mUsedTime=" + mUsedTime +
                ", mPackageName='" + mPackageName + '\'' +
                '}';
    }
}
