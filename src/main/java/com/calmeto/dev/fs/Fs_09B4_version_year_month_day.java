/*
 * Formats four bytes as a version-and-date text like V03-2001-5-9, with the first byte zero-padded
 * to two digits.
 */
package com.calmeto.dev.fs;

public class Fs_09B4_version_year_month_day extends FieldStruct {

    public Fs_09B4_version_year_month_day() {
        super(8 * 4);
    }

    @Override
    public Object decode(byte[] data, int off) {

        // The first byte gets a leading zero below 10, so 3 prints V03 and 12 prints V12. The
        // second byte is added to 2000, and the last two are printed without padding.
        return (data[off + 0] < 10 ? "V0" + data[off + 0] : "V" + data[off + 0])
                + "-" + (2000 + data[off + 1]) + "-" + data[off + 2] + "-" + data[off + 3];
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
