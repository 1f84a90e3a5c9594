package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.charlevel;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Locates one confused word by paragraph id and begin and end positions. The ints default to 0
 * when unset, so 0 cannot mark a missing value.
 */
public class ConfuseSingleWordBean implements Serializable {
    //段落id
    @c_2(a = "para_id")
    public int mParaId;

    //开始位置
    @c_2(a = "beg_pos")
    public int mBeginPos;

    //结束位置
    @c_2(a = "end_pos")
    public int mEndPos;

    //混淆类型
    @c_2(a = "type")
    public String mType;

    //原词
    @c_2(a = "right_content")
    public String mOriginWord;
    //参考词
    @c_2(a = "refer_content")
    public String mCompareWord;
    //混淆字
    @c_2(a = "confused_type")
    public String mConfusedType;
    //原词义
    @c_2(a = "right_meaning")
    public String mOriginParaphrase;
    //参考词义
    @c_2(a = "refer_meaning")
    public String mCompareParaphrase;
}
