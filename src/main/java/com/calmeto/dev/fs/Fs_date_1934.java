/*
 * Reads 8 bytes of text holding yyyyMMdd digits and returns them as yyyy-MM-dd; encode returns the
 * text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_date_1934 extends FieldStruct{

    public Fs_date_1934() {
        // 8字节
        super(64);
    }

    @Override
    public Object decode(byte[] b, int offset) {

        int byteLen = bits / 8;

        String textParam = Misc.trim(new String(b,offset,byteLen));

        // Needs at least eight characters after trimming; fewer makes substring throw
        // StringIndexOutOfBoundsException.
        String format =  textParam.substring(0,4) + "-" + textParam.substring(4,6) + "-" + textParam.substring(6,8);

        if (format == null || (!Misc.isReadableAscii(format.getBytes()))) {
            if (Log.isTrace()) {
                Log.trace("STRING(%d) format error: %s", byteLen, Net.byte2HexStrSpace(b, offset, byteLen));
            }
            // With checkField set, unreadable text gives null; otherwise the result is "err:" plus
            // the hex of the 8 bytes.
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

    @Override
    public byte[] encode(String value) {

        return value.getBytes();
    }
}
