package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** An uploaded photo, by the name the server stored it under. */
public class PhotoResult {
    /**
     * Null when the answer has no fileName.
     */
    public String fileName;
}
