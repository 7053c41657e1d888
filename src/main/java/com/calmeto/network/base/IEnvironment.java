/*
 * Interface returning two strings, named formal and test, for an implementing environment.
 */
package com.calmeto.network.base;

public interface IEnvironment {
    String getFormal();
    String getTest();
}
