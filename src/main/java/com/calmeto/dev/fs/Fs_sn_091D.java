package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_sn_091D extends FieldStruct {
    public Fs_sn_091D() {
        super(320);
    }

    @Override
    public Object decode(byte[] b, int offset) {
        int byteLen = bits / 8;
        // Removes every "00" from the hex of the 40-byte field, then reads the first 20 bytes left
        // as text, or all that are left if fewer than 20 remain.
        String s1 = Net.byte2HexStr(b, offset, 40).replaceAll("00", "");
        byte[] s2 = Net.hex2bytes(s1);
        String format = Misc.trim(new String(s2, 0, Math.min(s2.length, (byteLen) / 2)));

        // Unreadable text becomes null when checkField is set. Otherwise it becomes "err:" plus
        // the hex of the first 16 bytes.
        if (format == null || (!Misc.isReadableAscii(format.getBytes()))) {
            if (Log.isTrace()) {
                Log.trace("STRING(%d) format error: %s", byteLen, Net.byte2HexStrSpace(b, offset, byteLen));
            }
            if (checkField)
                format = null;
            else {
                format = "err:";
                int len = byteLen > 16 ? 16 : byteLen;
                format += Net.byte2HexStr(b, offset, len);
            }
        }

        return format;
    }
}
