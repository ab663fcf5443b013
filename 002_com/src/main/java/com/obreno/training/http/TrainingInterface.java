package com.obreno.training.http;

import com.obreno.salesman.base.http.RequestDataErrorInterface;

/**
 * Told when the training answers were uploaded, or of the failure through requestDataError.
 */
public interface TrainingInterface extends RequestDataErrorInterface {
    void uploadTrainingSuccess();
}
