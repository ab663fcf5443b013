package com.obreno.salesman.ui.main.model;

import android.os.Bundle;

/**
 * One entry of the home grid: a module's name, icon and screen with the extras that screen reads,
 * and the badge count shown on its icon. A module with neither a screen nor an icon is a section
 * title that spans the whole row.
 */
public class Module {
    public String name;
    public int resId;
    public Class clazz;
    public Bundle bundle;
    public int num;

    /**
     * A section title row.
     */
    public Module(String name) {
        this(name, 0, null, null);
    }

    public Module(String name, int resId, Class clazz) {
        this(name, resId, clazz, null);
    }

    public Module(String name, int resId, Class clazz, Bundle bundle) {
        this.name = name;
        this.resId = resId;
        this.clazz = clazz;
        this.bundle = bundle;
    }
}
