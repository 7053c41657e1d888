package com.calmeto.dev.fs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How a field's bytes decode into a value (and a value encodes back). The Fs_ classes are the
 * decoders a protocol file names; they are registered by simple class name.
 */
public abstract class FieldStruct {
    private static final Map<String, Class<? extends FieldStruct>> CLASSES = new ConcurrentHashMap<>();

    static {
        // The decoders this app ships; the app also registers what it finds in its dex.
        for (Class<?> c : new Class<?>[]{Fs_double_string.class, Fs_int_string.class, Fs_enum_char.class, Fs_ascii_16_doubles.class,
                Fs_0940_input.class, Fs_09B4_version_year_month_day.class, Fs_09CA_input.class, Fs_09CA_input_1.class, Fs_09CA_out.class,
                Fs_09CA_power.class, Fs_09CA_pv.class, Fs_09CA_pv_1.class, Fs_09CA_pv_2.class, Fs_09CA_pv_3.class, Fs_09D9_pv_1.class,
                Fs_09D9_pv_power.class, Fs_ascii0969_01_tem.class, Fs_ascii0990_01_tem.class, Fs_ascii0994_03_tem.class,
                Fs_ascii099C_01_tem.class, Fs_ascii1901batt1_tem.class, Fs_battery_power.class, Fs_byte4float32_02.class,
                Fs_calculation_hewang_04.class, Fs_date_093B.class, Fs_date_1934.class, Fs_date_moso_2000_1909.class,
                Fs_date_moso_2000_1909_1.class, Fs_date_seconds_set.class, Fs_date_ymdhmsms_set.class, Fs_dlt645_by4_05.class,
                Fs_double_string_bt.class, Fs_seek_1000.class, Fs_seek_30000.class, Fs_seek_400.class, Fs_sn_091D.class}) {
            putCls(c);
        }
    }

    /** Width in bits; 0 is the whole frame. */
    protected int bits;
    /** When set, text decoders answer null instead of "err:<hex>" for unreadable text. */
    public boolean checkField;

    protected FieldStruct(int bits) {
        this.bits = bits;
    }

    public int bits() {
        return bits;
    }

    public abstract Object decode(byte[] b, int offset);

    public byte[] encode(String value) {
        return value == null ? null : value.getBytes();
    }

    public boolean isEnum() {
        return false;
    }

    /** Registers a decoder class; anything that is not a FieldStruct is left out. */
    @SuppressWarnings("unchecked")
    public static void putCls(Class<?> cls) {
        if (cls != null && FieldStruct.class.isAssignableFrom(cls) && !java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) {
            CLASSES.put(cls.getSimpleName(), (Class<? extends FieldStruct>) cls);
        }
    }

    /** A decoder by class name: its (int byteLen) constructor with bits/8, else its no-arg one; null if unknown. */
    public static FieldStruct newInstance(String name, int bits) {
        Class<? extends FieldStruct> cls = name == null ? null : CLASSES.get(name);
        if (cls == null) {
            return null;
        }
        try {
            return cls.getConstructor(int.class).newInstance(bits / 8);
        } catch (ReflectiveOperationException e) {
            try {
                return cls.getConstructor().newInstance();
            } catch (ReflectiveOperationException e2) {
                return null;
            }
        }
    }
}
