package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** A car filter property, such as brand or seats. */
public class RentProperty {
    /**
     * This id is the pid that queryRentScreen takes.
     */
    public long id;
    public String name;
}
