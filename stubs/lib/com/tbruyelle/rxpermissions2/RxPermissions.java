// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the members this app calls.
package com.tbruyelle.rxpermissions2;

public class RxPermissions {
}
