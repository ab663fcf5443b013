/*
 * Holds one aviation shipment record shown in the arrival and sending lists. It is Serializable so
 * it can travel as an Intent extra, as AviationToListActivity sends it under "data".
 */
package com.obreno.salesman.ui.aviation.model;

import java.io.Serializable;

public class AviationTo implements Serializable {

    private String bookingSpaceNo;
    /**
     * This is a primitive int, so an unset quantity reads as 0, while TankNo keeps the same figure
     * as a String.
     */
    private int goodsQuantity;
    private String originAirport;
    private String destinationAirport;
    /**
     * Free text that the list adapters show directly in their second count field and their weight
     * field.
     */
    private String num;
    private String flightNo;

    public String getBookingSpaceNo() {
        return bookingSpaceNo;
    }

    public void setBookingSpaceNo(String bookingSpaceNo) {
        this.bookingSpaceNo = bookingSpaceNo;
    }

    public int getGoodsQuantity() {
        return goodsQuantity;
    }

    public void setGoodsQuantity(int goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public String getOriginAirport() {
        return originAirport;
    }

    public void setOriginAirport(String originAirport) {
        this.originAirport = originAirport;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }
}
