/*
 * Plain holder of two crop edges, kept in the order given.
 */
package com.iflytek.printer.camera.takepicture.edge;

public class CropEdgePair {

    public CropEdge first;
    public CropEdge second;

    public CropEdgePair(CropEdge p1, CropEdge p2) {
        first = p1;
        second = p2;
    }
}
