// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the members this app calls.
// requestEach reports, for each permission, whether the app holds it now.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> result = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(fragment.requireContext(), name) == PackageManager.PERMISSION_GRANTED;
            result.add(new Permission(name, granted, !granted && fragment.shouldShowRequestPermissionRationale(name)));
        }
        return Observable.fromIterable(result);
    }
}
