// Stand-in for Android-Image-Cropper's CropImageOptions (see CropImage.java): the output settings
// the project reads, with the library's defaults.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

public class CropImageOptions {
    public Uri outputUri = Uri.EMPTY;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public int outputRequestWidth = 0;
    public int outputRequestHeight = 0;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    public boolean noOutputImage = false;
    public Rect initialCropWindowRectangle;
    public int initialRotation = -1;
}
