package com.calmeto.base.util;

/**
 * The same "hot_config" store as the network module's, under the name the base screens import.
 */
public class SharedPrefrenceUtils extends com.calmeto.network.utils.SharedPrefrenceUtils {
}
