/*
 * Models one segment of a uniform cubic B-spline through four control points and estimates its arc
 * length by sampling. length evaluates point separately for x and y at steps+1 evenly spaced t
 * values from 0 to 1. It then sums the straight chords between consecutive samples, so a larger
 * steps gives a closer estimate at more cost.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.spline;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;

class SplineCurve {

     /**
      * Number of chords that length sums; the sampled t values are i/steps for i from 0 to steps.
      */
     int steps = 10;
     HandWritePoint point1;
     HandWritePoint point2;
     HandWritePoint point3;
     HandWritePoint point4;

    SplineCurve(HandWritePoint u0, HandWritePoint u1, HandWritePoint u2, HandWritePoint u3) {
        this.point1 = u0;
        this.point2 = u1;
        this.point3 = u2;
        this.point4 = u3;
    }


    float length() {
        //L = limit (sqrt((Ax-Bx)² +  (Ay-By)²)
        float l = 0;
        double oldx = 0;
        double oldy = 0;

        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            float px = this.point1.getX();
            float p1x = this.point2.getX();
            float p2x = this.point3.getX();
            float p3x = this.point4.getX();
            double x = point(t, px, p1x, p2x, p3x);
            double y = point(t,
                    this.point1.getY(),
                    this.point2.getY(),
                    this.point3.getY(),
                    this.point4.getY()
            );

            // The first sample has no predecessor, so it only seeds oldx and oldy.
            if (i > 0) {
                double xdiff = (x - oldx);
                double ydiff = (y - oldy);
                l += Math.sqrt(xdiff * xdiff + ydiff * ydiff);
            }

            oldx = x;
            oldy = y;
        }

        return l;
    }

    /**
     * Blends one coordinate of the four control points at t in [0,1]. The segment runs from
     * (a+4b+c)/6 at t=0 to (b+4c+d)/6 at t=1; for example, a=0, b=6, c=12, d=18 gives 6 and then
     * 12, so the curve passes near b and c rather than through them.
     */
    double point(float t, float a, float b, float c, float d) {
        double t1 = 1.0 - t;
        float t3 = 3.0f * t;
        float tt3 = t3 * t;
        // uniform cubic B-spline basis:
        // (1-t)^3 * a + (3t^3 - 6t^2 + 4) * b + (-3t^3 + 3t^2 + 3t + 1) * c + t^3 * d, all divided by 6
        return a * t1 * t1 * t1 / 6.0
                + b * (tt3 * t - 6.0f * t * t + 4.0f) / 6.0
                + c * (-3.0f * t * t * t + tt3 + t3 + 1.0f) / 6.0
                + d * t * t * t / 6.0;
    }
}
