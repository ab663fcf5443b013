package com.obreno.training.http;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.training.Training;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The training's server calls: a random set of questions to answer, and the answered questions of
 * a finished training.
 */
public interface TrainingRetrofitInterface {

    @GET("examSubject/listByRandom")
    Observable<HttpResult<List<Training>>> getTrainingList();

    @POST("examSubject/uploadAnswer")
    Observable<HttpResult> uploadTraining(@Body List<Training> answers);
}
