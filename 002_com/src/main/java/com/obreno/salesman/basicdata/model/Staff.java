package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IStaff;

/**
 * A staff member of the user's network (staff/list), stored in STAFF.
 */
public class Staff implements IStaff {
    private int id;
    /** Staff number. */
    private String code;
    private String name;
    private String mobile;

    public Staff(int id, String code, String name, String mobile) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.mobile = mobile;
    }

    public Staff() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
