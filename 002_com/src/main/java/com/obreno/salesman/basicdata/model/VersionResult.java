package com.obreno.salesman.basicdata.model;

import java.util.List;

/**
 * Answer of version/list: {"code":1,"msg":"","data":[{"tableName":..,"version":..}]}.
 */
public class VersionResult {
    public int code;
    public String msg;
    private List<BasicsVersion> data;

    public List<BasicsVersion> getData() {
        return data;
    }
}
