// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissionsFragment (the library isn't served here).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableEmitter;

/** Headless fragment that asks for permissions and hands each answer to the waiting emitter. */
public class RxPermissionsFragment extends Fragment {

    private final Map<Integer, ObservableEmitter<Permission>> pending = new HashMap<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        int requestCode = nextRequestCode;
        // Request codes cycle through 1 to 255 (255 % 255 + 1 gives 1), with one emitter per code;
        // the RxPermissions library uses a single fixed request code.
        nextRequestCode = nextRequestCode % 0xff + 1;
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ObservableEmitter<Permission> emitter = pending.remove(requestCode);
        if (emitter == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
        }
        emitter.onComplete();
    }
}
