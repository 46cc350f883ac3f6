/*
 * Registers five launchers for activity results and five for permission requests up front, each
 * tied to a fixed slot. The add methods take the next slot in turn, store the callback there and
 * launch. When the result comes back, that slot's callback runs once and is then cleared. Because
 * registerForActivityResult fails once the lifecycle is at least STARTED, the helper must be
 * created before that, for example during onCreate.
 */
package net.duohuo.magappx.common.util;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

public class ActivityResultHelper {

    /**
     * Slot i of each callback array pairs with launcher i of the same kind.
     */
    ResultCallback[] activityResult = new ResultCallback[5];
    PermissionsCallback[] permissionsCallbacks = new PermissionsCallback[5];

    ActivityResultLauncher<Intent>[] stringActivityResultLaunchers = new ActivityResultLauncher[5];
    ActivityResultLauncher<String[]>[] permissionsActivityResultLaunchers = new ActivityResultLauncher[5];

    int currentIndex = 0;
    int permissionIndex = 0;

    public ActivityResultHelper(ComponentActivity activity, Lifecycle lifecycle) {
        for (int i = 0; i < stringActivityResultLaunchers.length; i++) {
            final int finalI = i;
            stringActivityResultLaunchers[i] = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A result for a slot with no stored callback is dropped.
                    if (activityResult[finalI] != null){
                        activityResult[finalI].callback(result);
                        // Clearing the slot stops a later result on this launcher from running the
                        // same callback again.
                        activityResult[finalI] = null;
                    }
                }
            });
        }
        for (int i = 0; i < permissionsActivityResultLaunchers.length; i++) {
            final int finalI = i;
            permissionsActivityResultLaunchers[i] = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    if (permissionsCallbacks[finalI] != null){
                        permissionsCallbacks[finalI].callback(result);
                        permissionsCallbacks[finalI] = null;
                    }
                }
            });
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

            }
        });
    }


    public void addRequestData(Intent intent, ResultCallback resultCallback) {
        // Slots are reused in turn. The sixth call (currentIndex 5) takes slot 0 again and
        // replaces its callback, so at most five requests of a kind can be waiting at once.
        int index = currentIndex % 5;
        activityResult[index] = resultCallback;
        stringActivityResultLaunchers[index].launch(intent);
        currentIndex ++;
    }

    public void addRequestPermissions(String[] permissions, PermissionsCallback permissionCallback) {
        // Works like addRequestData: for example, permissionIndex 7 uses slot 2.
        int index = permissionIndex % 5;
        permissionsCallbacks[index] = permissionCallback;
        permissionsActivityResultLaunchers[index].launch(permissions);
        permissionIndex ++;
    }

    public interface ResultCallback {
        void callback(ActivityResult result);
    }

    public interface PermissionsCallback {
        void callback(Map<String, Boolean> result);
    }
}
