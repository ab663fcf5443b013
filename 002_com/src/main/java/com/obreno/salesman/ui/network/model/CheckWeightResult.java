package com.obreno.salesman.ui.network.model;

/**
 * Answer of /bc/transport/checkTaskWeight: the weight of the scans stored under a task compared
 * with what the task's vehicle may load ("0" = over the load, "1" = matching).
 */
public class CheckWeightResult {
    /** "0" over the load, "1" matching */
    public String isWeightMatching;
    /** weight of the scans stored under the task */
    public String weight;
    /** weight above the load */
    public String exceedWeight;
    /** load of the task's vehicle */
    public String loadWeight;
}
