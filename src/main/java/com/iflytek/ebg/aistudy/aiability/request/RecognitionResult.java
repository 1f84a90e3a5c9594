/*
 * Turns an OCR or handwriting response into display-ready text. Each constructor picks a
 * content-building path from a scenario string, then stores the trace id and a RecognizeType.
 * mContent holds the joined recognized text. mShowContent holds the same text after special-symbol
 * cleanup, and mCandidateWords holds the de-duplicated alternatives from the first handwriting
 * doc. The String-only constructor sets just the content, so its type stays UNKNOWN (0) and its
 * trace id stays null.
 */
package com.iflytek.ebg.aistudy.aiability.request;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrImpAttributes;
import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrRegion;
import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrResponse;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RecognitionResult {
    /**
     * Filled only by the handwriting constructor; the getters return these live lists, not copies.
     */
    private List<CandidateWordResult> mCandidateWords = new ArrayList();
    private String mContent;
    private List<String> mContents = new ArrayList();
    private int mRecognizeType;
    private String mShowContent;
    private String mTraceId;

    /**
     * The scenario string is dereferenced with equals, so it must be non-null, and the response
     * must be non-null because the trace id is read from it unconditionally.
     */
    public RecognitionResult(OcrResponse ocrResponse, String str) {
        if (str.equals("en_article")) {
            this.mContent = preprocessEnglishContent(ocrResponse);
            this.mShowContent = this.mContent;
        } else if (str.equals("cn_composition")) {
            this.mContent = processChineseOCRContent(ocrResponse);
        } else if (!(ocrResponse.getData() == null || ocrResponse.getData().getDoc() == null || ocrResponse.getData().getDoc().size() <= 0)) {
            this.mContent = ocrResponse.getData().getDoc().get(0).getContent();
            this.mShowContent = this.mContent == null ? null : handleSpecialSymbol(this.mContent);
        }
        this.mTraceId = ocrResponse.getTraceId();
        this.mRecognizeType = RecognizeType.OCR;
    }

    /**
     * TextUtils.equals tolerates a null scenario; either way handleCandidateData then reads
     * getData() without a null check, so the response and its data must be non-null.
     */
    public RecognitionResult(HandWriteResponse handWriteResponse, String str) {
        if (TextUtils.equals(str, "en_dictation")) {
            this.mContent = preprocessEnglishContent(handWriteResponse);
            this.mShowContent = this.mContent;
        } else {
            // Here mContent is never null for a non-null response, because join and trim always
            // return a string; handleSpecialSymbol depends on that.
            this.mContent = preprocessCommonContent(handWriteResponse);
            this.mShowContent = handleSpecialSymbol(this.mContent);
        }
        handleCandidateData(handWriteResponse);
        this.mTraceId = handWriteResponse.getTraceId();
        this.mRecognizeType = RecognizeType.HANDWRITE;
    }

    public RecognitionResult(String str) {
        this.mContent = str;
    }

    /**
     * Rebuilds paragraphs from OCR regions: regions with no text are skipped entirely, including
     * their paragraph flag, and regions without attributes continue the current paragraph.
     */
    private String processChineseOCRContent(OcrResponse ocrResponse) {
        if (ocrResponse == null || ocrResponse.getData() == null || ocrResponse.getData().region == null || ocrResponse.getData().region.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // A line break goes before every paragraph start except the first one
        boolean isFirstParagraph = true;
        for (OcrRegion next : ocrResponse.getData().region) {
            if (!(next.mRecog == null || TextUtils.isEmpty(next.mRecog.mContent))) {
                // Regions flagged (start, "ab"), (none, "cd"), (start, "ef") give "abcd\nef": the
                // first paragraph start adds no line break.
                if (!(next.mOcrImpAttributes == null || next.mOcrImpAttributes.mParagraphType != OcrImpAttributes.PARAGRAPH_START)) {
                    if (!isFirstParagraph) {
                        sb.append("\n");
                    }
                    isFirstParagraph = false;
                }
                sb.append(next.mRecog.mContent);
            }
        }
        return sb.toString();
    }

    /**
     * getData() and getDoc() are used without null checks, so both must be non-null here.
     */
    private String preprocessCommonContent(HandWriteResponse handWriteResponse) {
        if (handWriteResponse == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator<HandWriteResponse.DataBean.DocBean> it = handWriteResponse.getData().getDoc().iterator();
        while (it.hasNext()) {
            HandWriteResponse.DataBean.DocBean next = it.next();
            if (next.getContent() != null) {
                arrayList.add(next.getContent());
            }
        }
        // Null contents are dropped, but empty ones are kept; ["a", "", "b"] joins to "a  b", with
        // two spaces.
        return TextUtils.join(" ", arrayList).trim();
    }

    /**
     * Only the first doc is used. Its main content comes first, then its candidates in order;
     * empty strings are skipped, and duplicates are detected on the raw text.
     */
    private void handleCandidateData(HandWriteResponse handWriteResponse) {
        if (!(handWriteResponse.getData().getDoc() == null || handWriteResponse.getData().getDoc().size() <= 0)) {
            String content = handWriteResponse.getData().getDoc().get(0).getContent();
            HashSet hashSet = new HashSet();
            if (!TextUtils.isEmpty(content)) {
                CandidateWordResult candidateWordResult = new CandidateWordResult();
                // The main content is seeded into the set so that a candidate repeating it is not
                // listed twice.
                hashSet.add(content);
                candidateWordResult.mOriginContent = content;
                candidateWordResult.mShowContent = handleSpecialSymbol(candidateWordResult.mOriginContent);
                this.mCandidateWords.add(candidateWordResult);
            }
            List<HandWriteResponse.DataBean.DocBean.CandidatesBean> candidates = handWriteResponse.getData().getDoc().get(0).getCandidates();
            if (candidates != null && candidates.size() > 0) {
                for (HandWriteResponse.DataBean.DocBean.CandidatesBean candidate : candidates) {
                    String candidateContent = candidate.getContent();
                    // Content "cat" with candidates ["cat", "cot", "", "cot"] gives [cat, cot];
                    // two different raw texts that clean to the same display text are both kept.
                    if (!TextUtils.isEmpty(candidateContent) && !hashSet.contains(candidateContent)) {
                        hashSet.add(candidateContent);
                        CandidateWordResult candidateWordResult = new CandidateWordResult();
                        candidateWordResult.mOriginContent = candidateContent;
                        candidateWordResult.mShowContent = handleSpecialSymbol(candidateWordResult.mOriginContent);
                        this.mCandidateWords.add(candidateWordResult);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds English OCR text doc by doc, from each doc's word list rather than its content
     * field; docs without a word list are skipped.
     */
    private String preprocessEnglishContent(OcrResponse ocrResponse) {
        if (ocrResponse == null) {
            return null;
        }
        if (ocrResponse.getData() == null || ocrResponse.getData().getDoc() == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator<OcrResponse.DataBean.DocBean> it = ocrResponse.getData().getDoc().iterator();
        while (it.hasNext()) {
            OcrResponse.DataBean.DocBean next = it.next();
            if (next.getWordContent() != null) {
                StringBuilder sb = new StringBuilder();
                for (String word : next.getWordContent()) {
                    if (!TextUtils.isEmpty(word)) {
                        sb.append(word);
                        sb.append(" ");
                    }
                }
                // Each doc becomes its non-empty words, each followed by a space, plus a trailing
                // newline, then cleaned: ["Hi", "there"] gives "Hi there \n".
                arrayList.add(handleSpecialSymbol(sb.append("\n").toString()));
            }
        }
        // Docs "Hi there \n" and "Bye \n" join to "Hi there \n Bye \n", and trim removes the final
        // space and newline, leaving "Hi there \n Bye".
        return TextUtils.join(" ", arrayList).trim();
    }

    /**
     * Handwriting variant: each doc's content is cleaned first and dropped if nothing is left, so
     * a doc holding only \smear adds no extra separator.
     */
    private String preprocessEnglishContent(HandWriteResponse handWriteResponse) {
        if (handWriteResponse == null) {
            return null;
        }
        if (handWriteResponse.getData() == null || handWriteResponse.getData().getDoc() == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator<HandWriteResponse.DataBean.DocBean> it = handWriteResponse.getData().getDoc().iterator();
        while (it.hasNext()) {
            HandWriteResponse.DataBean.DocBean next = it.next();
            if (next.getContent() != null) {
                String handleSpecialSymbol = handleSpecialSymbol(next.getContent());
                if (!TextUtils.isEmpty(handleSpecialSymbol)) {
                    arrayList.add(handleSpecialSymbol);
                }
            }
        }
        return TextUtils.join(" ", arrayList).trim();
    }

    private String handleSpecialSymbol(String str) {
        return str.replace("\\enter", "\n").replace("\\smear", "").replace("\\jump", "").replace("\\unk", "").replace("\\space", " ").replace("ifly_fil", "");
    }

    public String getContent() {
        return this.mContent;
    }

    public List<String> getContents() {
        return this.mContents;
    }

    public List<CandidateWordResult> getCandidateWords() {
        return this.mCandidateWords;
    }

    public String getTraceId() {
        return this.mTraceId;
    }

    public int getRecognizeType() {
        return this.mRecognizeType;
    }

    public String getShowContent() {
        return this.mShowContent;
    }

    /**
     * UNKNOWN is 0, the int default, so a result built by the String-only constructor reports
     * UNKNOWN.
     */
    public interface RecognizeType {
        public static final int HANDWRITE = 1;
        public static final int OCR = 2;
        public static final int UNKNOWN = 0;
    }
}
