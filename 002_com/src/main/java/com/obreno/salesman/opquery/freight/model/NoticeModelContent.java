package com.obreno.salesman.opquery.freight.model;

/**
 * A notice's detail: its text (HTML), publish time, attachment and how many have read it.
 */
public class NoticeModelContent {
    public String id;
    public String title;
    public String content;
    public String publishTime;
    /** Name of the attachment, or empty. */
    public String fileName;
    /** Address of the attachment, or empty. */
    public String fileUrl;
    public int readCount;
}
