package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** The rent settings: the fees an order may add. */
public class RentConfig {
    /**
     * Fees missing from the answer read 0.0.
     */
    public double insurance, noDeductible, driverFee, gpsFee;
}
