package com.iflytek.printer.user.setting.model;

import com.iflytek.printer.mvp.model.BaseModel;

// Data model for [SettingModel] 设置
public interface SettingModel extends BaseModel {
}
