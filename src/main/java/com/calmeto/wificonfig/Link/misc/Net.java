package com.calmeto.wificonfig.Link.misc;

/** The link's byte helpers: misc.Net's, plus the few the link code alone calls. */
public class Net extends misc.Net {

    /** An IPv4 address held low byte first, as WifiInfo and DhcpInfo give it, in dotted form. */
    public static String ip2StrReverseOrder(int ip) {
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
    }

    public static byte[] shortArr2byte(short[] s) {
        byte[] b = new byte[s.length * 2];
        for (int i = 0; i < s.length; i++) {
            b[i * 2] = (byte) (s[i] >> 8);
            b[i * 2 + 1] = (byte) s[i];
        }
        return b;
    }

    public static int h2l_int(int i) {
        return Integer.reverseBytes(i);
    }
}
