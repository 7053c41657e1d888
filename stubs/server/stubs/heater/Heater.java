// Stand-in for a water heater's WiFi/Bluetooth module, which can't be had here: a plain device
// stand-in. It advertises its PN, offers the write and notify characteristics of the module's
// service, and answers the app's AT commands from its own state: the WiFi networks within its
// reach, the last network it joined, and its links to the heater, the router and the cloud. The
// heater's controller behind it answers Modbus-RTU (address 1) from its register table; each
// answer goes back with the module's 8-byte header, first byte 0x31.
package stubs.heater;

import com.clj.fastble.BleManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Heater implements BleManager.Peripheral {
    public static final String SERVICE = "53300000-0023-4BD4-BBD5-A6920E4C5653";
    public static final String WRITE = "53300001-0023-4BD4-BBD5-A6920E4C5653";
    /** Replies are sent in one notification each, of at most MTU - 3 bytes. */
    static final int MAX_NOTIFICATION = 244;

    public static class Network {
        public final String ssid, password;
        public final int rssi;
        public boolean internet = true;

        public Network(String ssid, String password, int rssi) {
            this.ssid = ssid;
            this.password = password;
            this.rssi = rssi;
        }
    }

    public final String pn, name, mac;
    public final List<Network> networks = new ArrayList<>();
    /** The serial link between the module and the heater's controller. */
    public boolean heaterLinkOk = true;
    /** While busy (joining, updating) the module refuses a join with W003. */
    public boolean busy;
    /** 0 = joined; 1 = no such network; 2 = wrong password. Before any join: not configured. */
    public int routerCode = 1;
    /** 0 = the cloud answers; 1 = it does not. */
    public int cloudCode = 1;
    public String joinedSsid;
    public final List<String> received = new ArrayList<>();
    /** The controller's registers: readings from 256 on, settings at 0x1D-0x22 and 0x2E. */
    public final Map<Integer, Integer> registers = new TreeMap<>();
    /** The controller's clock, as an offset from this machine's (registers 0x15-0x17). */
    public long clockOffsetMillis = -7 * 60_000;
    public int devcode = 0x0310;
    public int restarts;

    public Heater(String pn, String name) {
        this.pn = pn;
        this.name = name;
        int h = pn.hashCode();
        this.mac = String.format("C8:47:8C:%02X:%02X:%02X", (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
        // A cold morning: 18.5 ℃ water, no sun, on mains, standby, no alarms.
        int[] readings = {185, 0, 0, 0, 1, 0, 0, 0, 0, 0};
        for (int i = 0; i < readings.length; i++) {
            registers.put(256 + i, readings[i]);
        }
        byte[] sn = java.util.Arrays.copyOf(pn.getBytes(StandardCharsets.US_ASCII), 18);
        for (int i = 0; i < 9; i++) {
            registers.put(266 + i, ((sn[2 * i] & 0xFF) << 8) | (sn[2 * i + 1] & 0xFF));
        }
        registers.put(0x1D, 60);
        registers.put(0x1E, (6 << 8) | 30);
        registers.put(0x1F, (18 << 8));
        registers.put(0x20, 0);
        registers.put(0x21, 0);
        registers.put(0x22, 1);
        registers.put(0x2E, 75);
    }

    /** A heater within reach of the phone, with networks given as "ssid=password". */
    public static Heater nearby(String pn, String name, String... networks) {
        Heater heater = new Heater(pn, name);
        int rssi = -40;
        for (String n : networks) {
            int eq = n.indexOf('=');
            heater.networks.add(new Network(n.substring(0, eq), n.substring(eq + 1), rssi));
            rssi -= 12;
        }
        BleManager.addPeripheral(heater);
        return heater;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String mac() {
        return mac;
    }

    @Override
    public int rssi() {
        return -50;
    }

    /** Flags 02 01 06, then the PN as the whole manufacturer data, then the name. */
    @Override
    public byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] pnBytes = pn.getBytes(StandardCharsets.US_ASCII);
        out.write(pnBytes.length + 1);
        out.write(0xFF);
        out.write(pnBytes, 0, pnBytes.length);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    @Override
    public synchronized List<byte[]> write(String serviceUuid, String characteristicUuid, byte[] data) {
        if (!SERVICE.equalsIgnoreCase(serviceUuid) || !WRITE.equalsIgnoreCase(characteristicUuid)) {
            return null;
        }
        List<byte[]> replies = new ArrayList<>();
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("AT+")) {
            byte[] rtu = modbus(data);
            if (rtu != null) {
                replies.add(wrap(rtu));
            }
            return replies;
        }
        String reply = answer(data);
        if (reply != null) {
            replies.add(reply.getBytes(StandardCharsets.UTF_8));
        }
        return replies;
    }

    /** The module's header (0x31, 0, devcode, length of what follows, address, 0x04) before the RTU reply. */
    private byte[] wrap(byte[] rtu) {
        byte[] frame = new byte[8 + rtu.length];
        frame[0] = 0x31;
        frame[2] = (byte) (devcode >> 8);
        frame[3] = (byte) devcode;
        int len = frame.length - 6;
        frame[4] = (byte) (len >> 8);
        frame[5] = (byte) len;
        frame[6] = rtu[0];
        frame[7] = 0x04;
        System.arraycopy(rtu, 0, frame, 8, rtu.length);
        return frame;
    }

    /**
     * The controller's answer to a Modbus-RTU request for address 1 with a valid CRC (either byte
     * order): 03 reads, 06 writes one register, 16 writes several. Other frames get no answer.
     */
    public byte[] modbus(byte[] f) {
        received.add(misc.Net.byte2HexStrSpace(f));
        if (f.length < 6 || f[0] != 1 || !crcOk(f)) {
            return null;
        }
        int fn = f[1] & 0xFF;
        int reg = ((f[2] & 0xFF) << 8) | (f[3] & 0xFF);
        if (fn == 3 && f.length == 8) {
            int count = ((f[4] & 0xFF) << 8) | (f[5] & 0xFF);
            byte[] body = new byte[3 + 2 * count];
            body[0] = 1;
            body[1] = 3;
            body[2] = (byte) (2 * count);
            for (int i = 0; i < count; i++) {
                int v = read(reg + i);
                body[3 + 2 * i] = (byte) (v >> 8);
                body[4 + 2 * i] = (byte) v;
            }
            return withCrc(body);
        }
        if (fn == 6 && f.length == 8) {
            write(reg, ((f[4] & 0xFF) << 8) | (f[5] & 0xFF));
            return f;
        }
        if (fn == 16 && f.length >= 9) {
            int count = ((f[4] & 0xFF) << 8) | (f[5] & 0xFF);
            for (int i = 0; i < count; i++) {
                write(reg + i, ((f[7 + 2 * i] & 0xFF) << 8) | (f[8 + 2 * i] & 0xFF));
            }
            return withCrc(java.util.Arrays.copyOf(f, 6));
        }
        return null;
    }

    private int read(int reg) {
        if (reg >= 0x15 && reg <= 0x17) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis() + clockOffsetMillis);
            int[] b = {c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
            int i = 2 * (reg - 0x15);
            return (b[i] << 8) | b[i + 1];
        }
        return registers.getOrDefault(reg, 0);
    }

    /** Time registers set the clock (once the last of the three is written); others are stored. */
    private void write(int reg, int value) {
        registers.put(reg, value);
        if (reg == 0x17) {
            Calendar c = Calendar.getInstance();
            int ym = registers.get(0x15), dh = registers.get(0x16);
            c.set(2000 + (ym >> 8), (ym & 0xFF) - 1, dh >> 8, dh & 0xFF, value >> 8, value & 0xFF);
            clockOffsetMillis = c.getTimeInMillis() - System.currentTimeMillis();
        }
    }

    private static boolean crcOk(byte[] f) {
        int crc = misc.Crypto.crc16(f, 0, f.length - 2);
        int lo = f[f.length - 2] & 0xFF, hi = f[f.length - 1] & 0xFF;
        return (lo == (crc & 0xFF) && hi == (crc >> 8)) || (hi == (crc & 0xFF) && lo == (crc >> 8));
    }

    private static byte[] withCrc(byte[] body) {
        return misc.Crypto.getSendBuf(misc.Net.byte2HexStr(body));
    }

    /** The reply to one command, or null for one the module does not answer. */
    String answer(byte[] data) {
        String command = new String(data, StandardCharsets.UTF_8);
        received.add(command);
        if (command.equals("AT+INTPARA49?")) {
            return networkList();
        }
        if (command.startsWith("AT+WFLKAP=")) {
            return join(command.substring("AT+WFLKAP=".length()));
        }
        if (command.equals("AT+INTPARA48?")) {
            return "AT+INTPARA:48," + (heaterLinkOk ? 1 : 0) + "," + routerCode + "," + cloudCode;
        }
        if (command.equals("AT+RESET=S")) {
            restarts++;
            return null;
        }
        if (command.startsWith("AT+INTPARA=")) {
            return "AT+INTPARA:" + command.substring("AT+INTPARA=".length()).split(",")[0] + ",OK";
        }
        return null;
    }

    /** The networks it sees, strongest first, as many as fit in one notification. */
    private String networkList() {
        List<Network> seen = new ArrayList<>(networks);
        seen.sort(Comparator.comparingInt((Network n) -> n.rssi).reversed());
        StringBuilder reply = new StringBuilder("AT+INTPARA:49");
        for (Network n : seen) {
            String entry = ",[" + n.ssid + "," + n.rssi + "]";
            if (reply.length() + entry.length() > MAX_NOTIFICATION) {
                break;
            }
            reply.append(entry);
        }
        return reply.toString();
    }

    /** Takes "ssid,AES,WPA2_PSK,password"; the outcome shows in the next link-state query. */
    private String join(String args) {
        int at = args.indexOf(",AES,WPA2_PSK,");
        if (busy || at < 0) {
            return "AT+WFLKAP:W003";
        }
        String ssid = args.substring(0, at);
        String password = args.substring(at + ",AES,WPA2_PSK,".length());
        Network network = null;
        for (Network n : networks) {
            if (n.ssid.equals(ssid)) {
                network = n;
            }
        }
        routerCode = network == null ? 1 : network.password.equals(password) ? 0 : 2;
        cloudCode = routerCode == 0 && network.internet ? 0 : 1;
        joinedSsid = routerCode == 0 ? ssid : null;
        return "AT+WFLKAP:W000";
    }
}
