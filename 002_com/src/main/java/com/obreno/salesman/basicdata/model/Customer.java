package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.ICustomer;

/**
 * A contract customer (customer/list), stored in CUSTOMER.
 */
public class Customer implements ICustomer {
    private int id;
    private String code;
    private String name;
    /** Id of the customer's salesman, as text (may be empty). */
    private String staffId;

    public Customer(int id, String code, String name, String staffId) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.staffId = staffId;
    }

    public Customer() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
