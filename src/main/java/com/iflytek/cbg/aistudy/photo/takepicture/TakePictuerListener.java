/*
 * Callback receiving the file path of a finished, cropped picture.
 */
package com.iflytek.cbg.aistudy.photo.takepicture;

public interface TakePictuerListener {
    void onFilePath(String filePath);
}
