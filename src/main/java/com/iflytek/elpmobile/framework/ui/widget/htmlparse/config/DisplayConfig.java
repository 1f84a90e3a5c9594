/*
 * Screen and design size figures with defaults: 720 by 1280 for both, screen density 1.3 and
 * design density 240.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.config;

public class DisplayConfig {
    public int screenWidth = 720;
    public int screenHeight = 1280;

    public float density = 1.3f;

    public int designWidth = 720;
    public int designHeight = 1280;
    public float designDensity = 240;

}
