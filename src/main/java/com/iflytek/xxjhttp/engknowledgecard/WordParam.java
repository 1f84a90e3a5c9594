package com.iflytek.xxjhttp.engknowledgecard;

/**
 * Word-learning parameters of a unified unit: which source (see BaseParam) serves the unit's words.
 */
public class WordParam extends BaseParam {
}
