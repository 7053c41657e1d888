// Stand-in for a water heater's WiFi collector (a device): on loopback it waits for the app's UDP
// "set>server=<ip>:<port>;" on 58899, connects back to the app's TCP server and answers its frames
// with the app's own ModBus codec: heartbeat (its PN), query and set of its parameters, restart,
// and Modbus-RTU frames forwarded to the heater behind it (a stand-in heater's register table).
package stubs.collector;

import com.calmeto.wificonfig.Link.modbus.Forward2DeviceReq;
import com.calmeto.wificonfig.Link.modbus.HeartBeatReq;
import com.calmeto.wificonfig.Link.modbus.ModBus;
import com.calmeto.wificonfig.Link.modbus.ModBusMsg;
import com.calmeto.wificonfig.Link.modbus.QueryCollectorReq;
import com.calmeto.wificonfig.Link.modbus.SetCollectorReq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.heater.Heater;

public class WifiCollector {
    public final String pn;
    public final Heater heater;
    /** Its parameters by number, as the query answers them (1 type, 5 version, 0x30 diagnosis...). */
    public final Map<Integer, String> params = new TreeMap<>();
    public final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    public int restarts;
    private DatagramSocket udp;
    private volatile Socket link;

    public WifiCollector(String pn, Heater heater) {
        this.pn = pn;
        this.heater = heater;
        params.put(0x01, "2");
        params.put(0x05, "2.1.40");
        params.put(0x30, "1,0,0");
        params.put(0x31, "[[Home,90],[Cafe,40]]");
        params.put(41, "Home");
    }

    /** Listens for the app's UDP request on 127.0.0.1:58899. */
    public WifiCollector start() throws IOException {
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress("127.0.0.1", 58899));
        Thread t = new Thread(() -> {
            byte[] buf = new byte[256];
            while (!udp.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    udp.receive(p);
                    String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII);
                    received.add(text);
                    if (text.startsWith("set>server=") && text.endsWith(";")) {
                        String[] hostPort = text.substring(11, text.length() - 1).split(":");
                        connect(hostPort[0], Integer.parseInt(hostPort[1]));
                    }
                } catch (IOException | RuntimeException e) {
                    if (udp.isClosed()) {
                        return;
                    }
                }
            }
        }, "collector-udp");
        t.setDaemon(true);
        t.start();
        return this;
    }

    private void connect(String host, int port) throws IOException {
        drop();
        Socket s = new Socket(host, port);
        link = s;
        Thread t = new Thread(() -> serve(s), "collector-tcp");
        t.setDaemon(true);
        t.start();
    }

    /** Answers each frame the app writes with one write of its own. */
    private void serve(Socket s) {
        byte[] buf = new byte[2048];
        try (InputStream in = s.getInputStream()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                byte[] reply = answer(java.util.Arrays.copyOf(buf, n));
                if (reply != null) {
                    s.getOutputStream().write(reply);
                    s.getOutputStream().flush();
                }
            }
        } catch (IOException ignored) {
        }
    }

    synchronized byte[] answer(byte[] frame) {
        String text = new String(frame, StandardCharsets.US_ASCII);
        if (text.startsWith("AT+")) {
            received.add(text);
            if (text.equals("AT+RESET=S")) {
                restarts++;
            }
            return null;
        }
        received.add(misc.Net.byte2HexStrSpace(frame));
        ModBusMsg msg = ModBus.decodeS2C(frame, 0, frame.length);
        if (msg == null) {
            return null;
        }
        short tid = msg.header.tid, devcode = msg.header.devcode;
        byte addr = msg.header.devaddr;
        if (msg instanceof HeartBeatReq) {
            return ModBus.encodeHeartBeatRsp(tid, devcode, addr, pn);
        }
        if (msg instanceof QueryCollectorReq) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte par : ((QueryCollectorReq) msg).pars) {
                String value = params.get(par & 0xFF);
                byte[] frameOut = ModBus.encodeQueryCollectorRsp(tid, devcode, addr, value == null ? ModBus.RSP_CODE_FAILED : ModBus.RSP_CODE_SUCCESS,
                        par, value == null ? null : value.getBytes(StandardCharsets.US_ASCII));
                out.write(frameOut, 0, frameOut.length);
            }
            return out.toByteArray();
        }
        if (msg instanceof SetCollectorReq) {
            SetCollectorReq set = (SetCollectorReq) msg;
            if (set.par == 29) {
                restarts++;
            } else {
                params.put(set.par & 0xFF, set.val);
            }
            return ModBus.encodeSetCollectorRsp(tid, devcode, addr, set.par, ModBus.RSP_CODE_SUCCESS);
        }
        if (msg instanceof Forward2DeviceReq) {
            byte[] rtu = heater.modbus(((Forward2DeviceReq) msg).dat);
            return rtu == null ? null : ModBus.encodeForward2DeviceRsp(tid, devcode, addr, rtu);
        }
        return null;
    }

    /** Drops the TCP link, as a collector that loses power or WiFi would. */
    public void drop() throws IOException {
        if (link != null) {
            link.close();
            link = null;
        }
    }

    public void stop() throws IOException {
        drop();
        udp.close();
    }
}
