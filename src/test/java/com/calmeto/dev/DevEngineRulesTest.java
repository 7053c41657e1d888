/*
 * Checks byte-level rules on fixed examples: a Modbus request framed with the CRC from
 * ProtocolUtils.getCrc16, and several FieldStruct decoders and encoders on sample bytes read from
 * offset 0. framed parses the hex with two zero bytes reserved at the end, fills them with the
 * checksum of everything before them, and prints the frame back as spaced hex.
 */
package com.calmeto.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.dev.fs.FieldStruct;
import com.calmeto.dev.fs.Fs_byte4float32_02;
import com.calmeto.dev.fs.Fs_calculation_hewang_04;
import com.calmeto.dev.fs.Fs_date_moso_2000_1909;
import com.calmeto.dev.fs.Fs_date_moso_2000_1909_1;
import com.calmeto.dev.fs.Fs_dlt645_by4_05;
import com.calmeto.dev.fs.Fs_double_string;
import com.calmeto.dev.fs.Fs_seek_1000;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import misc.Net;

/** The byte rules the monitoring rests on: the Modbus CRC and the field decoders' own examples. */
@RunWith(RobolectricTestRunner.class)
public class DevEngineRulesTest {

    private static String framed(String hex) {
        byte[] f = Net.hex2bytesSpace(hex + " 00 00");
        short crc = ProtocolUtils.getCrc16(f, 0, f.length - 2);
        // The high byte of the short is written first; the assertions below fix that this order
        // yields trailing bytes such as 55 CE for the first request.
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return Net.byte2HexStrSpace(f);
    }

    @Test
    public void crcWrittenHighByteFirstGivesTheModbusWireOrder() {
        assertEquals("01 03 00 1D 00 06 55 CE", framed("01 03 00 1D 00 06"));
        assertEquals("01 03 00 2E 00 01 E4 03", framed("01 03 00 2E 00 01"));
        assertEquals("01 03 00 15 00 03 14 0F", framed("01 03 00 15 00 03"));
    }

    @Test
    public void fieldDecodersGiveTheValuesTheirCommentsName() {
        // Each byte maps straight to one field here: 0x18, 0x0C and 0x1F are 24, 12 and 31, and
        // 0x17, 0x3B, 0x3B are 23, 59 and 59.
        assertEquals("2024-12-31 23:59:59", new Fs_date_moso_2000_1909().decode(Net.hex2bytesSpace("18 0C 1F 17 3B 3B"), 0));
        assertEquals("2023-02-28 00:00:00", new Fs_date_moso_2000_1909_1().decode(Net.hex2bytesSpace("17 02 1C 00 00 00"), 0));
        assertEquals("120100", String.valueOf(new Fs_dlt645_by4_05().decode(Net.hex2bytesSpace("33 34 45 33"), 0)));
        assertEquals("33 34 45 33", Net.byte2HexStrSpace(new Fs_dlt645_by4_05().encode("120100")));
        // With a byte below 0x33 at either end, the decoder gives back the four raw bytes as one
        // big-endian long instead of the decoded number.
        assertEquals(0x32344533L, new Fs_dlt645_by4_05().decode(Net.hex2bytesSpace("32 34 45 33"), 0));
        assertEquals(0x33344532L, new Fs_dlt645_by4_05().decode(Net.hex2bytesSpace("33 34 45 32"), 0));
        assertEquals(1.5f, (float) new Fs_byte4float32_02().decode(Net.hex2bytesSpace("80 00 44 BB"), 0), 1e-6);
        assertEquals("80 00 44 BB", Net.byte2HexStrSpace(new Fs_byte4float32_02().encode("1.5")));
        assertEquals("V004.001.002", new Fs_calculation_hewang_04().decode(Net.hex2bytesSpace("04 02 00 40"), 0));
        // 0x04E2 is 1250, and the decoder yields 250, which is 1000 less.
        assertEquals(250, ((Number) new Fs_seek_1000().decode(Net.hex2bytesSpace("04 E2"), 0)).intValue());
        assertEquals(12.5, (double) new Fs_double_string(4).decode("12.5".getBytes(), 0), 1e-9);
        // newInstance looks the decoder up by its simple class name; an unknown name gives null
        // rather than an exception.
        assertEquals(Fs_seek_1000.class, FieldStruct.newInstance("Fs_seek_1000", 16).getClass());
        assertNull(FieldStruct.newInstance("Fs_unknown", 16));
    }
}
