/*
 * Holds the parsed poem-detail reply: a result flag and message, plus the poem itself in
 * returnValue. The poem model turns its lists into display text, and it picks a score by the
 * TYPE_* constants. The nested explain, score and reading-resource classes are non-static inner
 * classes, so each instance is bound to an enclosing PoetryDetailDataModel.
 */
package com.iflytek.xxjhttp.poetryworld;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.common.util.collection.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 古诗词详情数据model
 */

public class PoetryDetailDataModel implements Serializable {

    /**
     * Message and result flag returned alongside the poem data.
     */
    public String message;
    public boolean result;
    /**
     * The poem itself; null when the reply carries none.
     */
    public PoetryDetailModel returnValue;

    /**
     * 跟读朗读的评分
     */
    public static final int TYPE_ALOUDREAD = 1;
    /**
     * These three values are the keys that getScoreResult switches on to choose which score to
     * return.
     */
    public static final int TYPE_FOLLOWREAD = 2;
    public static final int TYPE_RECITE = 3;


    /**
     * Static nested class, so it can be created without an enclosing PoetryDetailDataModel.
     */
    public static class PoetryDetailModel implements Serializable {
        public int poemId;
        public String ttsTitle;
        public String title;
        public String ttsPoet;
        public String poet;
        public String poetAlias;
        public String poetInfo;
        public String grade;
        public String type;
        public String dynasty;
        /**
         * 正文的语音
         */
        public String ttsContent;
        /**
         * 正文
         */
        public String content;

        public String appreciate;
        public List<String> urls;
        public List<ExplainsBean> explains;

        /**
         * 跟读的得分
         */
        public ScoreResult followReadScore;
        /**
         * 朗读得分
         */
        public ScoreResult readingScore;
        /**
         * 背诵得分
         */
        public ScoreResult reciteScore;

        /**
         * 挑战答题成绩
         */
        public ScoreResult challengScore;


        public int collectionStatus;//收藏
        public int challengeQuestionStatus;// 挑战答题
        public List<ReadingResource> readingResource;//朗读资源
        /**
         * Extra detail resources, kept as raw strings.
         */
        public List<String> poemDetailResource;

        /**
         * Maps 1 to readingScore, 2 to followReadScore and 3 to reciteScore; any other value,
         * including a request for the challenge score, returns null.
         */
        public ScoreResult getScoreResult(int position) {
            ScoreResult scoreResult = null;
            switch (position) {
                case TYPE_FOLLOWREAD:
                    scoreResult = followReadScore;
                    break;
                case TYPE_ALOUDREAD:
                    scoreResult = readingScore;
                    break;
                case TYPE_RECITE:
                    scoreResult = reciteScore;
                    break;
            }
            return scoreResult;
        }

        /**
         * Joins the word_explain of every entry with no separator and skips entries that
         * StringUtil reports empty; it gives "" when explains is null or empty.
         */
        public String getWordExplain() {
            StringBuffer wordExplain = new StringBuffer();
            if (!CollectionUtils.isEmpty(explains)) {
                for (ExplainsBean explainsBean : explains) {
                    if (StringUtil.isEmpty(explainsBean.word_explain)) {
                        continue;
                    }
                    wordExplain.append(explainsBean.word_explain);
                }
            }
            return wordExplain.toString();
        }

        /**
         * Same joining as getWordExplain, but over the explain field.
         */
        public String getExplain() {
            StringBuffer explain = new StringBuffer();
            if (!CollectionUtils.isEmpty(explains)) {
                for (ExplainsBean explainsBean : explains) {
                    if (StringUtil.isEmpty(explainsBean.explain)) {
                        continue;
                    }
                    explain.append(explainsBean.explain);
                }
            }
            return explain.toString();
        }

        /**
         * Returns null for a missing or empty list, but "" when the list exists and every entry is
         * null or has empty content.
         */
        public String getReadingResource() {
            if(CollectionUtils.isEmpty(readingResource)) {
                return null;
            }
            StringBuilder deleteP = new StringBuilder();
            for(ReadingResource resource:readingResource) {
                if(resource!=null && !TextUtils.isEmpty(resource.content)) {
                    // Each content is followed by a newline, so "a", "", "b" builds "a\nb\n"
                    // before the last newline is cut.
                    deleteP.append(resource.content).append("\n");
                }
            }
            //删除最后的\n
            if(deleteP.length()>0) {
                deleteP.deleteCharAt(deleteP.length() - 1);
            }
            return deleteP.toString();
        }

        @Override
        public String toString() {
            return "PoetryDetailModel{" +
                    "poemId=" + poemId +
                    ", ttsTitle='" + ttsTitle + '\'' +
                    ", title='" + title + '\'' +
                    ", ttsPoet='" + ttsPoet + '\'' +
                    ", poet='" + poet + '\'' +
                    ", poetAlias='" + poetAlias + '\'' +
                    ", poetInfo='" + poetInfo + '\'' +
                    ", grade='" + grade + '\'' +
                    ", type='" + type + '\'' +
                    ", dynasty='" + dynasty + '\'' +
                    ", ttsContent='" + ttsContent + '\'' +
                    ", content='" + content + '\'' +
                    ", appreciate='" + appreciate + '\'' +
                    ", urls=" + urls +
                    ", explains=" + explains +
                    ", followReadScore=" + followReadScore +
                    ", readingScore=" + readingScore +
                    ", reciteScore=" + reciteScore +
                    ", challengScore=" + challengScore +
                    ", collectionStatus=" + collectionStatus +
                    ", challengeQuestionStatus=" + challengeQuestionStatus +
                    ", readingResource=" + readingResource +
                    '}';
        }
    }

    public class ExplainsBean implements Serializable {
        public String explain;
        public String sentence;
        public String word_explain;
        @Override
        public String toString() {
            return "ExplainsBean{" +
                    "explain='" + explain + '\'' +
                    ", sentence='" + sentence + '\'' +
                    ", word_explain='" + word_explain + '\'' +
                    '}';
        }
    }

    /**
     * The score arrives as text and is parsed on each call to getScore.
     */
    public class ScoreResult implements Serializable {
        public long id;
        public String score;

        /**
         * Returns -1 when the text is empty or not a number, so "87.5" gives 87.5 and "abc" gives
         * -1.
         */
        public double getScore() {
            double a = -1;
            if (StringUtil.isEmpty(score)) {
                return a;
            }
            try {
                // A failed parse is swallowed and leaves a at its -1 default.
                a = Double.valueOf(score);
            } catch (NumberFormatException e) {
            }
            return a;
        }

        @Override
        public String toString() {
            return "ScoreResult{" +
                    "id=" + id +
                    ", score='" + score + '\'' +
                    '}';
        }
    }

    /**
     * Its content feeds getReadingResource; url is not used by the code here.
     */
    public class ReadingResource implements Serializable{
        public String content;
        public String url;

        @Override
        public String toString() {
            return "ReadingResource{" +
                    "content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PoetryDetailDataModel{" +
                "message='" + message + '\'' +
                ", result=" + result +
                ", returnValue=" + returnValue +
                '}';
    }
}
