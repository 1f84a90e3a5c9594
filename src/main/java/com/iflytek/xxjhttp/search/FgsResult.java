package com.iflytek.xxjhttp.search;

/**
 * One question found on a full-page photo: its box in image pixels and the match score.
 */
public class FgsResult {
    public int x;
    public int y;
    public int w;
    public int h;
    public double score;

    @Override
    public String toString() {
        return "FgsResult{x=" + x + ", y=" + y + ", w=" + w + ", h=" + h + ", score=" + score + "}";
    }
}
