// Stand-in for a water heater's WiFi/Bluetooth module, which can't be had here: a plain device
// stand-in. It advertises its PN, offers the write and notify characteristics of the module's
// service, and answers the app's AT commands from its own state: the WiFi networks within its
// reach, the last network it joined, and its links to the heater, the router and the cloud.
package stubs.heater;

import com.clj.fastble.BleManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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

    public Heater(String pn, String name) {
        this.pn = pn;
        this.name = name;
        int h = pn.hashCode();
        this.mac = String.format("C8:47:8C:%02X:%02X:%02X", (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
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
        String reply = answer(data);
        if (reply != null) {
            replies.add(reply.getBytes(StandardCharsets.UTF_8));
        }
        return replies;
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
