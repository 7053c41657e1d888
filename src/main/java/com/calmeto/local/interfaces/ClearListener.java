/*
 * Single-method callback; implementers decide what clearData actually clears.
 */
package com.calmeto.local.interfaces;

public interface ClearListener {

    void clearData();
}
