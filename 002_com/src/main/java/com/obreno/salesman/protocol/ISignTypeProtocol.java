package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ISignType;

import java.util.List;

/**
 * Sign-type service ("SIGN_TYPE"): the downloaded sign (return) types.
 */
public interface ISignTypeProtocol {
    /** The sign type with this code, or null. */
    ISignType findByCode(String code);

    /** Stores a sign type. */
    void saveSignType(ISignType signType);

    /** The sign types as pick-list entries for the selection screen. */
    List<INetworkInfo> loadConvertNetworkInfo();
}
