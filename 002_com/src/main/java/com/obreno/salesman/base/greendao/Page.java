package com.obreno.salesman.base.greendao;

import com.obreno.salesman.protocol.entity.IPage;

import java.util.List;

/**
 * One page of rows read from a greenDAO table, with the number of matching rows over all pages.
 */
public class Page<T> implements IPage<T> {
    private int total;
    private List<T> pageList;

    public Page() {
    }

    public Page(int total) {
        this.total = total;
    }

    @Override
    public List<T> getPageList() {
        return pageList;
    }

    public void setPageList(List<T> pageList) {
        this.pageList = pageList;
    }

    @Override
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
