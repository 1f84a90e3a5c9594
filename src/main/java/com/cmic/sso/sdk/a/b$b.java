/*
 * Holds SIM values for two slots whose indexes are stored in i and j. The lookups a(int), g(int),
 * h(int) and i(int) return the first slot's field (a, e, c, m) when the index equals i, the
 * second's (b, f, d, n) when it equals j, else an empty string. i() derives a 0, 1 or 2 state from
 * e, f, m and n. The String setters ignore null, except f(String).
 */
package com.cmic.sso.sdk.a;

import android.text.TextUtils;

/**
 * 此类用于保存手机使用的SIM卡信息
 *
 * @use i()获取当前使用的SIM卡有无
 */
@SuppressWarnings("SameParameterValue")
public class b$b {
    String a = "";
    String b = "";
    /*
	 *
	 * 定义sim卡内部属性值
	 */
    private String c = "";
    private String d = "";
    private String e = "";
    private String f = "";
    private boolean g = false;
    private boolean h = false;
    /**
     * Both slot indexes start at -1, so before they are set a lookup with -1 matches i and returns
     * the first slot's value.
     */
    int i = -1;
    int j = -1;
    int k = -1;
    int l = -1;
    String m = "";
    String n = "";
    int o = -1;
    int p = -1;
    private int q = -1;

    protected void a(String name1) {
        if (name1 != null) {
            this.c = name1;
        }

    }

    public String a() {
        return d;
    }

    protected void b(String name2) {
        if (name2 != null) {
            this.d = name2;
        }
    }


    public String b() {
        return e;
    }

    protected void c(String key1) {
        if (key1 != null) {
            this.e = key1;
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public String a(int index) {

        // i is tested before j, so if both hold the same index the first slot's value wins.
        if (i == index) {
            return a;
        } else if (j == index) {
            return b;
        } else {
            return "";
        }
    }

    public String c() {
        return f;
    }

    protected void d(String key2) {
        if (key2 != null) {
            this.f = key2;
        }
    }

    protected void e(String code1) {
        if (code1 != null) {
            this.m = code1;
        }

    }


    public String d() {
        return n;
    }

    protected void f(String code2) {
        // Stores null as given; i() still treats a null n as empty via TextUtils.isEmpty, but d()
        // and i(int) then return null.
        this.n = code2;
    }


    protected void a(boolean flag1) {
        this.g = flag1;
    }


    public boolean e() {
        return h;
    }

    protected void b(boolean flag2) {
        this.h = flag2;
    }


    public int f() {
        return o;
    }

    protected void b(int type1) {
        this.o = type1;
    }

    public int g() {
        return i;
    }

    protected void c(int slotIndex1) {
        this.i = slotIndex1;
    }

    public int h() {
        return j;
    }

    protected void d(int slotIndex2) {
        this.j = slotIndex2;
    }

    /**
     * 0：没有sim卡，1：有sim卡（包括有卡但是不可用），2：双卡
     *
     * @return 有无sim卡的状态
     */
    public int i() {
        // && binds tighter than ||, so this reads (f and e set) or (m and n set). With e = "x", f
        // = "", m = "" and n = "y" neither pair is complete and not all are empty, so the result
        // is 1.
        if (!TextUtils.isEmpty(f) && !TextUtils.isEmpty(e)
                || !TextUtils.isEmpty(m) && !TextUtils.isEmpty(n)) {
            return 2;// 双卡插入
        } else if (TextUtils.isEmpty(e) && TextUtils.isEmpty(f)
                && TextUtils.isEmpty(m) && TextUtils.isEmpty(n)) {
            return 0;// 没有插卡，一张卡都没检测到
        } else {
            return 1;// 一张卡插入
        }
    }


    protected void e(int slotIndex3) {
        this.k = slotIndex3;
    }


    protected void f(int slotIndex4) {
        this.l = slotIndex4;
    }

    public String g(int index) {
        if (i == index) {
            return e;
        } else if (j == index) {
            return f;
        } else {
            return "";
        }
    }

    /**
     * 获取名称
     * @param index 序号
     * @return 名称
     */
    public String h(int index) {
        if (i == index) {
            return c;
        } else if (j == index) {
            return d;
        } else {
            return "";
        }
    }

    /**
     * 获取代码
     *
     * @param index 序号
     * @return 代码
     */
    public String i(int index) {
        if (i == index) {
            return m;
        } else if (j == index) {
            return n;
        } else {
            return "";
        }
    }


}
