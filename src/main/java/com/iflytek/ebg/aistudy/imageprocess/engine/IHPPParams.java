/*
 * Exposes a default perspective matrix string, the same text as the helper's big-image matrix, for
 * callers setting the parameter themselves.
 */
package com.iflytek.ebg.aistudy.imageprocess.engine;

public interface IHPPParams {
    //透视变换矩阵，这个是跟image size关联的，必须设置为与图片数据Size匹配的值，否则处理结果会不如意
    String PERSPECTIVE_MATRIX = "0.9535737310196487, -0.3766609183253225, 103.2235611179802," +
            "-0.0006294867687025333, 0.6474271416107116, -197.7759299116217," +
            "8.771132942771444e-006, -0.0002405671695107247, 1";
}
