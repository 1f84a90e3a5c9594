/*
 * A callback fired with the list position of the question whose similar-question action was
 * clicked.
 */
package com.iflytek.cbg.aistudy.biz;

public interface IOnClickSimilarListener {

    //相似题监听器
    void onClickedSimilar(int questionPos);

}
