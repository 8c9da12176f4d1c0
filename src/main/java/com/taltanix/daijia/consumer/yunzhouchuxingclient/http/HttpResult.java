package com.taltanix.daijia.consumer.yunzhouchuxingclient.http;

/** The server's answer: code 0 is a success carrying data, any other code a refusal with its message. */
public class HttpResult<T> {
    public int code;
    public String message;
    /**
     * Read data only when code is 0, as sTransformer does.
     */
    public T data;
}
