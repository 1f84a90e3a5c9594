package com.iflytek.statssdk.upload;

/**
 * Uploads the normal log channel ("uplog").
 */
public final class ImmediateUploadStrategy extends Uploader {
}
