/*
 * Computes one number from a record of carriage-return-separated fields: a sensitivity times the
 * difference of two voltages. decode turns the bytes into hex-text segments with stringSplit and
 * unpacks the tenth segment. It then decodes three of that segment's space-separated fields with
 * Fs_ascii_16_doubles and combines them. The offset argument is not used. encode returns the
 * value's characters in the platform default charset.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii1901batt1_tem extends FieldStruct {

    public Fs_ascii1901batt1_tem() {
        super(0);
    }

    @Override
    public Object decode(byte[] b, int offset) {
        // Each segment is the hex text of the bytes between 0x0D separators, so index 9 below is
        // the tenth field.
        List<String> stringList = stringSplit(b, (byte) '\r');
        List<String> strings;

        Object tem;
        double temperatureSensitivity  = 0.0;
        double maintenanceResetVoltage = 0.0;
        double maintenanceDischargeVoltage = 0.0;

        Fs_ascii_16_doubles fs_ascii_16_doubles = new  Fs_ascii_16_doubles();

        // A record with no 0x0D byte gives one segment and returns Integer 0. With more segments
        // there must be at least ten, or get(9) throws IndexOutOfBoundsException.
        if (stringList.size() > 1){

            // When the tenth segment equals this fixed hex text, the three inputs stay 0.0 and the
            // result is 0.0.
            if (!stringList.get(9).equals("284E414B7373")){

                byte[] bytes = Net.hex2bytesSpace(stringList.get(9));
                // Drops the first byte and the last two bytes of the unpacked segment before
                // splitting it on spaces (0x20).
                byte[] bytess = new byte[bytes.length-3];
                System.arraycopy(bytes,1,bytess,0,bytess.length);
                strings = stringSplit(bytess, (byte) ' ');

                // "-" 表示无数据，按 0 计算
                Object sensitivity = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(strings.get(8)),0).equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(strings.get(8)),0);
                Object resetVoltage = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(strings.get(9)),0).equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(strings.get(9)),0);
                Object dischargeVoltage = fs_ascii_16_doubles.decode(Net.hex2bytesSpace(strings.get(15)),0).equals("-") ? 0 : fs_ascii_16_doubles.decode(Net.hex2bytesSpace(strings.get(15)),0);

                // A "-" field was replaced by Integer 0, whose text "0" parses to 0.0.
                temperatureSensitivity =  Double.parseDouble(sensitivity+"");
                maintenanceResetVoltage = Double.parseDouble(resetVoltage+"");
                maintenanceDischargeVoltage = Double.parseDouble(dischargeVoltage+"");

            }

            // For example, sensitivity 0.5, reset 13.8 and discharge 12.6 give 0.5 * 1.2 = 0.6, up
            // to double rounding.
            tem = temperatureSensitivity * (maintenanceResetVoltage - maintenanceDischargeVoltage);

            return tem;
        }

        return tem = 0;
    }

    @Override
    public byte[] encode(String value) {

        return value.getBytes();
    }

    private List<String> stringSplit(byte[] bytes,byte b) {
        Object[] objects = new Object[bytes.length];
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two upper-case hex digits and a space, with negative bytes shown
            // unsigned. The space means the separator's hex text can only match a whole byte,
            // never a digit from each of two neighbours.
            stringBuilder.append("%02X ");
            objects[i] = bytes[i];
        }
        String format = String.format(stringBuilder.toString(), objects);
        String separator = String.format("%02X", b);

        List<String> list;
        list = new ArrayList<String>(Arrays.asList(format.split(separator)));

        /**
         * 去除每段中的空白字符
         */
        list.replaceAll(n -> n.replaceAll("\\s",""));


        return list;
    }

}
