/*
 * Adds nothing to BaseActivity; an order-confirm push opens it for an order.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

public class PostPaid extends BaseActivity {
}
