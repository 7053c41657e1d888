/*
 * Holds a mutable static base address for the development API server.
 */
package com.calmeto.network.base;

public class Baseurl {
  public   static String DevelopServer="http://api.dev.cloud-backend.example/";
}
