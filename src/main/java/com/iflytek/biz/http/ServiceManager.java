package com.iflytek.biz.http;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.biz.http.httpdns.DnsServiceInitProvider;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.common.util.codec.Base64Util;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Protocol 2.0 data sealing, used by web pages through WebViewJsInject (encryptData/decryptData):
 * AES with a 128-bit key made of the first 16 bytes of the SHA-1 digest of the handle key (as in
 * BizInterceptor.debugSha1), carried as Base64 text.
 */
public class ServiceManager {

    public static class ServiceDataUtils {

        private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

        /**
         * The key shared with the backend: the signed-in user's token; empty when nobody is signed in.
         */
        public static String getHandleKey() {
            Context context = DnsServiceInitProvider.getAppContext();
            if (context == null) {
                context = HttpConfig.sAppContext;
            }
            if (context == null) {
                return "";
            }
            UserAccInfo userAccInfo = UserAccInfo.readFromContentProvider(context);
            return userAccInfo == null || TextUtils.isEmpty(userAccInfo.mToken) ? "" : userAccInfo.mToken;
        }

        public static byte[] encryptRequestBody(byte[] body, String handleKey) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(handleKey));
            return Base64Util.encode(cipher.doFinal(body)).getBytes();
        }

        public static byte[] decrpptResponseBody(byte[] body, String handleKey) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, aesKey(handleKey));
            return cipher.doFinal(Base64Util.decode(body));
        }

        private static SecretKeySpec aesKey(String handleKey) throws Exception {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(handleKey.getBytes("UTF-8"));
            return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        }
    }
}
