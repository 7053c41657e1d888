package com.calmeto.login.util;

/** The text rules of com.calmeto.ble.util.RegularNewUtils, under the name the login screens import. */
public class RegularNewUtils extends com.calmeto.ble.util.RegularNewUtils {
}
