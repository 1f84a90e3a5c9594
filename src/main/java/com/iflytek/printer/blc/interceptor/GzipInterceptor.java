/*
 * Compresses request bodies and decompresses response bodies through PayloadCrypto unless the Map
 * tag sets no_gzip to true. buildParams adds gzip Content-Encoding and Accept-Encoding headers
 * only when neither no_gzip nor no_gzipheader is true. Compression and the headers that announce
 * it therefore travel together unless no_gzipheader is set.
 */
package com.iflytek.printer.blc.interceptor;

import com.iflytek.common.lib.net.exception.RequestException;
import com.iflytek.common.lib.net.interceptor.CryptoInterceptor;
import com.iflytek.common.lib.util.PayloadCrypto;

import java.util.HashMap;
import java.util.Map;

public class GzipInterceptor extends CryptoInterceptor {

  public GzipInterceptor() {
    super(true, true);
  }

  @Override
  protected byte[] encryptBody(byte[] body, Object tag) throws RequestException {
    boolean noGzip = false;
    byte[] encodeBody = null;
    try {
      if (tag instanceof Map) {
        // A present no_gzip must be a non-null Boolean; a null or other value fails on unboxing or
        // cast and ends up as error 702.
        if (((Map<String, Object>) tag).containsKey("no_gzip")) {
          noGzip = (Boolean) ((Map<String, Object>) tag).get("no_gzip");
        }
      }
      if (noGzip) {
        encodeBody = body;
      } else {
        encodeBody = PayloadCrypto.compress(body);
        // An empty or null result counts as failure; the catch below rewraps this exception as 702
        // with the same message.
        if (encodeBody == null || encodeBody.length <= 0) {
          throw new RequestException(702, "request compress error");
        }
      }
    } catch (Exception e) {
      throw new RequestException(702, e.getMessage());
    }

    return encodeBody;
  }

  @Override
  protected byte[] decryptBody(byte[] body, Object tag) throws RequestException {
    boolean noGzip = false;
    byte[] decodeBody = null;
    try {
      if (tag instanceof Map) {
        if (((Map<String, Object>) tag).containsKey("no_gzip")) {
          noGzip = (Boolean) ((Map<String, Object>) tag).get("no_gzip");
        }
      }
      // Unlike the encode path, a null or empty decompression result is returned as it is.
      if (noGzip) {
        decodeBody = body;
      } else {
        decodeBody = PayloadCrypto.decompress(body);
      }
    } catch (Exception e) {
      // Any decompression or tag failure becomes RequestException 710.
      throw new RequestException(710, "response uncpress error");
    }
    return decodeBody;
  }


  @Override
  protected Map<String, String> buildParams(Object tag) {
    boolean noGzip = false;
    boolean noGzipHeader = false;
    // Stays null, so no headers are added, when either flag is true.
    Map<String, String> params = null;
    if (tag instanceof Map) {
      noGzip =
          ((Map<String, Object>) tag).containsKey("no_gzip") ? (Boolean) ((Map<String, Object>) tag)
              .get("no_gzip") : false;
      noGzipHeader =
          ((Map<String, Object>) tag).containsKey("no_gzipheader") ? (Boolean) ((Map<String, Object>) tag)
              .get("no_gzipheader") : false;

    }
    // A tag without either key, or a tag that is not a Map, gets both headers. Setting
    // no_gzipheader to true keeps compression but drops the headers.
    if ((!noGzip) && (!noGzipHeader)) {
      params = new HashMap<String, String>();
      params.put("Content-Encoding", "gzip");
      params.put("Accept-Encoding", "gzip");
    }
    return params;
  }

}
