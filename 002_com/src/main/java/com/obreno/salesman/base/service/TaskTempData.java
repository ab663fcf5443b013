/*
 * Keeps one static list of ids tagged with a single type code for the whole process. addIds starts
 * the list over when the type changes, getTempIds returns it only for the matching type, and clear
 * resets both.
 */
package com.obreno.salesman.base.service;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskTempData {

    /**
     * 临时id
     */
    public static List<Long> tempIds = new ArrayList<>();
    public static String tempType;

    public static void clear(){
        tempType = null;
        tempIds.clear();
    }

    /**
     * For a matching type this returns the shared list itself, so a caller's changes alter the
     * stored ids. Any other type, or no type set, gets a new empty list.
     */
    public static List<Long> getTempIds(String _typeCode){
        if(!TextUtils.isEmpty(tempType) && tempType.equals(_typeCode)){
            return tempIds;
        }
        return new ArrayList<>();
    }

    public static void addIds(String _typeCode, List<Long> _ids){
        // A new type code replaces the old one and drops its ids, e.g. adding [1,2] for A then [3]
        // for B leaves only [3] under B.
        if(TextUtils.isEmpty(tempType) || !tempType.equals(_typeCode)){
            tempType = _typeCode;
            tempIds.clear();
        }
        if(tempType.equals(_typeCode)) {
            tempIds.addAll(_ids);
        }
    }
}
