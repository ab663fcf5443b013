package com.obreno.salesman.opquery.freight.model;

import java.io.Serializable;

/**
 * A notice (announcement) as the notice lists show it. In the grouped list a row with only
 * updateTime set is the header of that publish date.
 */
public class NoticeModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String content;
    /** "yyyy-MM-dd HH:mm:ss". */
    public String publishTime;
    public String updateTime;
    public int menuType;
}
