package com.obreno.salesman.base;

/**
 * A Bluetooth device the app connected to (name and address), kept as JSON in the history of
 * connected printers and scales.
 */
public class BluetoothDeviceInfo {
    public String name;
    public String address;

    public BluetoothDeviceInfo() {
    }

    public BluetoothDeviceInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
