/*
 * Callback that receives a raw byte array message.
 */
package com.calmeto.ble.listener;

public interface MessageListener {

    void getMessage(byte[] bytes);
}
