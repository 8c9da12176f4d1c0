/*
 * Seven strings that Gson fills from the real-name JSON by field name; insertInforMation posts the
 * same names.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** A customer's real-name record. */
public class RealNameResult {
    public String customerPhone, customerName, customerIdcard, customerDrivercard;
    public String customerIdcardPositivePhoto, customerIdcardBackPhoto, customerDriverPhoto;
}
