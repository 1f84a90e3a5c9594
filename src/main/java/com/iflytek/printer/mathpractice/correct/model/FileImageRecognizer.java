/*
 * recognize checks that the file exists and that the "xxjservice" address is set, then reads the
 * photo's pixel size without decoding the image. It sends width, height and the image as a
 * multipart POST carrying the stored user token. OkHttp answers on its own threads; the response
 * goes through parse, and the outcome is posted to the main-thread Handler. There the presenter
 * gets either showResult or notifyNetworkError. The client is created on first use and reused.
 */
package com.iflytek.printer.mathpractice.correct.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.framelib.utils.SPUtil;
import com.iflytek.printer.mathpractice.correct.presenter.CorrectPresenterImpl;
import com.iflytek.printer.url.UrlAddresses;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the photo file to the business server's arithmetic check and hands the checked regions,
 * with the photo's height and width, to the presenter on the main thread. A missing file, a
 * failed request or an answer that cannot be read is reported as a network error.
 */
public class FileImageRecognizer implements ImageRecognizer {

    /**
     * This path is appended straight onto the base address, so that address has to end with a '/'.
     */
    static final String PATH = "thirdPrint/search/mathCorrect";

    private final Context context;
    private final CorrectPresenterImpl presenter;
    /**
     * Every presenter call goes through this handler, early failures inside recognize included, so
     * the presenter is never called synchronously from recognize.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first request and kept for later ones, which then share its connection pool.
     */
    private OkHttpClient client;

    public FileImageRecognizer(Context context, CorrectPresenterImpl presenter) {
        // The application context is kept, so holding this object does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.presenter = presenter;
    }

    @Override
    public void recognize(String imagePath) {
        File file = imagePath == null ? null : new File(imagePath);
        String baseUrl = UrlAddresses.getAddress("xxjservice");
        // The failure is posted, not called directly, so even this early case reaches the
        // presenter only after recognize has returned.
        if (file == null || !file.isFile() || TextUtils.isEmpty(baseUrl)) {
            mainHandler.post(presenter::notifyNetworkError);
            return;
        }
        // The photo's own size is the space the regions' bounds are given in.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no bitmap is
        // allocated; if the image cannot be decoded they are -1 and are sent as -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        final int height = options.outHeight;
        final int width = options.outWidth;

        // width and height go as decimal strings, for example 3000 and 4000 for a portrait photo,
        // followed by the file under "image" with its own name and labeled image/jpeg whatever its
        // real format.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("width", String.valueOf(width))
                .addFormDataPart("height", String.valueOf(height))
                .addFormDataPart("image", file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // The token is read from stored preferences on each call; if none is stored, the header
        // value is empty.
        Request request = new Request.Builder()
                .url(baseUrl + PATH)
                .header("token", SPUtil.getString("user_token", ""))
                .post(body)
                .build();
        if (client == null) {
            client = new OkHttpClient();
        }
        // enqueue runs the call on OkHttp's threads, which is why both callbacks below post back
        // to the main handler.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(presenter::notifyNetworkError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // parse closes the response on every path.
                final List<RecognitionRegion> regions = parse(response);
                if (regions == null) {
                    mainHandler.post(presenter::notifyNetworkError);
                } else {
                    // The presenter gets the regions, then height, then width, all captured from
                    // the size read before sending.
                    mainHandler.post(() -> presenter.showResult(regions, height, width));
                }
            }
        });
    }

    /**
     * Reads {"status":0,"data":{"regions":[{left,top,right,bottom,correct,text}]}}; null when the
     * answer is not a successful one.
     */
    static List<RecognitionRegion> parse(Response response) {
        try {
            // Any status outside 200–299, or a missing body, counts as a failure.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // string() reads the whole body into memory once; Gson fills Answer by matching JSON
            // keys to field names and ignores keys that have no field.
            Answer answer = new Gson().fromJson(response.body().string(), Answer.class);
            // Only status 0 counts as success; an empty body makes Gson return null, which also
            // fails.
            if (answer == null || answer.status != 0) {
                return null;
            }
            // A successful answer without data or regions gives an empty list, not null, so the
            // presenter shows no regions rather than an error.
            List<RecognitionRegion> regions = new ArrayList<>();
            if (answer.data != null && answer.data.regions != null) {
                regions.addAll(answer.data.regions);
            }
            return regions;
        } catch (Exception e) {
            // Any exception while reading or parsing becomes null, which the caller reports as a
            // network error.
            return null;
        } finally {
            // Closes the response on every path, which releases its connection.
            response.close();
        }
    }

    /**
     * Mirrors the answer's JSON; the field names must match the server's keys for Gson to fill
     * them.
     */
    static class Answer {
        int status;
        String msg;
        Data data;
    }

    static class Data {
        List<RecognitionRegion> regions;
    }
}
