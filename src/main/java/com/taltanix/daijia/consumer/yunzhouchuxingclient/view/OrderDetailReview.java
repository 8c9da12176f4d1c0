/*
 * Adds nothing to BaseActivity; a finished-order push opens it with the order's id and type.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

public class OrderDetailReview extends BaseActivity {
}
