package com.obreno.salesman.protocol.entity;

import java.util.List;

/**
 * One page of a paged query, with the total over all pages.
 */
public interface IPage<T> {
    /** The rows of this page. */
    List<T> getPageList();

    /** Number of matching rows over all pages. */
    int getTotal();
}
