package com.calmeto.base.protocol;

import android.content.Context;

import com.calmeto.base.protocol.bean.AddressOffset;
import com.calmeto.base.protocol.bean.Configuration;
import com.calmeto.base.protocol.bean.EnumerationString;
import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.ProTitle;
import com.calmeto.base.protocol.bean.Protocol;
import com.calmeto.base.protocol.bean.RangeEnumerationStrings;
import com.calmeto.base.protocol.bean.RangeStringBean;
import com.calmeto.base.util.LanguageUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import misc.Crypto;

/**
 * The device protocol description (a JSON file: value nodes, segments, configuration) and the
 * byte decoding the monitoring screens apply to a device's registers.
 */
public class ProtocolUtils {
    /** The protocol the monitoring screens use: an asset, or a file in the app's download folder. */
    public static String protocolName = "water.json";
    public static boolean isLoadProtocolSucc;

    /** The protocol's value nodes, or null when it can't be read. */
    public static List<ProRoot> getProtocol(Context context, String name) {
        Protocol p = load(context, name);
        return p == null ? null : p.getRoot();
    }

    public static Configuration getProConfiguration(Context context, String name) {
        Protocol p = load(context, name);
        return p == null ? null : p.getConfiguration();
    }

    /** Reads the protocol from the download folder if it is there, else from the assets. */
    static Protocol load(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        File downloaded = new File(context.getExternalFilesDir("download"), name);
        try (InputStream in = downloaded.isFile() ? new FileInputStream(downloaded) : context.getAssets().open(name)) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Protocol.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The protocol's value nodes whose id starts with the tag (its error codes, e.g. "id_warning"). */
    public static List<ProRoot> getErrorCode(Context context, String name, String tag) {
        List<ProRoot> codes = new java.util.ArrayList<>();
        List<ProRoot> roots = getProtocol(context, name);
        if (roots != null) {
            for (ProRoot root : roots) {
                if (root.getId() != null && root.getId().startsWith(tag)) {
                    codes.add(root);
                }
            }
        }
        return codes;
    }

    /** The object's keys with their values as text. */
    public static Map<String, String> object2Map(org.json.JSONObject object) {
        Map<String, String> map = new java.util.LinkedHashMap<>();
        for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    /** The register address the device uses for a protocol address. */
    public static int addressOffset(int addr, AddressOffset offset) {
        if (offset == null || offset.getOffsetType() == 0) {
            return addr;
        }
        return addr + offset.getOffsetAddress() - offset.getOffsetBase();
    }

    /**
     * CRC-16/MODBUS of len bytes from off, with its bytes swapped: written high byte first, as the
     * screens write it, it lands on the wire low byte first, as Modbus wants.
     */
    public static short getCrc16(byte[] data, int off, int len) {
        int crc = Crypto.crc16(data, off, len);
        return (short) (((crc & 0xFF) << 8) | (crc >> 8));
    }

    /** The data bytes of a Modbus-RTU read reply: without address, function, byte count and CRC. */
    public static byte[] getByteDataDeal(byte[] rtu) {
        if (rtu == null || rtu.length < 5) {
            return new byte[0];
        }
        byte[] data = new byte[rtu.length - 5];
        System.arraycopy(rtu, 3, data, 0, data.length);
        return data;
    }

    /** Big-endian unsigned value of up to four bytes. */
    public static int byte2Int(byte[] b) {
        int v = 0;
        for (byte x : b) {
            v = (v << 8) | (x & 0xFF);
        }
        return v;
    }

    /** ASCII text, without NUL padding and surrounding blanks. */
    public static String byteToString(byte[] b) {
        return new String(b, StandardCharsets.US_ASCII).replace("\u0000", "").trim();
    }

    /** Two decimal digits a byte: 12 34 gives "1234". */
    public static String bcd2Str(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append((x >> 4) & 0xF).append(x & 0xF);
        }
        return s.toString();
    }

    public static String bytes2Hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x & 0xFF));
        }
        return s.toString();
    }

    /** The number rounded half up to that many decimals ("23.46", 1 gives "23.5"); other text as it is. */
    public static String decimalDeal(String value, int digits) {
        try {
            return new BigDecimal(value.trim()).setScale(digits, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return value;
        }
    }

    /** Hour and minute bytes as "HH" + mark + "MM". */
    public static String MKByteToTime(byte[] b, String spaceMark) {
        return String.format("%02d%s%02d", b[0] & 0xFF, spaceMark == null ? ":" : spaceMark, b[1] & 0xFF);
    }

    /** Six bytes (year - 2000, month, day, hour, minute, second) as "yyyy-MM-dd HH:mm:ss". */
    public static String parseDateHotWater(byte[] b) {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", 2000 + (b[0] & 0xFF), b[1] & 0xFF, b[2] & 0xFF, b[3] & 0xFF, b[4] & 0xFF, b[5] & 0xFF);
    }

    /** The text of the range the value lies in, or the value itself. */
    public static String getRangValue(RangeEnumerationStrings ranges, byte[] data) {
        int v = byte2Int(data);
        List<RangeStringBean> list = pick(ranges.getZh_cn(), ranges.getEn_us(), ranges.getBase());
        if (list != null) {
            for (RangeStringBean r : list) {
                if (v >= r.getMin() && v <= r.getMax()) {
                    return r.getValue();
                }
            }
        }
        return String.valueOf(v);
    }

    /** The text the node's enumeration gives the value, or the value itself. */
    public static String getEnumerationStrings(Context context, String protocolName, EnumerationString enumeration, byte[] data) {
        String key = String.valueOf(byte2Int(data));
        Map<String, String> map = pick(enumeration.getZh_cn(), enumeration.getEn_us(), enumeration.getBase());
        String text = map == null ? null : map.get(key);
        return text != null ? text : key;
    }

    /** The title of the code with this value in the protocol's code list named enumerationStr, or the value. */
    public static String getEnumerationStrings(Context context, String protocolName, byte[] data, String enumerationStr) {
        int v = byte2Int(data);
        Protocol p = load(context, protocolName);
        if (p != null && p.getOtherCodes() != null && p.getOtherCodes().getList() != null) {
            for (Map<String, List<ProRoot>> codes : p.getOtherCodes().getList()) {
                List<ProRoot> list = codes.get(enumerationStr);
                if (list != null) {
                    for (ProRoot code : list) {
                        if (code.getAddress() == v && code.getTitle() != null) {
                            ProTitle t = code.getTitle();
                            String text = pick(t.getZh_cn(), t.getEn_us(), t.getBase());
                            if (text != null) {
                                return text;
                            }
                        }
                    }
                }
            }
        }
        return String.valueOf(v);
    }

    /** The Chinese or English variant as the app's language is, else the base one. */
    private static <T> T pick(T zh, T en, T base) {
        T chosen = LanguageUtil.checkLanguageZh() ? zh : en;
        return chosen != null ? chosen : base;
    }
}
