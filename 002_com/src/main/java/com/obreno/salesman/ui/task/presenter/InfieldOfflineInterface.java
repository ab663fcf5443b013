package com.obreno.salesman.ui.task.presenter;

import com.obreno.salesman.ui.main.model.Module;

import java.util.List;

/**
 * Callback of InFieldOfflinePresenter: the total of records waiting for upload, and the module
 * list with each item's count filled in.
 */
public interface InfieldOfflineInterface {
    void onInfieldOfflineCount(Long count);

    void onInfieldOfflineLoad(List<Module> list);
}
