/*
 * Holds one abnormal-piece reason, which is either a parent category or a child reason, and
 * exposes it through IAbnormalPieceInfo. Records are matched by id or by code in equals. The level
 * type decides whether the record is a parent. The int operator type is reported as a string
 * level-one operation type, kept apart from the string opType field.
 */
package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;

/**
 * 用于:异常件
 */
public class AbnormalPiece implements IAbnormalPieceInfo {

    /**
     * Stays 0 when the no-arg constructor is used and setOperatorType is never called.
     */
    int operatorType;
    /**
     * True when the ids match, whatever the codes are. Otherwise it is true only when the
     * argument's code is non-null and equals this code. For example, ids 5 and 5 are equal, and
     * ids 5 and 6 are equal only when both carry code "A1".
     */
    @Override
    public boolean equals(Object obj) {
        AbnormalPiece model = (AbnormalPiece) obj;
        return model.id == id || (model.code != null && model.code.equals(code));
    }

    public AbnormalPiece() {
    }

    /**
     * Sets every field, and operatorType is stored unchecked against the TYPE_ constants.
     */
    public AbnormalPiece(int operatorType, String code, String name, int id, String parentId, int levelType, String opType) {
        this.operatorType = operatorType;
        this.code = code;
        this.name = name;
        this.id = id;
        this.parentId = parentId;
        this.levelType = levelType;
        this.opType = opType;
    }

    /**
     * 孩子父亲的操作类型
     */
    public static final int TYPE_QU = 1; //2：揽收异常件  1：运单异常件
    public static final int TYPE_TRANSFER = 2; //扫描转运出发异常件
    public static final int TYPE_RETENTION = 3; //2：存储异常件   1：下一站异常件
    public static final int TYPE_DELIVERY = 4; //2：小件员 异常件原因 1：调度异常件原因


    /**
     * 孩子父亲的操作类型
     *
     * @param operatorType
     */
    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    /**
     * 异常件原因编码
     */
    String code;
    /**
     * 异常件原因名称
     */
    String name;
    /**
     * id
     */
    int id;
    /**
     * 父类id
     */
    String parentId;
    /**
     * 是否是父类
     */
    int levelType;

    /**
     * 操作类型
     */
    String opType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only levelType 1 makes a parent, so any other value, including the default 0, counts as a
     * child.
     */
    @Override
    public boolean isParent() {
        return levelType == 1;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Built by string concatenation, so operatorType 3 gives "3" and an unset value gives "0".
     */
    @Override
    public String getLevelOneOpType() {
        return operatorType + "";
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public int getOperatorType() {
        return operatorType;
    }
}
