package com.taltanix.daijia.consumer.yunzhouchuxingclient.http;

import java.util.List;

/** One page of results and the number of results on all pages. */
public class Page<T> {
    public List<T> records;
    /**
     * Counts every page, so it can exceed records.size().
     */
    public long total;
}
