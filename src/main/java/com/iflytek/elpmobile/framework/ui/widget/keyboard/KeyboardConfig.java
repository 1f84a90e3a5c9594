/*
 * Lazily built process-wide settings: the default key card types 6, 3 and 4 and the recognition
 * engine name. Double-checked locking on the volatile instance builds it only once, even across
 * threads.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import java.util.ArrayList;
import java.util.List;

public class KeyboardConfig {

    private static volatile KeyboardConfig instance;

    private List<Integer> keyTypes;
    private String engineType;

    public static KeyboardConfig getInstance() {
        if (instance == null) {
            synchronized (KeyboardConfig.class) {
                if (instance == null) {
                    instance = new KeyboardConfig();
                }
            }
        }
        return instance;
    }

    private KeyboardConfig() {
        initKeyTypes();
        initEngineType();
    }

    private void initKeyTypes() {
        keyTypes = new ArrayList<>();
        keyTypes.add(6);
        keyTypes.add(3);
        keyTypes.add(4);
    }

    private void initEngineType() {
        engineType = "math_application";
    }

    /**
     * Returns the live list, so a change made by a caller is seen by every later KeyBoardHelper
     * built with the two-argument constructor.
     */
    public List<Integer> getKeyTypes() {
        return keyTypes;
    }

    public String getEngineType() {
        return engineType;
    }
}
