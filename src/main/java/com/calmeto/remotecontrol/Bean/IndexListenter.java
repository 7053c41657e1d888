/*
 * Callback contract whose one method takes no argument and returns nothing.
 */
package com.calmeto.remotecontrol.Bean;

public interface IndexListenter {
    void changeIndex();
}
