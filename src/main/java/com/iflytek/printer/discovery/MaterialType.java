/*
 * Selects the material set: MaterialType_Shop reads material.json, and any other value reads
 * sticker.json.
 */
package com.iflytek.printer.discovery;

/**
 * 发现素材的类型。
 * 包括店铺对应的素材，和贴纸。
 */
public enum MaterialType {
    MaterialType_Shop,
    MaterialType_Sticks
}
