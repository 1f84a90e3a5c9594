package com.iflytek.xxjhttp.chinesestroke;

import java.io.Serializable;
import java.util.List;

/**
 * One Chinese character as the stroke service sends it: radical, stroke count, structure, the
 * stroke-order animation, its readings, meanings and word lists, and the image of each stroke
 * (names relative to strokeUrlPrefix).
 */
public class RecommendBean implements Serializable {

    private String character;
    private String radical;
    private int strokeCount;
    private String structure;
    private String animation;
    private List<PronunciationBean> pronunciation;
    private List<String> mean;
    private List<String> groupWord;
    private List<String> idioms;
    private List<String> synonym;
    private List<String> antonym;

    public List<Stroke> stroke;

    public String strokeUrlPrefix;

    public String getCharacter() {
        return character;
    }

    public String getRadical() {
        return radical;
    }

    public int getStrokeCount() {
        return strokeCount;
    }

    public String getStructure() {
        return structure;
    }

    public String getAnimation() {
        return animation;
    }

    public List<PronunciationBean> getPronunciation() {
        return pronunciation;
    }

    public List<String> getMean() {
        return mean;
    }

    public List<String> getGroupWord() {
        return groupWord;
    }

    public List<String> getIdioms() {
        return idioms;
    }

    public List<String> getSynonym() {
        return synonym;
    }

    public List<String> getAntonym() {
        return antonym;
    }

    @Override
    public String toString() {
        return "RecommendBean{character='" + character + "', strokeCount=" + strokeCount + "}";
    }

    /**
     * One reading: pinyin, its tone-marked symbol and the address of its sound.
     */
    public static class PronunciationBean implements Serializable {
        private String pinyin;
        private String symbol;
        private String url;

        public String getPinyin() {
            return pinyin;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One stroke: its name and the image showing the character up to that stroke.
     */
    public static class Stroke implements Serializable {
        public String name;
        public String image;
    }
}
