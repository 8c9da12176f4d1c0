/*
 * Adds nothing to BaseActivity; a notice push opens it when the user has agreed but is signed out.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

public class LoginActivity extends BaseActivity {
}
