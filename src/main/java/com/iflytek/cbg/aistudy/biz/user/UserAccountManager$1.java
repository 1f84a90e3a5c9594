/*
 * Package-private empty class whose only member is a no-argument constructor.
 */
package com.iflytek.cbg.aistudy.biz.user;

/*synthetic*/class UserAccountManager$1 {
    UserAccountManager$1() {
    }
}
