// Stand-in for the picture selector's RxPermissions (thirdlib, not in the tree): asks for runtime permissions through utilcode's PermissionUtils and emits whether all were granted.
package com.pelnono.thirdlib.pictureselector.permissions;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;

import io.reactivex.Observable;

public class RxPermissions {

    public RxPermissions(Activity activity) {
    }

    /** One value: true when every permission is granted (asking for those that are not), else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDenied() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                })
                .request());
    }
}
