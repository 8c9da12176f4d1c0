package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** A car to rent, with the fields the car filters match. */
public class RentCar {
    /**
     * These ids match queryRentCar's Long filters; missing ones read 0.
     */
    public long id, typeId, brandId, displacementId, transmissionId, price, seat, shopId;
    public String name;
}
