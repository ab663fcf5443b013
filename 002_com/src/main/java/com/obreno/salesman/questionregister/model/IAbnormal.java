package com.obreno.salesman.questionregister.model;

import java.io.Serializable;

/**
 * A problem already registered on the server for one order or waybill, used to prefill the
 * problem registration screen.
 */
public interface IAbnormal extends Serializable {
    /** The order id or waybill number. */
    String getId();

    String getAbnormalName();

    String getAbnormalCode();

    /** Id of the problem type, as text. */
    String getAbnormalId();

    String getRemark();

    /** The pictures' server paths joined by ",". */
    String getImages();
}
