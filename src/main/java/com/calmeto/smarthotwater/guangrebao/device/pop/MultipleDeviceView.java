/*
 * Builds the content view for choosing the devices of one collector. The devices are listed by
 * MailingAddressAdapter, which also gets the confirm button, and four taps go to the caller's
 * listeners. Confirm passes a new ArrayList holding the same bean objects, so the receiver can
 * reorder or drop entries without touching the list this view shows. Close and finish only call
 * back, leaving any window around this view to the listeners. The help icon opens its own centred
 * popup on each tap.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.adapter.MailingAddressAdapter;
import com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices behind one collector (its device addresses), each with a name to give it; confirm
 * hands them on to be added.
 */
public class MultipleDeviceView extends LinearLayout {

    public MultipleDeviceView(Activity context, List<AccessDeviceOneInfo.AccessDeviceBean> list, IntoWindowListener into,
                              CloseListener close, FinishListener finish) {
        super(context);
        // With attachToRoot true the layout's views become children of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.pop_multiple_device, this, true);
        TextView confirm = findViewById(R.id.btn_confirm);
        RecyclerView devices = findViewById(R.id.rv_many_device);
        devices.setLayoutManager(new LinearLayoutManager(context));
        devices.setAdapter(new MailingAddressAdapter(context, confirm, list));
        confirm.setOnClickListener(v -> into.intoWindow(new ArrayList<>(list)));
        findViewById(R.id.img_close).setOnClickListener(v -> close.close());
        findViewById(R.id.img_finish).setOnClickListener(v -> finish.finish());
        findViewById(R.id.img_multiple_help).setOnClickListener(v -> {
            // A new help popup is made on every tap; being focusable and outside-touchable, it
            // closes on back or on a tap outside it.
            PopupWindow help = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.pop_multiple_device_help, null),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            help.setOutsideTouchable(true);
            help.showAtLocation(this, Gravity.CENTER, 0, 0);
        });
    }

    public interface IntoWindowListener {
        void intoWindow(ArrayList<AccessDeviceOneInfo.AccessDeviceBean> list);
    }

    public interface CloseListener {
        void close();
    }

    public interface FinishListener {
        void finish();
    }
}
