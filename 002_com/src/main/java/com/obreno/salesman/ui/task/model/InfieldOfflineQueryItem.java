package com.obreno.salesman.ui.task.model;

import com.obreno.salesman.ui.main.model.Module;

/**
 * One cell of the offline-records overview: the scan type key it opens, its label, its icon and
 * the number of its records waiting for upload. An item without queryType and icon is a section
 * title row.
 */
public class InfieldOfflineQueryItem extends Module {
    /** Scan type key, as OfflineRecordsFragmentActivity reads it (e.g. "pack", " complete_vehicle"). */
    public String queryType;
    /** Label of the cell, or the text of a title row. */
    public String text;
    /** Records of this type waiting for upload. */
    public long num;

    /** A cell opening the records of queryType. */
    public InfieldOfflineQueryItem(String queryType, String text, int resId) {
        super(text, resId, null);
        this.queryType = queryType;
        this.text = text;
    }

    /** A section title row. */
    public InfieldOfflineQueryItem(String text) {
        super(text);
        this.text = text;
    }
}
