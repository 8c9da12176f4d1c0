/*
 * Adds nothing to BaseActivity; notice and activity pushes open it once the user is signed in.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

public class MessageNotifiActionActivity extends BaseActivity {
}
