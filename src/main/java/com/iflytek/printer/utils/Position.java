package com.iflytek.printer.utils;

import java.util.List;

/**
 * Regions of a search answer page, as its script reports them: for each titled block its bounds
 * in page (CSS) pixels and its kind (1 question, 2 analysis, 3 answer, 4 solution, 5 comment).
 */
public class Position {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Position{data=" + data + "}";
    }

    public static class DataBean {
        private double top;
        private double left;
        private double right;
        private double bottom;
        private int type;

        public double getTop() {
            return top;
        }

        public double getLeft() {
            return left;
        }

        public double getRight() {
            return right;
        }

        public double getBottom() {
            return bottom;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return "{type=" + type + ", left=" + left + ", top=" + top + ", right=" + right
                    + ", bottom=" + bottom + "}";
        }
    }
}
