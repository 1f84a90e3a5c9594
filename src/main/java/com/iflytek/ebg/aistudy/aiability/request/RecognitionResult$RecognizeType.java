package com.iflytek.ebg.aistudy.aiability.request;

/**
 * Values returned by getRecognizeType; UNKNOWN is what the content-only constructor leaves.
 */
public interface RecognitionResult$RecognizeType {
    public static final int HANDWRITE = 1;
    public static final int OCR = 2;
    public static final int UNKNOWN = 0;
}
