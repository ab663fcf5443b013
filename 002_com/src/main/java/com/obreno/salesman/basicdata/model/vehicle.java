package com.obreno.salesman.basicdata.model;

/**
 * A vehicle of the user's network (vehicle/list), stored in VEHICLE.
 */
public class vehicle {
    private String carCode;
    private String carName;
    private String carNumber;
    private int id;

    public vehicle(String carCode, String carName, String carNumber, int id) {
        this.carCode = carCode;
        this.carName = carName;
        this.carNumber = carNumber;
        this.id = id;
    }

    public vehicle() {
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
