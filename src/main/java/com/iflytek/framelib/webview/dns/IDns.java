package com.iflytek.framelib.webview.dns;

/**
 * DNS接口
 */
public interface IDns {

    /**
     * 获取一个可选项的IP
     */
    String getIP(String host);


    /**
     * 删除失败的IP
     */
    void ignoreIP(String host, String ip);

    /**
     * 域名列表是否为空
     */
    boolean isEmpty();

    /**
     * 这个域名对应的IP为空
     */
    boolean isEmpty(String host);

}
