package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IArea;

/**
 * A sending area (area/send), stored in AREA_SEND: type 2 province, 3 city, 4 district,
 * each under its parentId.
 */
public class AreaSend implements IArea {
    private Long id;
    private Long parentId;
    private int type;
    private String nativeName;

    public AreaSend(Long id, Long parentId, int type, String nativeName) {
        this.id = id;
        this.parentId = parentId;
        this.type = type;
        this.nativeName = nativeName;
    }

    public AreaSend() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }
}
