package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** A rent order; status is UNPAID or CANCELLED, rate the customer's rating. */
public class RentOrder {
    public long id, shopId, passengerId;
    /**
     * MyOrderActivity shows id and status side by side.
     */
    public String status, rate;
}
