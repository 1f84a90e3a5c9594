package com.iflytek.ebg.aistudy.qmodel;

import java.io.Serializable;
import java.util.List;

/**
 * One attachment of a question's content object; for choice questions it carries the options.
 */
public class AccessoriesBean implements Serializable {

    private String type;

    private List<OptionsBean> options;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * May be null when the attachment has no options.
     */
    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * One option of a choice question: its id ("A", "B", ...), its text and the html shown for it.
     */
    public static class OptionsBean implements Serializable {

        private String id;

        private String desc;

        private String showDesc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * The html shown for the option; falls back to desc when none was given.
         */
        public String getShowDesc() {
            return showDesc != null ? showDesc : desc;
        }

        public void setShowDesc(String showDesc) {
            this.showDesc = showDesc;
        }
    }
}
