package com.obreno.salesman.ui.settings;

import com.obreno.salesman.ui.printer.weigh.WeighBean;

/**
 * EventBus message of the Bluetooth scale service: with type set it carries a weight reading in
 * bean; otherwise event_type says the connection state (0 connecting, 1 connection attempts over).
 */
public class MyEvent {
    public boolean type;
    public int event_type;
    public WeighBean bean;
}
