package com.taltanix.daijia.consumer.yunzhouchuxingclient.data;

/** An order as findOne reads it; type is the order kind that was asked for. */
public class ShenBuOrder {
	private int type;

	public void setType(int type) {
		this.type = type;
	}
}
