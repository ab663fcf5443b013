package com.obreno.training.http;

import android.support.v4.app.Fragment;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.training.Training;

import java.util.List;

/**
 * Uploads the answers of a finished training and tells the training page the result.
 */
public class TrainingPresenter extends BasePresenter<TrainingInterface> {

    public TrainingPresenter(Fragment fragment, TrainingInterface callback) {
        super(fragment, callback);
    }

    public void uploadTraining(List<Training> answers) {
        subscribe(RetrofitFormNetwork.get(TrainingRetrofitInterface.class, false, true).uploadTraining(answers), o -> {
            assetHttpResult((HttpResult) o);
            if (getCallback() != null) {
                getCallback().uploadTrainingSuccess();
            }
        });
    }
}
