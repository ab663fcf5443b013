package com.obreno.salesman.ui.main.model;

/**
 * One tile of the operation-query grid: its text and icon, and either the screen it opens or, with
 * no screen, the query type of the history list it opens.
 */
public class InfieldQueryItem {
    public String text;
    public int queryType;
    public Class aClass;
    public int resId;

    public InfieldQueryItem(String text, int queryType, Class aClass, int resId) {
        this.text = text;
        this.queryType = queryType;
        this.aClass = aClass;
        this.resId = resId;
    }
}
