package com.obreno.salesman.ui.me.model;

import java.util.ArrayList;

/**
 * One page of the salesman's bills (GET bill/pageBySalemanCode): the bills of the page and the
 * total number of bills.
 */
public class BillModel {
    public ArrayList<BillModel> records;
    public int total;
}
