/*
 * Inflates the anomaly layout into itself and sends both of its taps to one listener.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calmeto.smarthotwater.R;

/** Tells that the Bluetooth link to the collector was lost; its button closes it. */
public class BleCommunicationsAnomalyView extends LinearLayout {

    public BleCommunicationsAnomalyView(Activity context, CloseListener closeListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pop_ble_anomaly, this, true);
        // The close icon and the confirm button do the same thing. The view keeps no state and
        // does not remove itself; that is left to the listener.
        findViewById(R.id.img_close).setOnClickListener(v -> closeListener.close());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> closeListener.close());
    }

    public interface CloseListener {
        void close();
    }
}
