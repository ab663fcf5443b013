/*
 * Periodically downloads the arrears network list and hands it to the service registered as
 * ARREARS_NETWORK_SERVICE for saving. This happens only when the basic-data config enables it, and
 * a failed request is silently ignored.
 */
package com.obreno.salesman.basicdata.task;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.basicdata.impl.ArrearsNetworkProtocolImpl;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
import com.obreno.salesman.protocol.AppSystemService;

import java.util.List;

import rx.functions.Action1;

public class DownloadArrearsNetworkTask extends IUploadTask {

    /**
     * Run period in milliseconds: 12,000,000 ms is 200 minutes.
     */
    final long period = 12000000L;

    @Override
    public long getPeriod() {
        return period;
    }

    @Override
    public void doUpload(List<Long> task) {
        if (!BasicDataInitProtocolImpl.getConfig().isLoadArrearsNetwork())
            return;
        getApi().getArrearsNetwork().subscribe(new Action1<HttpResult>() {
            public void call(HttpResult response) {
                // Only a response passing isDataSuccess is saved, and its data is passed on as a
                // raw List.
                if (response.isDataSuccess()) {
                    ((ArrearsNetworkProtocolImpl)
                            AppSystemService.getService("ARREARS_NETWORK_SERVICE"))
                            .save((List) response.data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @Override
    public void doDelete() {

    }
}
