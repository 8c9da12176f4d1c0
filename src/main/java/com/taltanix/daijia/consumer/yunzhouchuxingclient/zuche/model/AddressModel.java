package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.contract.AddressContract;

/**
 * 地址搜索页面的modle
 */
public class AddressModel implements AddressContract.CSCModel {
}
