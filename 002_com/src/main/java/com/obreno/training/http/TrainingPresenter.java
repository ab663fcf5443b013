package com.obreno.training.http;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.training.Training;
import com.obreno.training.view.activity.TrainingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the questions of a training and opens the training on them; uploads the answers of a
 * finished training and tells the training page the result.
 */
public class TrainingPresenter extends BasePresenter<TrainingInterface> {

    public TrainingPresenter(Fragment fragment, TrainingInterface callback) {
        super(fragment, callback);
    }

    /**
     * For the screen that opens the training: a failure shows that screen's error toast.
     */
    public TrainingPresenter(Activity activity) {
        super(activity, null);
    }

    /**
     * Opens the training on a random set of questions from the server; a refusal or an empty set
     * opens nothing.
     */
    public void startTraining() {
        subscribe(RetrofitFormNetwork.get(TrainingRetrofitInterface.class, true, true).getTrainingList(), result -> {
            assetHttpResult(result);
            if (result.data == null || result.data.isEmpty()) {
                throw new IllegalStateException("暂无培训题目");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable(TrainingActivity.EXTRA_DATA, new ArrayList<>(result.data));
            IntentUtils.startActivityForParms(getActivity(), TrainingActivity.class, bundle);
        }, getActivity()::requestDataError);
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
