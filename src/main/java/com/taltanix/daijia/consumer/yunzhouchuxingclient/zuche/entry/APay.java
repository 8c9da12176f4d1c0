package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** An Alipay pay request. */
public class APay {
    /**
     * Gson fills this from the pay answer; missing fields stay 0.
     */
    public long orderId;
    public double payed;
}
