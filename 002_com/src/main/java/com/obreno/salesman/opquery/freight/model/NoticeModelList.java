package com.obreno.salesman.opquery.freight.model;

import java.util.List;

/**
 * One page of notices: its rows and the number of notices in all pages.
 */
public class NoticeModelList {
    public List<NoticeModel> records;
    public int total;
}
