package misc;

/**
 * Modbus-RTU framing.
 */
public class Crypto {

    protected Crypto() {
    }

    /** The frame given in hex, with its CRC-16/MODBUS appended low byte first. */
    public static byte[] getSendBuf(String hexNoCrc) {
        byte[] body = Net.hex2bytesSpace(hexNoCrc);
        byte[] frame = new byte[body.length + 2];
        System.arraycopy(body, 0, frame, 0, body.length);
        int crc = crc16(body, 0, body.length);
        frame[body.length] = (byte) crc;
        frame[body.length + 1] = (byte) (crc >> 8);
        return frame;
    }

    /** CRC-16/MODBUS: initial 0xFFFF, polynomial 0xA001 (reflected 0x8005). */
    public static int crc16(byte[] data, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }
}
