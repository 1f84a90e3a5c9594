/*
 * Executes a prepared OkHttp request synchronously on the calling thread and turns the reply into
 * a response object. It throws a RequestException for a non-2xx status, a missing body, a null
 * parse result or a non-success code.
 */
package com.iflytek.aiabilitylog.request;

import com.iflytek.aiabilitylog.json.JsonUtil;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class ResponseParser implements io.reactivex.functions.Function<Request, AiLogBaseResponse> {
  final String url;
  final Class response;

    /**
     * 构造函数
     *
     * @param url      请求url
     * @param response 反序列化返回值
     */
  ResponseParser(String url, Class response) {
    this.url = url;
    this.response = response;
  }

  @SuppressWarnings("unchecked")
  @Override 
  public AiLogBaseResponse apply(Request request) {
    return parseResponse(request);
  }

    /**
     * 执行请求并解析返回数据
     *
     * @param request net请求
     * @return 返回对象
     */
    public AiLogBaseResponse parseResponse(Request request){
    try {
      Response response = AiLogRequestUtil.getHttpClient()
              .newCall(request)
              .execute();
      // isSuccessful means an HTTP status from 200 to 299. The response is closed before throwing
      // so the connection is released.
      if (!response.isSuccessful()) {
        RequestException
            exception =
            new RequestException(url, "网络异常");
        exception.statusCode = response.code();
        response.close();
        throw exception;
      }

      ResponseBody body = response.body();
      if (body == null) {
        RequestException
            exception =
            new RequestException(url, "接口返回为空");
        exception.statusCode = response.code();
        throw exception;
      }

      // Gson returns null for an empty body string, and the next check reports that as an empty
      // reply.
      AiLogBaseResponse t = (AiLogBaseResponse) JsonUtil.fromJson(body.string(), this.response);
      if (t == null) {
        RequestException
            exception =
            new RequestException(url, "接口返回为空");
        exception.statusCode = response.code();
        throw exception;
      } else {
        if (!t.isSuccess()) {
          RequestException
              e =
              new RequestException(url, "接口返回错误");
          e.statusCode = response.code();
          // Both the HTTP status and the server's own code are kept, so a handler can tell
          // transport failures from server-side errors.
          e.errorCode = t.getCode();
          throw e;
        } else {
          return t;
        }
      }
    } catch (Throwable throwable) {
      // Every failure, including an IOException from execute, leaves through rethrow unchanged, so
      // onError sees the original type rather than a wrapper.
      throw rethrow(throwable);
    }

  }

  // Rethrows checked exceptions unchanged without declaring them
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
