package com.obreno.salesman.message.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;

/**
 * A scan screen of the message module as its NetworkPresenter reports to it.
 */
public interface NetworkInterface extends RequestDataErrorInterface {
}
