/*
 * Builds diagnostic messages for failed uploads from the config's toString, which masks the secret
 * key, plus the local and remote paths and, in the four-argument form, the raw server response. It
 * wraps them in an unchecked exception that the uploader passes to its logger instead of throwing.
 */
package com.iflytek.xxjhttp.ceph;

public class XXJCephUploadException extends RuntimeException{

    public static String buildMessage(XXJCephConfig cephConfig, String localPath, String remotePath) {
        return new StringBuilder(cephConfig.toString()).append(",localPath=").append(localPath).append(",remotePath=").append(remotePath)
                .toString();
    }

    public static String buildMessage(XXJCephConfig cephConfig, String localPath, String remotePath, String result) {
        return new StringBuilder(cephConfig.toString()).append(",localPath=").append(localPath).append(",remotePath=").append(remotePath)
                .append(", resp=").append(result)
                .toString();
    }

    public XXJCephUploadException(String message) {
        super(message);
    }

    public XXJCephUploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
