// Stand-in for the Huawei scan kit (com.huawei.hms), which no registry serves: the members this app calls.
// There is no camera here: what the camera would see is handed in with pointAt(Bitmap), and while
// scanning is on, a code read from it goes to the result callback.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.List;

public class RemoteView extends FrameLayout {
    private static final List<RemoteView> RESUMED = new ArrayList<>();
    private OnResultCallback callback;
    private boolean scanning;
    private boolean light;

    RemoteView(Activity context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    /** Puts a picture in front of the cameras of the scanning views. */
    public static void pointAt(Bitmap picture) {
        for (RemoteView view : new ArrayList<>(RESUMED)) {
            if (view.scanning && view.callback != null) {
                HmsScan[] found = ScanUtil.decodeWithBitmap(view.getContext(), picture, null);
                if (found.length > 0) {
                    view.callback.onResult(found);
                }
            }
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        RESUMED.add(this);
    }

    public void onPause() {
        RESUMED.remove(this);
    }

    public void onDestroy() {
        RESUMED.remove(this);
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public boolean getLightStatus() {
        return light;
    }

    public boolean switchLight() {
        light = !light;
        return light;
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
