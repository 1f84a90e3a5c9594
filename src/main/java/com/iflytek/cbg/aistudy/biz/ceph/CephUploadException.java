/*
 * Unchecked exception used to log upload failures. buildMessage joins the config's toString, where
 * the secret is masked, with the local and remote paths and, in one overload, the raw response.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

public class CephUploadException extends RuntimeException {

    public static String buildMessage(CephConfig cephConfig , String localPath , String remotePath){
        StringBuilder stringBuilder = new StringBuilder(cephConfig.toString());
        stringBuilder.append(",localPath=").append(localPath).append(",remotePath=").append(remotePath);
        return stringBuilder.toString();
    }


    public static String buildMessage(CephConfig cephConfig , String localPath , String remotePath , String response){
        StringBuilder stringBuilder = new StringBuilder(cephConfig.toString());
        // A null response is appended as the text null.
        stringBuilder.append(",localPath=").append(localPath).append(",remotePath=").append(remotePath).append(", resp=").append(response);
        return stringBuilder.toString();
    }


    public CephUploadException(String message) {
        super(message);
    }

    public CephUploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
