package com.iflytek.aiabilitylog.request;

/**
 * The type Request exception.
 */
public class RequestException extends Exception {
  public int statusCode;

  public String url;

  public String errorCode;

    /**
     * 构造函数
     *
     * @param url     请求url
     * @param message 异常信息
     */
  public RequestException(String url, String message) {
    super(message);
    this.url = url;
  }

}
