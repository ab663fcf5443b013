package com.obreno.salesman.base.service;

/**
 * A job that TaskManager runs on its pool: once, or again every getPeriod() milliseconds (0 takes
 * the manager's period).
 */
public interface ITask extends Runnable {
    long getPeriod();

    /** True when the task also runs right after a picture is taken (it uploads pictures). */
    boolean isCheckImageUpload();
}
