/*
 * Maps the device brand to an int: b() matches Build.BRAND case-insensitively against "samsung"
 * and "Huawei", and a(vendor) turns the result into 0 for Huawei, 1 for Samsung, else -1.
 */
package com.cmic.sso.sdk.a;

/**
 * 根据手机品牌返回对应的代码
 */
public class a_2 {
    static int a() {
        return a_2.a(a_2.b());
    }
    private static a$a b() {
        String brand = android.os.Build.BRAND;
        if (brand.equalsIgnoreCase("samsung")) {
            return a$a.SAMSUNG;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            return a$a.HUAWEI;
        } else {
            return a$a.UNKNOWN;
        }
    }

    private static int a(a$a vendor) {
        switch (vendor) {
            case HUAWEI:
                return 0;
            case SAMSUNG:
                return 1;
            default:
                return -1;
        }
    }
}
