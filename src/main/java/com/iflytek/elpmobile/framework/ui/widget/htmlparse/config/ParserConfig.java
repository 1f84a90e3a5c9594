/*
 * Holds the parser settings, copied field by field from a ParserConfigBuilder. When the config
 * comes from the builder's build, defaults have already been filled in, so the handler, cache,
 * text style and display config are non-null there. The image getter is copied exactly as the
 * builder holds it.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.config;

import android.os.Handler;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.cache.SequenceCache;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.factory.ImageGetter;

public class ParserConfig {
    public final Handler handler;
    public final SequenceCache sequenceCache;
    public final TextStyle textStyle;
    public final DisplayConfig displayConfig;

    public final ImageGetter imageGetter;

    public ParserConfig(ParserConfigBuilder builder) {
        this.handler = builder.handler;
        this.sequenceCache = builder.sequenceCache;
        this.textStyle = builder.textStyle;
        this.displayConfig = builder.displayConfig;
        this.imageGetter = builder.imageGetter;
    }
}
