package com.cmic.sso.sdk.a;

/**
 * Phone brands that a_2 tells apart.
 */
enum a$a {
    HUAWEI,
    SAMSUNG,
    UNKNOWN
}
