package com.iflytek.printer.blc.pb.nano;

/**
 * Empty interface. The message classes in this package use its name as their prefix.
 */
public interface GetResFileProtos {}
