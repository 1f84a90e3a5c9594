/*
 * Collects parser settings through chained setters and turns them into a ParserConfig. Display
 * config and text style can be set here. When build runs, any handler, cache, text style or
 * display config that is still unset gets a default from ParserFactories or a new DisplayConfig,
 * and only then is the config copied.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.config;

import android.os.Handler;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.cache.SequenceCache;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.factory.ImageGetter;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.factory.ParserFactories;

public class ParserConfigBuilder {

    Handler handler;
    SequenceCache sequenceCache;
    TextStyle textStyle;
    DisplayConfig displayConfig;
    ImageGetter imageGetter;


    public ParserConfigBuilder setDisplayConfig(DisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
        return this;
    }

    public ParserConfigBuilder setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        return this;
    }



    /**
     * Defaults are written into this builder's own fields, so a later build call reuses the same
     * handler and cache instead of making new ones.
     */
    public ParserConfig build() {
        fillDefaults();
        return new ParserConfig(this);
    }


    private void fillDefaults() {
        if (handler == null) {
            // The default handler is always bound to the main looper, so work posted through it
            // runs on the UI thread.
            handler = ParserFactories.createHandler();
        }
        if (sequenceCache == null) {
            sequenceCache = ParserFactories.createCache();
        }
        if (textStyle == null) {
            textStyle = ParserFactories.createTextStyle();
        }
        if (displayConfig == null){
            displayConfig = new DisplayConfig();
        }
    }

}
