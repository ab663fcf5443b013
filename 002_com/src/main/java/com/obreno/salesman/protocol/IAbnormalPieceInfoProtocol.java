package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.List;

/**
 * Abnormal-piece types service ("ABNORMAL_PIECE_DATA_SERVICE"): the downloaded problem and
 * retention types.
 */
public interface IAbnormalPieceInfoProtocol {
    /** The types of the given operator types (e.g. 3 for retention). */
    List<IAbnormalPieceInfo> loadByType(int... types);

    /** The same types as pick-list entries for the selection screen. */
    List<INetworkInfo> loadConvertNetworkByType(int... types);

    /** The type with this id, or null. */
    IAbnormalPieceInfo findAbnormalById(String id);

    /** The type with this code, or null. */
    IAbnormalPieceInfo findByCode(String code);

    /** Drops the types held in memory after a new download. */
    void cleanCache();
}
