package com.iflytek.printer.user.setting.model;

// Data model for [SettingModelImpl] 设置
public class SettingModelImpl implements SettingModel {
}
