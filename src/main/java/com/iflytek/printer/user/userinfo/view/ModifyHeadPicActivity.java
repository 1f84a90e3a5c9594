/*
 * Crop screen for a new avatar. The image URI arrives as the "clipPic_img_path" intent extra, is
 * decoded at reduced size and is shown in a ClipImageView with a border and a mask colour. Cancel
 * and confirm are handled by listener classes given this activity. A UserHeadPicPresenter,
 * attached in onCreate and detached in onDestroy, reports success through refreshHeadPic, which
 * shows a toast and closes the screen.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.common.util.toast.ToastUtil;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.ClipImageView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.UserHeadPicPresenter;
import com.iflytek.printer.user.userinfo.presenter.IUserHeadPicPresenter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 个人资料页：修改头像activity
 */


public class ModifyHeadPicActivity extends BaseStatusBarActivity  implements UserHeadPicView {

    private TextView cancelButton;
    private TextView confirmButton;
    private String imagePath;

    IUserHeadPicPresenter presenter;
    String outputPath;

    ClipImageView clipImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_head_pic);

        presenter =new UserHeadPicPresenter();
        presenter.attachView(this);
        presenter.refreshUser();


        // The extra is parsed as a URI string and later read through the content resolver, not
        // opened as a file path.
        imagePath= this.getIntent().getStringExtra("clipPic_img_path");

        clipImageView=findViewById(R.id.clip_image);
        confirmButton =findViewById(R.id.clip_sure);
        cancelButton =findViewById(R.id.clip_cancel);

        Uri uri = Uri.parse(imagePath);
        // The targets are 1080 wide by 1920 high for portrait images, and decodeSampledBitmap
        // swaps them for landscape ones. A null result is passed to the view as is.
        Bitmap bitmap = decodeSampledBitmap(this, 1080, 1920, uri);
        clipImageView.setImageBitmap(bitmap);
        clipImageView.setmBorderWidth(2);
        //设置剪裁框背景
        clipImageView.setmMaskColor(0xB3000000);
        //cancelButton
        cancelButton.setOnClickListener(new HeadPicCancelClickListener(this));

        confirmButton.setOnClickListener(new HeadPicConfirmClickListener(this));

    }

    @Override
    public void refreshHeadPic() {
        ToastUtil.showToast(this, "头像修改成功", false);
        finish();
    }

    @Override
    public void showCode(int code) {
        ToastUtil.showToast(this, code,false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    // 根据给定的目标高度和宽度,对图片进行压缩
    private Bitmap decodeSampledBitmap(Context context, int reqWidth,
                                       int reqHeight, Uri uri) {
        // Returns null when the stream cannot be opened, the size cannot be read, or every decode
        // attempt fails. IO errors are swallowed, and the finally block closes any stream still
        // open.
        Bitmap reBitmap = null;
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // 首先设置为true,不给它加载到内存,只是解析图片的大小
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This bounds-only pass reads the size without allocating pixels. It consumes the
            // stream, so a new stream is opened for the real decode.
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            // 得到图片的宽度、高度
            int width = options.outWidth;
            int height = options.outHeight;
            // BitmapFactory reports -1 for the size when it cannot read the image format.
            if ((width == -1) || (height == -1)) {
                return null;
            }
            // 横向图片时交换目标宽高
            if (height < width) {
                // Example: a 4000x3000 landscape photo turns the 1080x1920 target into 1920x1080.
                int temp = reqHeight;
                reqHeight = reqWidth;
                reqWidth = temp;
            }

            // Calculate inSampleSize
            int widthRatio = 1;
            int heightRatio = 1;
            if (width > reqWidth) {
                // Integer division rounds down, so the example gives 4000/1920 = 2 and 3000/1080 =
                // 2.
                widthRatio = width / reqWidth;
            }
            if (height > reqHeight) {
                heightRatio = height / reqHeight;
            }
            // 取宽、高比例中较小的一个
            options.inSampleSize = widthRatio > heightRatio ? heightRatio : widthRatio;
            // Taking the smaller ratio keeps both decoded sides at or above the target. With both
            // ratios at 2, the sample size is 2 and the example photo decodes at about 2000x1500.
            options.inSampleSize = options.inSampleSize > 1 ? options.inSampleSize
                    : 1;
            // 解析图片到内存
            options.inJustDecodeBounds = false;
            is = context.getContentResolver().openInputStream(uri);
            reBitmap = BitmapFactory.decodeStream(is, null, options);
            // 解码失败时加大采样率重试
            int i = 0;
            // Allows up to two retries, each doubling the sample size, so 2 becomes 4 and then 8.
            // The stream is reopened for each retry because every decode consumes it.
            while (i < 2) {
                if (reBitmap == null) {
                    options.inSampleSize *= 2;
                    is.close();
                    is = context.getContentResolver().openInputStream(uri);
                    reBitmap = BitmapFactory.decodeStream(is, null, options);
                    i++;
                } else {
                    break;
                }
            }
            is.close();
        } catch (FileNotFoundException e1) {
        } catch (IOException e) {
        } finally {
            // Closes a stream that was left open when an exception cut the method short.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return reBitmap;
    }


    @Override
    public void showData(UserInfo profile) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showMessagePair(String normal, String highLight) {
    }

    @Override
    public void showError(String errorMsg) {
    }
}
