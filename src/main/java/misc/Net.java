package misc;

/**
 * Byte, number and hex conversions for device frames. Multi-byte values are big-endian.
 */
public class Net {

    protected Net() {
    }

    public static short byte2short(byte[] b, int off) {
        return (short) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
    }

    public static int byte2int(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    public static int byte2int(byte b) {
        return b & 0xFF;
    }

    public static int short2int(short s) {
        return s & 0xFFFF;
    }

    /** Two registers as one 32-bit value, high word first. */
    public static int short2int(short hi, short lo) {
        return ((hi & 0xFFFF) << 16) | (lo & 0xFFFF);
    }

    public static long int2long(int i) {
        return i & 0xFFFFFFFFL;
    }

    public static byte[] short2byte(short s) {
        return new byte[]{(byte) (s >> 8), (byte) s};
    }

    public static byte[] int2byte(int i) {
        return new byte[]{(byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i};
    }

    public static String byte2HexStr(byte[] b) {
        return byte2HexStr(b, 0, b.length);
    }

    /** Upper-case hex of len bytes from off, no separators. */
    public static String byte2HexStr(byte[] b, int off, int len) {
        StringBuilder s = new StringBuilder(len * 2);
        for (int i = off; i < off + len; i++) {
            s.append(Character.toUpperCase(Character.forDigit((b[i] >> 4) & 0xF, 16)));
            s.append(Character.toUpperCase(Character.forDigit(b[i] & 0xF, 16)));
        }
        return s.toString();
    }

    public static String byte2HexStrSpace(byte[] b) {
        return byte2HexStrSpace(b, 0, b.length);
    }

    /** Upper-case hex of len bytes from off, one space between bytes: "31 00 0A". */
    public static String byte2HexStrSpace(byte[] b, int off, int len) {
        StringBuilder s = new StringBuilder(len * 3);
        for (int i = off; i < off + len; i++) {
            if (i > off) {
                s.append(' ');
            }
            s.append(byte2HexStr(b, i, 1));
        }
        return s.toString();
    }

    /** Hex digits, either case, two a byte. */
    public static byte[] hex2bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** Hex with or without spaces between the bytes. */
    public static byte[] hex2bytesSpace(String hex) {
        return hex2bytes(hex.replaceAll("\\s", ""));
    }

    /** Up to eight hex digits; values from 0x80000000 on wrap to negative. */
    public static int hex2int(String hex) {
        return (int) Long.parseLong(hex.trim(), 16);
    }

    /** Up to four hex digits; values from 0x8000 on wrap to negative. */
    public static short hex2short(String hex) {
        return (short) Integer.parseInt(hex.trim(), 16);
    }
}
