package com.obreno.salesman.ui.main.view;

import com.obreno.salesman.ui.main.model.Module;

import java.util.List;

/**
 * Supplies the home grid's modules for one kind of user. getModules returns the same list on every
 * call, so positions read by the grid, its span lookup and its click handler stay in step; the
 * offline-records module is the last entry, which receives the offline badge.
 */
public interface IItemLoadFactory {
    List<Module> getModules();
}
