/*
 * Converts a RecommendBean from the stroke service into a Serializable model that the list and
 * detail screens read. The constructor copies the scalar fields and rewrites glyphs in the radical
 * through a static lookup table. It rebuilds pronunciations and strokes as item objects that point
 * back to this instance. Optional word lists such as meanings and idioms become empty lists when
 * the bean has none, so readers can iterate them without null checks.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.model;

import com.iflytek.xxjhttp.chinesestroke.RecommendBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendItem implements Serializable {

    public String character;

    public String radical;

    public int strokeCount;

    public String structure;

    public String animation;

    public ArrayList<PronunciationItem> pronunciations;

    public ArrayList<String> meanings;

    public ArrayList<String> groupWords;

    public ArrayList<String> idioms;

    public ArrayList<String> synonyms;

    public ArrayList<String> antonyms;

    public ArrayList<StrokeItem> strokes;

    /**
     * Prepended to each stroke's image name to form a full address, as
     * RecommendCharacter.getLastStrokeUrl does.
     */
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

    public ArrayList<PronunciationItem> getPronunciations() {
        return pronunciations;
    }

    public ArrayList<String> getMeanings() {
        return meanings;
    }

    public ArrayList<String> getGroupWords() {
        return groupWords;
    }

    public ArrayList<String> getSynonyms() {
        return synonyms;
    }

    public ArrayList<String> getAntonyms() {
        return antonyms;
    }

    public ArrayList<String> getIdioms() {
        return idioms;
    }

    // Maps private-use radical glyphs to their standard Unicode characters
    public static HashMap<String, String> replacements = new HashMap<>();
    public RecommendItem(RecommendBean sequence) {
        character = sequence.getCharacter();
        radical = sequence.getRadical();
        strokeCount = sequence.getStrokeCount();
        structure = sequence.getStructure();
        animation = sequence.getAnimation();

        // The table is static and is filled only on the first construction, while it is still
        // empty; every later instance reuses the same entries.
        if(replacements.size() == 0) {
            replacements.put("\ue81c", "\u2e88");
            replacements.put("\ue81d", "\u353e");
            replacements.put("\ue854", "\u9fba");
            replacements.put("\ue826", "\u9fb5");
            replacements.put("\ue836", "\u2eae");
            replacements.put("\ue818", "\ud840\udccc");
            replacements.put("\ue830", "\u2ea7");
            replacements.put("\ue848", "\u2eca");
            replacements.put("\ue822", "\u2e8d");
            replacements.put("\ue839", "\u2eb6");
            replacements.put("\ue823", "\u2e97");
            replacements.put("\ue83a", "\ud858\udf4c");
            replacements.put("\ue833", "\u2eaa");
        }

        // Every occurrence of each key in the radical is replaced. The radical must be non-null,
        // or replace throws NullPointerException.
        for (Map.Entry<String, String> entry : replacements.entrySet()) {
            radical = radical.replace(entry.getKey(), entry.getValue());
        }

        // Unlike the word lists below, the pronunciation and stroke lists get no null check, so
        // the bean must supply both or construction fails.
        ArrayList<PronunciationItem> pronunciations = new ArrayList<>();
        for(int i = 0; i < sequence.getPronunciation().size(); i++) {
            RecommendBean.PronunciationBean pronunciationBean = sequence.getPronunciation().get(i);

            // Each reading gets this item as its owner, even though the constructor has not yet
            // finished.
            PronunciationItem pronunciation = new PronunciationItem(this);
            pronunciation.setPinyin(pronunciationBean.getPinyin());
            pronunciation.setSymbol(pronunciationBean.getSymbol());
            pronunciation.setUrl(pronunciationBean.getUrl());
            pronunciations.add(pronunciation);
        }
        this.pronunciations = pronunciations;

        // A null list from the bean becomes an empty list. The elements are copied into a fresh
        // ArrayList, so later changes to the bean's list do not appear here.
        ArrayList<String> meanings = new ArrayList<>();
        if(sequence.getMean() != null) {
            meanings.addAll(sequence.getMean());
        }
        this.meanings = meanings;

        ArrayList<String> groupWords = new ArrayList<>();
        if(sequence.getGroupWord() != null) {
            groupWords.addAll(sequence.getGroupWord());
        }
        this.groupWords = groupWords;

        ArrayList<String> idioms = new ArrayList<>();
        if(sequence.getIdioms() != null) {
            idioms.addAll(sequence.getIdioms());
        }
        this.idioms = idioms;

        ArrayList<String> synonyms = new ArrayList<>();
        if(sequence.getSynonym() != null) {
            synonyms.addAll(sequence.getSynonym());
        }
        this.synonyms = synonyms;

        ArrayList<String> antonyms = new ArrayList<>();
        if(sequence.getAntonym() != null) {
            antonyms.addAll(sequence.getAntonym());
        }
        this.antonyms = antonyms;

        // Only each stroke's name and image are copied; the owner link lets a stroke reach its
        // character.
        ArrayList<StrokeItem> strokes = new ArrayList<>();
        for(int i = 0; i < sequence.stroke.size(); i++) {
            RecommendBean.Stroke stroke = sequence.stroke.get(i);

            StrokeItem strokeItem = new StrokeItem(this);
            strokeItem.image = stroke.image;
            strokeItem.name = stroke.name;

            strokes.add(strokeItem);
        }

        this.strokes = strokes;
        // Stored as given; getLastStrokeUrl concatenates it directly, so a null prefix would
        // appear as the text "null".
        this.strokeUrlPrefix = sequence.strokeUrlPrefix;
    }
}
