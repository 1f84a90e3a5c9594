/*
 * Encodes outgoing request bodies and decodes response bodies, choosing the scheme from the
 * request tag. A Map tag supplies a time string and the flags no_encode, des_encode and
 * des_encode_json, while a String tag supplies only the time. With no_encode or des_encode_json
 * set, the body passes through unchanged. With des_encode set, LegacyCipher is keyed by
 * sanitizeValue(time). Otherwise ByteCipher transforms the body with a key built from the time and
 * the body length. buildParams returns null, so this interceptor supplies no parameter map.
 */
package com.iflytek.printer.blc.interceptor;

import com.iflytek.common.lib.net.exception.RequestException;
import com.iflytek.common.lib.net.interceptor.CryptoInterceptor;
import com.iflytek.common.util.crypto.ByteCipher;
import com.iflytek.common.util.crypto.LegacyCipher;
import com.iflytek.common.util.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class DesCryptoInterceptor extends CryptoInterceptor {

  public DesCryptoInterceptor() {
    super(true, true);
  }

  @Override
  protected byte[] encryptBody(byte[] body, Object tag) throws RequestException {
    String time = null;
    boolean noEncode = false;
    boolean desEncode = false;
    boolean desEncodeJson = false;

    byte[] encodeBody = null;

    try {
      // A missing flag defaults to false, while a present value that is not a Boolean fails the
      // cast, and the catch below reports that as error 703.
      if (tag instanceof Map) {
        Map<String, Object> paraMap = (Map<String, Object>) tag;
        time = paraMap.containsKey("time") ? (String) paraMap.get("time") : null;
        noEncode = paraMap.containsKey("no_encode") ? (Boolean) paraMap.get("no_encode") : false;
        desEncode =
            paraMap.containsKey("des_encode") ? (Boolean) paraMap.get("des_encode") : false;
        desEncodeJson =
            paraMap.containsKey("des_encode_json") ? (Boolean) paraMap.get("des_encode_json")
                : false;
      } else if (tag instanceof String) {
        time = (String) tag;
      }

      if (LogUtils.isEnabled()) {
        LogUtils.d("BlcCryptoInterceptor", "Request.tag | time = " + time);
      }

      // no_encode and des_encode_json take precedence over des_encode. In the fallback key, time
      // "1234" with a 10-byte body gives "123410", and a null time gives "null10".
      if (noEncode || desEncodeJson) {
        encodeBody = body;
      } else if (desEncode) {
        // DES
        encodeBody = LegacyCipher.encrypt(body, sanitizeValue(time));
      } else {
        // XOR with a key built from the timestamp and the body length
        encodeBody = ByteCipher.transform(body, toBytes(time + body.length));
      }
    } catch (Exception ex) {
      // A bad cast, a null body or a cipher failure all become RequestException 703, and the
      // original exception is not attached.
      throw new RequestException(703, "request encode error");
    }

    return encodeBody;
  }

  @Override
  protected byte[] decryptBody(byte[] body, Object tag) throws RequestException {
    String time = null;
    boolean noEncode = false;
    boolean desEncode = false;
    boolean desEncodeJson = false;

    byte[] decodeBody = null;

    try {
      if (tag instanceof Map) {
        Map<String, Object> paraMap = (Map<String, Object>) tag;
        time = paraMap.containsKey("time") ? (String) paraMap.get("time") : null;
        noEncode = paraMap.containsKey("no_encode") ? (Boolean) paraMap.get("no_encode") : false;
        desEncode =
            paraMap.containsKey("des_encode") ? (Boolean) paraMap.get("des_encode") : false;
        desEncodeJson =
            paraMap.containsKey("des_encode_json") ? (Boolean) paraMap.get("des_encode_json")
                : false;
      } else if (tag instanceof String) {
        time = (String) tag;
      }

      if (LogUtils.isEnabled()) {
        LogUtils.d("CryptoRequestInterceptor", "Request.tag | time = " + time);
      }

      // This mirrors encryptBody, but the fallback key uses the response body's own length, not
      // the request's.
      if (noEncode) {
        decodeBody = body;
      } else if (desEncodeJson) {
        decodeBody = body;
      } else if (desEncode) {
        // DES
        decodeBody = LegacyCipher.decrypt(body, sanitizeValue(time));
      } else {
        // XOR with a key built from the timestamp and the body length
        decodeBody = ByteCipher.transform(body, toBytes(time + body.length));
      }
    } catch (Exception ex) {
      // Any decode failure is reported as RequestException 711.
      throw new RequestException(711, "response decode error");
    }
    return decodeBody;
  }

  @Override
  protected Map<String, String> buildParams(Object tag) {
    return null;
  }

  /**
   * Returns null for null input; UTF-8 is a standard Java charset, so the platform-charset
   * fallback is not expected to run.
   */
  private byte[] toBytes(String str) {
    if (str == null) {
      return null;
    }
    try {
      return str.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      return str.getBytes();
    }
  }

  /**
   * Builds the DES key; bytes 5 to 7 are taken from the last three characters of the timestamp.
   */
  public static byte[] sanitizeValue(String value) {
    byte[] bytes = {};

    // The time string must be non-null and hold at least three characters, and the byte cast keeps
    // only the low eight bits of each char.
    bytes[5] = (byte) value.charAt(value.length() - 3);
    bytes[6] = (byte) value.charAt(value.length() - 2);
    bytes[7] = (byte) value.charAt(value.length() - 1);

    return bytes;
  }

}
