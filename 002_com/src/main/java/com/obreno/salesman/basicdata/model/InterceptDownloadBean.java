package com.obreno.salesman.basicdata.model;

import java.util.List;

/**
 * Answer of the intercept downloads: isAll 1 for a full list, the records (JSON download) or the
 * signed path of the 7z file (file download), and the minutes to wait before the next pull.
 */
public class InterceptDownloadBean {
    public int isAll;
    public List<InterceptBean> interceptorPieceList;
    public int pullDataInterval;
    public String path;
}
