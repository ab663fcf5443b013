/*
 * Holds one freight calculation result: the computed cost, the weight that was set, and the start
 * and end settlement destinations. Each destination is kept both as an object and as flat code,
 * name and id fields. The setters copy an object's values into the flat fields, and the getters
 * build an object from the flat fields when none was set, so either form can be filled first.
 */
package com.obreno.salesman.opquery.freight.model;

/**
 * @description 计费接口统一封装对象
 */

public class CalcFreightResultModel {


    private SettlementDestination startDestination;
    private SettlementDestination endDestination;
    public String cost;//计算结果
    public String setWeight;//设置的重量

    public String originCode;
    public String originName;
    public int originId;

    public String destinationCode;
    public String destinationName;
    public int destinationId;

    /**
     * Passing null throws NullPointerException when its code is read.
     */
    public void setStartDestination(SettlementDestination startDestination){
        this.startDestination = startDestination;
        originCode = startDestination.getCode();
        originName = startDestination.getName();
        originId = startDestination.getId();
    }

    public void setEndDestination(SettlementDestination endDestination){
        this.endDestination = endDestination;
        destinationCode =  endDestination.getCode();
        destinationName = endDestination.getName();
        destinationId = endDestination.getId();
    }

    public SettlementDestination getStartDestination(){
        // The object is built once and cached, so flat fields changed after the first call are not
        // reflected in the returned object.
        if (null == startDestination){
            startDestination = new SettlementDestination();
            startDestination.setId(originId);
            startDestination.setName(originName);
            startDestination.setCode(originCode);
        }
        return startDestination;
    }

    public SettlementDestination  getEndDestination(){
        if (null == endDestination){
            endDestination = new SettlementDestination();
            endDestination.setId(destinationId);
            endDestination.setName(destinationName);
            endDestination.setCode(destinationCode);
        }
        return endDestination;
    }

}
