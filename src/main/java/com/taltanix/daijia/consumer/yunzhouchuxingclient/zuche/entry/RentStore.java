/*
 * A store as Gson fills it from JSON by field name.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** A rent store. */
public class RentStore {
    public long id;
    public String name, city, phone;
    public double lat, lng;
}
