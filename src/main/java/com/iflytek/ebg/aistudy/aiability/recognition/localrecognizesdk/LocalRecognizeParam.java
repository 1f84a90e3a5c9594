/*
 * Input for local recognition: the points passed to LocalRecoginzeSdk.recognize.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk;

import android.graphics.Point;

import java.util.List;

public class LocalRecognizeParam {
    public List<Point> points;
}
