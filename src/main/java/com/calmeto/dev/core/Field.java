package com.calmeto.dev.core;

import com.calmeto.dev.fs.FieldStruct;

import java.util.Map;

/** One value of a device protocol: its texts, unit, place in the segment and decoder. */
public class Field {
    public String id;
    /** Names by I18nSupport ordinal. */
    public String[] i18n;
    public String unit;
    /** Above 0: shown in lists, in this order. */
    public int disp;
    public boolean rw;
    /** Shown value = raw value × view; 1 is none. */
    public float view = 1.0F;
    public FieldStruct struct;
    /** Byte offset in the segment's data. */
    public int seek;
    /** Register offset from a base field; 0 is a base field. */
    public int ofst;
    /** The function that writes it: 6 (one register) or 16 (several). */
    public byte wfunc = 6;
    public Map<String, EnumFieldDesc> enumval;
    public EnumFieldDesc enumunexpect;
    public ErrCodeVal[] ecbit;
    public Map<Integer, ErrCodeVal> ecenum;

    public static class EnumFieldDesc {
        public String[] i18n;
    }

    public static class ErrCodeVal {
        public String[] i18n;
        public String viewcode;
        public DevProtocol.ErrLevel lev;
    }
}
