/*
 * Adds nothing to BaseActivity; a notice push opens it before the user has agreed.
 */
package com.taltanix.daijia.consumer.yunzhouchuxingclient.view;

public class AgreementActivity extends BaseActivity {
}
