package com.obreno.salesman.opquery.freight.model;

import com.obreno.salesman.protocol.entity.ISettlementDestination;

/**
 * A settlement destination (start or end point of a freight calculation): its id, code and name,
 * kept by CalcFreightProtocolImpl so that a repeated address can be priced by id.
 */
public class SettlementDestination implements ISettlementDestination {
    private int id;
    private String code;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
