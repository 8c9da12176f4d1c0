package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** A traffic violation during a rent. */
public class RentRecord {
    /**
     * Listed per passenger by queryRegulationsRecords.
     */
    public long id, passengerId;
    public String reason;
}
