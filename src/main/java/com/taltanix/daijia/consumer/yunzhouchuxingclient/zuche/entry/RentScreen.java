package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** An option of the filter property pid. */
public class RentScreen {
    /**
     * pid points back to RentProperty.id.
     */
    public long id, pid;
    public String name;
}
