package com.obreno.salesman.opquery.freight.model;

/**
 * A contraband category of the contraband filter: its id and name. Categories sort by id (numbers
 * by value).
 */
public class ContrabandTypeModel implements Comparable<ContrabandTypeModel> {
    public String id;
    public String typeName;

    public ContrabandTypeModel(String id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    @Override
    public int compareTo(ContrabandTypeModel other) {
        try {
            return Long.compare(Long.parseLong(id), Long.parseLong(other.id));
        } catch (NumberFormatException e) {
            return String.valueOf(id).compareTo(String.valueOf(other.id));
        }
    }
}
