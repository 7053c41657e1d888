/*
 * Decodes the value at off, and its result depends on the buffer length, a state byte 177 bytes
 * earlier and a second value 12 bytes earlier, with a threshold of 30.
 */
package com.calmeto.dev.fs;

public class Fs_09D9_pv_1 extends FieldStruct {

    public Fs_09D9_pv_1() {
        super(40);
    }

    @Override
    public Object decode(byte[] data, int off) {
        // One decoder instance serves both reads. Both run before the length check, so off and off
        // - 12 must be within the buffer even when the check then returns 0.
        Fs_double_string decoder = new Fs_double_string(5);
        // 解码pv功率
        double tmpVal = (double) decoder.decode(data, off);
        // 解码tmp温度
        double tmpVal1 = (double) decoder.decode(data, off - 12);
        Fs_enum_char enumDecoder = new Fs_enum_char();
        // 502长度不够 直接返回0
        if (data.length <= 136) {
            return 0;
        }
        // 解码IC状态
        int ICstate = (int) enumDecoder.decode(data, off - 177);
        // 如果IC onfile 判断tmp温度数据是否准确，
        if (ICstate == 48) {
            // In state 48, an earlier reading of 25.0 gives 0 and 30.0 or more gives null. Other
            // states return the value at off.
            if (tmpVal1 < 30) {
                return 0;
            } else {
                return null;
            }
        }
        return tmpVal;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}
