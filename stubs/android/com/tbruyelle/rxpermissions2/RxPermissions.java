// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): answers from the permissions already granted, no system dialog.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(p -> {
            boolean granted = ContextCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED;
            // The rationale flag is read before any request; RxPermissions reads it after the user
            // answers.
            return new Permission(p, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, p));
        });
    }
}
