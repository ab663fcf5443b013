/*
 * Holds one booking-space record listed by ChooseTankNoAdapter and returned from
 * ChooseTankNoActivity as a Serializable extra. Quantities, weights and times are all kept as
 * strings. The destination center code is the value ChooseTankNoActivity compares to decide
 * whether a loaded list belongs to the chosen center.
 */
package com.obreno.salesman.ui.aviation.model;

import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.io.Serializable;

public class TankNo implements Serializable {
    private String bookingSpaceNo;
    private String destinationAirport;
    private String destinationCenterName;
    /**
     * This field and destinationCenterId have no setter here. ChooseTankNoActivity drops a whole
     * reply if any row's code differs from the chosen center's code.
     */
    private String destinationCenterCode;
    private String destinationCenterId;
    private String flightNo;
    /**
     * Kept as text, unlike AviationTo's int quantity, and wrapped in String.valueOf by the
     * adapter.
     */
    private String goodsQuantity;
    private String goodsWeight;
    private String landingTime;
    /**
     * Java serialization of a TankNo also writes this object, so when it is set it must itself be
     * Serializable or writing fails with NotSerializableException.
     */
    private INetworkInfo networkInfo;

    public String getBookingSpaceNo() {
        return bookingSpaceNo;
    }

    public void setBookingSpaceNo(String bookingSpaceNo) {
        this.bookingSpaceNo = bookingSpaceNo;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public String getDestinationCenterName() {
        return destinationCenterName;
    }

    public void setDestinationCenterName(String destinationCenterName) {
        this.destinationCenterName = destinationCenterName;
    }

    public String getDestinationCenterCode() {
        return destinationCenterCode;
    }

    public String getDestinationCenterId() {
        return destinationCenterId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getGoodsQuantity() {
        return goodsQuantity;
    }

    public void setGoodsQuantity(String goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getLandingTime() {
        return landingTime;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    public String getOriginAirport() {
        return originAirport;
    }

    public void setOriginAirport(String originAirport) {
        this.originAirport = originAirport;
    }

    public String getTakeOffTime() {
        return takeOffTime;
    }

    public void setTakeOffTime(String takeOffTime) {
        this.takeOffTime = takeOffTime;
    }

    /**
     * These fields are declared after the accessors that use them, and field order has no effect
     * on access in Java.
     */
    private String originAirport;
    private String takeOffTime;

    public void setNetworkInfo(INetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public INetworkInfo getNetworkInfo() {
        return this.networkInfo;
    }
}
