/*
 * Mirrors createRentOrder's form fields one for one under the same names, key aside. Numbers left
 * unset go out as zero, and null strings are left out.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** What EModel.createRentOrder sends for a new rent order. */
public class RentParameter {
    public int takeCarWay, backCarWay, rentTime, payType;
    public long shopId, passengerId, companyId, vehicle;
    public String shopName, category, bookTime, passengerName, passengerPhone, passengerPhoneUse, companyName, memo,
            startAddress, endAddress;
    public double gasFee, noDeductible, driverFee, safetySeatFee, insurance, remoteBackFee, gpsFee, peccancyFee, rentFee,
            totalFee, startLng, startLat, endLng, endLat, takeCarFee, backCarFee, takeCarDis, backCarDis, counterFee;
}
