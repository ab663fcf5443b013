package com.obreno.salesman.opquery.freight.view.Activity;

import com.obreno.salesman.opquery.freight.model.NoticeModelContent;

/**
 * Receives a notice's detail from NoticeManagerPresenter.QueryNoticeDetailMsg.
 */
public interface NoticeDetailActivityCallBack {
    void getNoticeDetailMsg(NoticeModelContent content);
}
