package com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry;

/** A rent rule, under category pid. */
public class Rule {
    /**
     * pid is the category given to selectCategoryByPid.
     */
    public long id, pid;
    public String title;
}
