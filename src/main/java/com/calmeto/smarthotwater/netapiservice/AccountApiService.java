/*
 * Empty public class with no fields, constructors or methods.
 */
package com.calmeto.smarthotwater.netapiservice;

public class AccountApiService {
}
