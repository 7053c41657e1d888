package com.calmeto.dev.core;

/** The kinds a device protocol names. */
public class DevProtocol {

    /** RW: separate config and data register areas; MIXED: one mixed area. */
    public enum ProType {
        RW, MIXED;

        public static ProType parse(String s) {
            for (ProType t : values()) {
                if (t.name().equalsIgnoreCase(s)) {
                    return t;
                }
            }
            return null;
        }
    }

    /** The register areas a position lies in. */
    public enum RegsArea {
        CFG, DAT, WO, MIXED;

        public static RegsArea parse(String s) {
            for (RegsArea a : values()) {
                if (a.name().equalsIgnoreCase(s == null ? null : s.trim())) {
                    return a;
                }
            }
            return null;
        }
    }

    /** The languages of the protocol's texts; the ordinal indexes every i18n array. */
    public enum I18nSupport {
        ZH_CN, EN_US;

        public static I18nSupport parse(String s) {
            for (I18nSupport l : values()) {
                if (l.name().equalsIgnoreCase(s)) {
                    return l;
                }
            }
            return null;
        }
    }

    public enum ErrLevel {
        INFO, WARNING, ERROR, FATAL;

        public static ErrLevel parse(String s) {
            for (ErrLevel l : values()) {
                if (l.name().equalsIgnoreCase(s)) {
                    return l;
                }
            }
            return WARNING;
        }
    }
}
