package com.calmeto.wificonfig.Link;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calmeto.wificonfig.Link.collector.Collector;
import com.calmeto.wificonfig.Link.misc.Net;
import com.calmeto.wificonfig.Link.modbus.Forward2DeviceRsp;
import com.calmeto.wificonfig.Link.modbus.HeartBeatReq;
import com.calmeto.wificonfig.Link.modbus.HeartBeatRsp;
import com.calmeto.wificonfig.Link.modbus.ModBus;
import com.calmeto.wificonfig.Link.modbus.ModBusMsg;
import com.calmeto.wificonfig.Link.modbus.QueryCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.RegSegment;
import com.calmeto.wificonfig.Link.modbus.SetCollectorRsp;
import com.calmeto.wificonfig.Link.modbus.TriggerQueryHistoryRsp;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkForward2DeviceReq;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkModBusHeader;
import com.calmeto.wificonfig.Link.modbus.wrapper.LinkSetCollectorReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.collector.WifiCollector;
import stubs.heater.Heater;

/** The WiFi collector link: the message codec, and the real service linked to the stand-in collector on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LinkCoreTest {
    /**
     * Quoted, the form in which Android reports a network's SSID; isCollectorStandby is asked with
     * this same string.
     */
    private static final String SSID = "\"W1234567\"";
    private ServiceController<ModbusTCPService> controller;
    private ModbusTCPService service;
    private WifiCollector collector;
    /**
     * The handler is called off the test thread, so replies land in a blocking queue that the test
     * polls with a timeout; each entry holds the reply message and then the result code.
     */
    private final LinkedBlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();
    private final Collector.ResponseHandler handler = (msg, code) -> replies.add(new Object[]{msg, code});

    @Before
    public void setUp() throws Exception {
        collector = new WifiCollector("A1234567890123", new Heater("A1234567890123", "Heater-roof")).start();
        controller = Robolectric.buildService(ModbusTCPService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        collector.stop();
        controller.destroy();
    }

    private static byte[] hex(String s) {
        return Net.hex2bytesSpace(s);
    }

    private static ModBusMsg fromCollector(String frame) {
        byte[] b = hex(frame);
        return ModBus.decodeC2S(b, 0, b.length);
    }

    /** Lets real time pass for the sockets, and the app's clock for its timers, until the link state is as wanted. */
    private void awaitConnection(int wanted) throws InterruptedException {
        // At most 100 rounds, about 5 s of real sleep and 10 s of looper time. In these tests the
        // state is 0 once the handshake is done and -1 after the link drops.
        for (int i = 0; i < 100 && service.isCollectorConnection() != wanted; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(wanted, service.isCollectorConnection());
    }

    private byte[] readRegisters(int reg, int count) throws InterruptedException {
        // Builds the read request from hex text: reg 0x1D and count 1 give "0103001D0001", which
        // getSendBuf turns into the bytes that are forwarded.
        byte[] rtu = misc.Crypto.getSendBuf(String.format("0103%04X%04X", reg, count));
        // A true result only means the frame was taken; the outcome comes later through the
        // handler, as the busy case further down shows.
        assertTrue(service.writeFrame(new LinkForward2DeviceReq(rtu, (byte) 1, rtu.length), handler));
        Object[] reply = replies.poll(5, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertEquals(Collector.ERROR_CODE_SUCCESS, reply[1]);
        return ((Forward2DeviceRsp) reply[0]).dat;
    }

    @Test
    public void framesEncodeAndDecodeAsOnTheWire() {
        HeartBeatReq heartBeat = new HeartBeatReq();
        heartBeat.header = new LinkModBusHeader();
        heartBeat.header.tid = 1;
        heartBeat.y = 0x1A;
        heartBeat.m = 0x0C;
        heartBeat.d = 0x11;
        heartBeat.h = 0x0D;
        heartBeat.mi = 0x0E;
        heartBeat.s = 0x14;
        heartBeat.interval = 300;
        // tid 1 fills the first two bytes, and 00 0A counts the ten bytes after it: FF 01, the
        // fields y to s in order, and interval 300 as 01 2C.
        assertEquals("00 01 00 01 00 0A FF 01 1A 0C 11 0D 0E 14 01 2C", Net.byte2HexStrSpace(heartBeat.bytes()));
        // Length 0x10 is 16, that is FF 01 plus the 14 ASCII bytes of pn.
        assertEquals("A1234567890123", ((HeartBeatRsp) fromCollector("00 01 00 01 00 10 FF 01 41 31 32 33 34 35 36 37 38 39 30 31 32 33")).pn);

        QueryCollectorRsp diagnosis = (QueryCollectorRsp) fromCollector("00 02 00 01 00 09 FF 02 00 30 31 2C 30 2C 30");
        assertEquals("1,0,0", diagnosis.dat);
        assertTrue(diagnosis.toString().endsWith("dat:1,0,0"));
        // Two frames in one buffer: each one's parameter byte (01, then 05) becomes a key and its
        // remaining bytes a text value, giving a JSON object. A single frame, as above, gives its
        // value as plain text.
        QueryCollectorRsp many = (QueryCollectorRsp) fromCollector("00 03 00 01 00 05 FF 02 00 01 32 00 03 00 01 00 0A FF 02 00 05 32 2E 31 2E 34 30");
        assertTrue(many.toString().endsWith("dat:{\"1\":\"2\",\"5\":\"2.1.40\"}"));

        LinkSetCollectorReq set = new LinkSetCollectorReq((byte) 41, "MyRouter");
        set.header.tid = 5;
        // Length 0x0B is 11: FF 03, parameter 41 as 29, and the eight ASCII bytes of MyRouter.
        assertEquals("00 05 00 01 00 0B FF 03 29 4D 79 52 6F 75 74 65 72", Net.byte2HexStrSpace(set.bytes()));
        SetCollectorRsp setReply = (SetCollectorRsp) fromCollector("00 05 00 01 00 04 FF 03 00 29");
        assertEquals(0, setReply.status);
        assertEquals(41, setReply.par);

        // A forwarded reply starts 01 04 rather than FF. Length 0x13 is 19: those two bytes plus
        // the 17 bytes kept as dat.
        Forward2DeviceRsp forwarded = (Forward2DeviceRsp) fromCollector("00 06 00 01 00 13 01 04 01 03 0C 00 37 06 1E 12 00 00 01 00 00 00 01 6B 6E");
        assertEquals("01 03 0C 00 37 06 1E 12 00 00 01 00 00 00 01 6B 6E", Net.byte2HexStrSpace(forwarded.dat));
        // An unknown function byte gives null, not an exception.
        assertNull(fromCollector("00 07 00 01 00 05 FF 09 00 01 32"));
    }

    @Test
    public void collectorVersionsAreRatedByTheirThreeParts() {
        assertEquals(2, Utils.checkCollectorVerLevel("2.0.0"));
        assertEquals(3, Utils.checkCollectorVerLevel("2.1.35"));
        assertEquals(4, Utils.checkCollectorVerLevel("2.2.0"));
    }

    @Test
    public void historyRepliesKeepOnlyTheSegmentsAfterTheTime() {
        RegSegment seg = new RegSegment();
        seg.sreg = 0x100;
        seg.ereg = 0x101;
        seg.dat = new short[]{0x1234, 0x5678};
        // Encodes a reply holding one two-register segment and decodes it again; the decoded
        // segments stay as the raw bytes that segments2bytes produces.
        byte[] frame = ModBus.encodeTriggerQueryHistoryRsp((short) 9, (short) 1, (byte) 1, (byte) 0, (byte) 26, (byte) 12, (byte) 17, (byte) 13, (byte) 14, (byte) 20, new RegSegment[]{seg});
        TriggerQueryHistoryRsp reply = (TriggerQueryHistoryRsp) ModBus.decodeC2S(frame, 0, frame.length);
        assertEquals(26, reply.y);
        assertArrayEquals(ModBus.segments2bytes(new RegSegment[]{seg}), reply.segments);
    }

    @Test
    public void theServiceLinksToTheCollectorAndForwardsFramesToTheHeater() throws Exception {
        // 60 is 0x3C, so the read below must answer 01 03 02 00 3C.
        collector.heater.registers.put(0x1D, 60);
        service.initCollector(SSID, "127.0.0.1", "127.0.0.1");
        awaitConnection(0);
        assertTrue(service.isCollectorStandby(SSID));
        // The service has told the collector the server address, with port 8899.
        assertTrue(collector.received.contains("set>server=127.0.0.1:8899;"));

        // Only the first five bytes are compared. The reply is seven bytes long, as the last test
        // asserts, and its final two are not checked.
        assertEquals("01 03 02 00 3C", Net.byte2HexStrSpace(readRegisters(0x1D, 1), 0, 5));

        // One frame at a time: a second one while the first waits is answered busy at once. (The
        // worker lets go of a frame just after handing its reply on, so give it a moment first.)
        Thread.sleep(200);
        byte[] rtu = misc.Crypto.getSendBuf("0106001E0C1E");
        assertTrue(service.writeFrame(new LinkForward2DeviceReq(rtu, (byte) 1, rtu.length), handler));
        assertTrue(service.writeFrame(new LinkForward2DeviceReq(rtu, (byte) 1, rtu.length), handler));
        assertEquals(Collector.ERROR_CODE_COLLECTOR_BUSY, replies.poll(5, TimeUnit.SECONDS)[1]);
        assertEquals(Collector.ERROR_CODE_SUCCESS, replies.poll(5, TimeUnit.SECONDS)[1]);
        // The accepted write set register 0x1E to 0x0C1E, the last two bytes of the request's hex.
        assertEquals(0x0C1E, (int) collector.heater.registers.get(0x1E));
    }

    @Test
    public void aDroppedLinkIsSeenAsDroppedAndALaterLinkWorks() throws Exception {
        service.initCollector(SSID, "127.0.0.1", "127.0.0.1");
        awaitConnection(0);
        collector.stop();
        // A frame then fails (a write error, or three 5 s timeouts) and the link starts a new handshake.
        for (int i = 0; i < 3 && service.isCollectorConnection() == 0; i++) {
            byte[] rtu = misc.Crypto.getSendBuf("0103001D0001");
            assertTrue(service.writeFrame(new LinkForward2DeviceReq(rtu, (byte) 1, rtu.length), handler));
            Object[] reply = null;
            // Each frame gets up to 50 rounds, 2.5 s real and 10 s of looper time, so two of the 5
            // s timeouts can fire.
            for (int t = 0; t < 50 && reply == null; t++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                reply = replies.poll();
            }
            assertTrue((int) reply[1] != Collector.ERROR_CODE_SUCCESS);
        }
        awaitConnection(-1);
        assertFalse(service.isCollectorStandby(SSID));
        // With the link down, writeFrame refuses the frame at once instead of answering through
        // the handler.
        assertFalse(service.writeFrame(new LinkForward2DeviceReq(new byte[8], (byte) 1, 8), handler));

        // The new collector reuses the old heater, so its registers carry over. The service must
        // link again without a new initCollector call.
        collector = new WifiCollector("A1234567890123", collector.heater).start();
        awaitConnection(0);
        assertEquals(7, readRegisters(0x1D, 1).length);
    }
}
