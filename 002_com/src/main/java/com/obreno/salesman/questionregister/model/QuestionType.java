package com.obreno.salesman.questionregister.model;

/**
 * The problem or retention type picked on the type screen: its id, code and name.
 */
public class QuestionType {
    public String id;
    public String code;
    public String name;

    public QuestionType(String id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "QuestionType{id='" + id + "', code='" + code + "', name='" + name + "'}";
    }
}
