/*
 * Callback contract for the register presenters: the view supplies the image upload stream and the
 * scan records to submit, and is told when submission succeeds; error reporting comes from the
 * parent interface.
 */
package com.obreno.salesman.questionregister.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;

import java.util.List;

import rx.Observable;

public interface QuestionRegisterInterface extends RequestDataErrorInterface {

    // 上传问题件图片，发出图片地址
    Observable<String> getUpload();

    List<ProblemScanCode> getScanList();

    void onSubmitSuccess();

}
