package com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Handwriting recognition request: the engine type, the bounds of the writing and its strokes.
 */
public class HandWriteRequest extends BaseRequest {

    /**
     * Engine type, one of the values in {@link com.iflytek.ebg.aistudy.aiability.base.Type}.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("rect")
    private RectBean rect;

    /**
     * The strokes in writing order.
     */
    @SerializedName("content")
    private List<ContentBean> content;

    @SerializedName("ext")
    private ExtBean ext;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RectBean getRect() {
        return rect;
    }

    public void setRect(RectBean rect) {
        this.rect = rect;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    /**
     * The strokes as one point list for the local engine: each stroke's points, then (-1, 0) to
     * end the stroke, and (-1, -1) after the last stroke. Empty when there are no strokes.
     */
    public List<Point> getPoints() {
        List<Point> points = new ArrayList<>();
        if (content == null || content.isEmpty()) {
            return points;
        }
        for (ContentBean stroke : content) {
            int n = Math.min(stroke.X.size(), stroke.Y.size());
            for (int i = 0; i < n; i++) {
                points.add(new Point(Math.round(stroke.X.get(i)), Math.round(stroke.Y.get(i))));
            }
            points.add(new Point(-1, 0));
        }
        points.add(new Point(-1, -1));
        return points;
    }

    public static class RectBean {
        @SerializedName("x")
        public float x;
        @SerializedName("y")
        public float y;
        @SerializedName("w")
        public float w;
        @SerializedName("h")
        public float h;

        @Override
        public String toString() {
            return "RectBean{x=" + x + ", y=" + y + ", w=" + w + ", h=" + h + '}';
        }
    }

    /**
     * One stroke: its sampled points as parallel lists of x, y, pressure and time.
     */
    public static class ContentBean {
        @SerializedName("id")
        public int id;
        @SerializedName("X")
        public List<Float> X = new ArrayList<>();
        @SerializedName("Y")
        public List<Float> Y = new ArrayList<>();
        @SerializedName("F")
        public List<Float> F = new ArrayList<>();
        @SerializedName("T")
        public List<Long> T = new ArrayList<>();

        @Override
        public String toString() {
            return "ContentBean{id=" + id + ", points=" + X.size() + '}';
        }
    }

    /**
     * What the engine may use besides the strokes: the expected answer of the blank and where the
     * blank is.
     */
    public static class ExtBean {
        @SerializedName("answer")
        private String answer;
        @SerializedName("blankIndex")
        private int blankIndex;
        @SerializedName("topicId")
        private String topicId;
        /**
         * A trial recognition while the user is still writing.
         */
        @SerializedName("isTmp")
        private boolean isTmp;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getBlankIndex() {
            return blankIndex;
        }

        public void setBlankIndex(int blankIndex) {
            this.blankIndex = blankIndex;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public boolean isTmp() {
            return isTmp;
        }

        public void setIsTmp(boolean isTmp) {
            this.isTmp = isTmp;
        }
    }
}
