package com.obreno.framework.addresspicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One place of the area tree (province, city or district): its id, its name (label) and the
 * places under it. Passed between screens as a Serializable extra and read by Gson; the link to
 * the parent is kept out of both, so a bean never carries the whole tree.
 */
public class AddressBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String label;
    private List<AddressBean> children;
    private transient AddressBean parent;

    public AddressBean(String id, String label, List<AddressBean> children) {
        this.id = id;
        this.label = label;
        this.children = children;
    }

    /**
     * Copy of src for one picker, under parent (null for a province). Without showArea the copy
     * stops at the city level; with city set, a province keeps only the city of that name.
     */
    public AddressBean(AddressBean parent, AddressBean src, boolean showArea, String city) {
        this.id = src.id;
        this.label = src.label;
        this.parent = parent;
        int level = parent == null ? 0 : (parent.parent == null ? 1 : 2);
        if (src.children == null || (level == 1 && !showArea) || level >= 2) {
            return;
        }
        List<AddressBean> copies = new ArrayList<>();
        for (int i = 0; i < src.children.size(); i++) {
            AddressBean child = src.children.get(i);
            if (level == 0 && city != null && !city.equals(child.label)) {
                continue;
            }
            copies.add(new AddressBean(this, child, showArea, city));
        }
        this.children = copies;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<AddressBean> getChildren() {
        return children;
    }

    public void setChildren(List<AddressBean> children) {
        this.children = children;
    }
}
