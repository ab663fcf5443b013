package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.IArea;

import java.util.List;

/**
 * Area service ("AREA_DATA_SERVICE"): the downloaded provinces, cities and districts.
 */
public interface IAreaInfoProtocol {
    /** The areas found for this area id (the distribution scope shown for it). */
    List<IArea> findByAreaId(String areaId);
}
