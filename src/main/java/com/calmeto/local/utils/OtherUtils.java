package com.calmeto.local.utils;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.calmeto.ble.util.RegularNewUtils;
import com.calmeto.local.bean.ProtocolDownLoadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OtherUtils {

    public static boolean isPnCode(String text) {
        return RegularNewUtils.isPnCode(text);
    }

    /** Four upper-case hex digits: 767 gives "02FF". */
    public static String integerToHexString(int value) {
        return String.format(Locale.US, "%04X", value & 0xFFFF);
    }

    /** The bytes of base64 text, or null when it is not base64. */
    public static byte[] base64dec(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Writes the bytes to the app's download folder, where the protocol files are read from. */
    public static void createFileWithByte(Context context, byte[] data, String fileName) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null || data == null) {
            return;
        }
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /** The important parameters of a downloaded protocol, without empty entries. */
    public static List<ProtocolDownLoadInfo.QueryKanbanField> setImportantParameterListData(List<ProtocolDownLoadInfo.QueryKanbanField> list) {
        List<ProtocolDownLoadInfo.QueryKanbanField> out = new ArrayList<>();
        for (ProtocolDownLoadInfo.QueryKanbanField f : list) {
            if (f != null) {
                out.add(f);
            }
        }
        return out;
    }

    /** The frame types of a downloaded protocol, without empty entries. */
    public static List<ProtocolDownLoadInfo.Packet> setPacketParameterListData(Context context, List<ProtocolDownLoadInfo.Packet> list) {
        List<ProtocolDownLoadInfo.Packet> out = new ArrayList<>();
        for (ProtocolDownLoadInfo.Packet p : list) {
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** Turns the view round and round, one turn per duration, until clearAnimation(). */
    public static void setAnimation(View view, int durationMs) {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMs);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }
}
