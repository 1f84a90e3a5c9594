/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.iflytek.cbg.aistudy.base;

class CommonQuestionActivity$1 {
}
