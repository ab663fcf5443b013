package com.obreno.salesman.basicdata.model;

import java.util.List;

/**
 * One page of baseData/materialSalesPrice: the materials with their sales prices.
 */
public class MaterialModel {
    public List<AppMaterialVOListBean> records;
}
