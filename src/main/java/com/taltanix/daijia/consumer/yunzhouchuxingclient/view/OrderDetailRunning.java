/*
 * Adds nothing to BaseActivity; accept and arrive pushes open it for an order.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

public class OrderDetailRunning extends BaseActivity {
}
