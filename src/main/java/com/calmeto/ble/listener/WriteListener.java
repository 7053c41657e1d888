/*
 * Callback for a failed write or a successful notification subscription.
 */
package com.calmeto.ble.listener;

public interface WriteListener {

    void writeFailure();

    void notifySuccess();
}
