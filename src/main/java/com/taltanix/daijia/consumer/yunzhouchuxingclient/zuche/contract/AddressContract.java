/*
 * Declares CSCModel, a model interface with no methods.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract;

public interface AddressContract {
    interface CSCModel {
    }
}
