package com.obreno.salesman.base.event;

import java.util.List;

/**
 * Posted when a problem registration was submitted: the problem type shown and its waybills.
 */
public class EventQuestionRegisterSuccess {
    private final String questionType;
    private final List<String> waybillIds;

    public EventQuestionRegisterSuccess(String questionType, List<String> waybillIds) {
        this.questionType = questionType;
        this.waybillIds = waybillIds;
    }
}
