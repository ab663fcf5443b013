package com.obreno.salesman.protocol.entity;

import java.io.Serializable;

/**
 * An entry of the selection lists (network, or staff/customer/type shown as one), passed between
 * screens as the "data" extra; sorted by English name.
 */
public interface INetworkInfo extends Serializable, Comparable<INetworkInfo> {
    /** Code. */
    String getCode();

    /** Pinyin of the name, used for sorting and the letter index. */
    String getEnName();

    /** Name. */
    String getName();

    /** Id. */
    String getId();

    /** Row type in the selection list: 1 letter header, 0 item. */
    int getType();

    /** Province text. */
    String getProviderDesc();

    /** City text. */
    String getCityDesc();

    /** Mobile number. */
    String getMobile();

    /** Network type id (e.g. "335" centre). */
    String getTypeId();

    /** Network type name. */
    String getTypeDesc();

    /** Contact number. */
    String getContact();

    /** Whether the network is a centre. */
    boolean isCenterPerson();

    /** Whether the network is a JSD (collection and distribution) network. */
    boolean isJSD();
}
