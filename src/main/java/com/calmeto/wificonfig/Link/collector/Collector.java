/*
 * Runs one collector link as a state machine that moves one step per doWork call. From STATE_INIT
 * it sends a UDP message naming ip and port 8899 to serverIp, then waits up to 6 s for setSocket
 * to supply an accepted TCP socket. Once connected it keeps one frame in flight at a time:
 * writeFrame claims the slot, the next step sends the frame, and receiveFrame polls for up to 5 s
 * before calling that frame's ResponseHandler with an error code. When the slot is free it is
 * filled from the addFrame queue, or else possibly by a heart beat. doWork, setSocket and release
 * share mInnerLock.
 */
package com.calmeto.wificonfig.Link.collector;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.calmeto.base.util.EbLog;
import com.calmeto.network.testlog.XLog;
import com.calmeto.wificonfig.Link.misc.Net;
import com.calmeto.wificonfig.Link.modbus.ModBus;
import com.calmeto.wificonfig.Link.modbus.ModBusMsg;
import com.calmeto.wificonfig.Link.net.UDPSender;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Collector {

    /**
     * Receives the outcome of one frame: a reply or null, plus one of the ERROR_CODE values. On a
     * timeout the reply can be a decoded message whose tid did not match. It runs on the thread
     * calling doWork, or on the writeFrame caller's thread for ERROR_CODE_COLLECTOR_BUSY.
     */
    public static interface ResponseHandler {
        public void onHandle(ModBusMsg msg, int errorCode);
    }

    private static final String TAG = "Collector";
    /**
     * Values passed as errorCode to ResponseHandler.onHandle; heartBeatHandler switches on them
     * through msg.arg1.
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_RECEIVE_TIMEOUT = 1;
    public static final int ERROR_CODE_RECEIVE_EXCEPTION = 2;
    public static final int ERROR_CODE_COLLECTOR_BUSY = 3;

    /**
     * Handler for the frame in mCurrentFrame. writeFrame sets it, and every path that calls it
     * clears it right afterwards, so each accepted frame's handler is called once.
     */
    protected ResponseHandler handler;
    /**
     * Each entry is a single-frame map built by addFrame. The queue is unbounded, so offer never
     * blocks, and one entry is taken per STATE_FRAME_SEND step that finds no frame in flight.
     */
    private BlockingQueue<Map<ModBusMsg, ResponseHandler>> modbusQueue = new LinkedBlockingQueue<>();
    private InputStream receiveStream;
    private OutputStream sendStream;
    private Socket socket;
    /**
     * Each receive step takes at most 2048 bytes in one read, and each read is decoded on its own.
     */
    private byte[] buff = new byte[2048];
    /**
     * Consecutive receive timeouts; reset by a matching reply, by a newly accepted socket, or when
     * the limit forces STATE_INIT.
     */
    private int receiveFailedTime;
    private ModBusMsg receiveMsg;
    private long receiveStartTime;
    /**
     * A sent frame times out if no bytes arrive within this many milliseconds after
     * STATE_FRAME_SENDED.
     */
    private static final long FRAME_RECEIVE_TIMEOUT_MAX = 5 * 1000L;
    /**
     * How long after the UDP send to wait for setSocket before STATE_INIT sends again.
     */
    private static final long UDP_RECEIVE_TIMEOUT_MAX = 6 * 1000L;
    private long _UDPStartTime;
    /**
     * The counter is checked before it is incremented, so timeouts go 0 to 1, then 1 to 2, and the
     * third consecutive timeout finds 2 and restarts the handshake.
     */
    private static final int MAX_RECEIVE_FAILED_TIME = 2;
    private String ipString;
    private String ssidString;
    private String serverIpString;
    /**
     * Holds one of the STATE_ values. It is written by doWork, receiveFrame and countFailedTime,
     * and also by setSocket from whichever thread hands over the socket.
     */
    private int currentState;
    private final Object mInnerLock = new Object();
    /**
     * States are listed in the order one successful exchange passes through them.
     * STATE_FRAME_RECEIVED loops back to STATE_FRAME_SEND, and failures return to STATE_INIT.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_UDP_SENDED = 1;
    private static final int STATE_SOCKET_ACCEPT = 2;
    private static final int STATE_FRAME_SEND = 3;
    private static final int STATE_FRAME_SENDED = 4;
    private static final int STATE_FRAME_RECEIVE = 5;
    private static final int STATE_FRAME_RECEIVED = 6;
    private boolean isConnected;
    /**
     * Time of the last received data. It is -1 until the first reply, so the first heart-beat
     * check passes once elapsedRealtime exceeds about 30 s.
     */
    private long lts = -1;
    private static final int HEART_BEAT_REQUEST_INTERVAL_TIME = 30 * 1000;
    private static final int HEART_BEAT_RESPONSE_WHAT = 10210;
    private static final int HEART_BEAT_RESPONSE_ERROR_WHAT = 10220;
    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so a Collector must be
     * created on a Looper thread or this initializer throws. The callback only logs the heart-beat
     * outcome carried in msg.arg1, and returning false lets the Handler's own handleMessage run as
     * well.
     */
    private Handler heartBeatHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case Collector.ERROR_CODE_RECEIVE_EXCEPTION:
                    EbLog.d("Heart Beat callback,receive data exception, error code: " + msg.arg1);
                    XLog.d("Heart Beat callback,receive data exception, error code: " + msg.arg1);
                    break;
                case Collector.ERROR_CODE_COLLECTOR_BUSY:
                    EbLog.d("Heart Beat callback,the collector is busy, error code: " + msg.arg1);
                    XLog.d("Heart Beat callback,the collector is busy, error code: " + msg.arg1);
                    break;
                case Collector.ERROR_CODE_RECEIVE_TIMEOUT:
                    EbLog.d("Heart Beat callback, receive data time out, error code: " + msg.arg1);
                    XLog.d("Heart Beat callback, receive data time out, error code: " + msg.arg1);
                    break;
                case Collector.ERROR_CODE_SUCCESS:
                    EbLog.d("Heart Beat callback success");
                    XLog.d("Heart Beat callback success");
                    break;
                default:
                    EbLog.d("Heart Beat callback unexpected, error code: " + msg.arg1);
                    XLog.d("Heart Beat callback unexpected, error code: " + msg.arg1);
            }
            return false;
        }
    });
    /**
     * The frame in flight. It is non-null from writeFrame until its reply, timeout or failure, and
     * while set it makes further writeFrame calls report busy.
     */
    private ModBusMsg mCurrentFrame;
    /**
     * Transaction id source; getTid wraps it back to 1.
     */
    private AtomicInteger tidGenerator = new AtomicInteger(0x0001);
    /**
     * Pieces of the UDP handshake text assembled in initUdpSend.
     */
    private static final String CONNECT_HEAD = "set>server=";
    private static final String CONNECT_TAIL = ";";
    private static final String UDP_PROTOCOL_PORT = "8899";
    private static final int UDP_DEST_PORT = 58899;

    /**
     * Starts in STATE_INIT, so the first doWork sends the UDP handshake.
     */
    public Collector(String ssid, String ip, String serverIp) {
        ipString = ip;
        serverIpString = serverIp;
        ssidString = ssid;
        currentState = STATE_INIT;
    }

    @Override
    public String toString() {
        StringBuilder collectorInfoBuilder = new StringBuilder();
        collectorInfoBuilder.append("ssid").append(" :").append(ssidString).append("...");

        collectorInfoBuilder.append("server ip").append(": ").append(serverIpString).append("...");

        collectorInfoBuilder.append("ip: ").append(ipString);
        return collectorInfoBuilder.toString();
    }

    /**
     * Advances the connection state machine by one step.
     */
    public void doWork() {
        synchronized (mInnerLock) {
            switch (currentState) {
                case STATE_INIT:
                    setConnectState(false);
                    try {
                        // The state moves on before the send. A failed send therefore still waits
                        // out the 6 s UDP timeout and is then retried from STATE_INIT.
                        _UDPStartTime = SystemClock.elapsedRealtime();
                        currentState = STATE_UDP_SENDED;
                        Log.e(TAG, "ready to send upd to collector:" + toString());
                        XLog.d(TAG, "ready to send upd to collector:" + toString());
                        sendUDP(ipString, serverIpString);
                    } catch (Exception e) {
                        Log.e(TAG, "send udp failed", e);
                    }
                    break;
                case STATE_UDP_SENDED:
                    // No socket arrived within 6000 ms, so return to STATE_INIT, which resends the
                    // UDP message on the next call.
                    if (SystemClock.elapsedRealtime() - _UDPStartTime > UDP_RECEIVE_TIMEOUT_MAX) {
                        Log.e(TAG, "udp sent but tcp receive timeout...ssidString=" + ssidString + "..."
                                + toString());
                        XLog.d(TAG, "udp sent but tcp receive timeout...ssidString=" + ssidString + "..."
                                + toString());
                        currentState = STATE_INIT;
                    }
                    break;
                case STATE_SOCKET_ACCEPT:
                    // A newly accepted socket clears the timeout count and marks the link
                    // connected.
                    resetCollector();
                    setConnectState(true);
                    currentState = STATE_FRAME_SEND;
                    break;
                case STATE_FRAME_SEND:
                    // A frame claimed by writeFrame is written now, and its reply is awaited in
                    // the next states.
                    if (mCurrentFrame != null) {
                        try {
                            sendFrame(mCurrentFrame);
                            currentState = STATE_FRAME_SENDED;
                        } catch (Exception e) {
                            // Any send failure drops the frame, reports
                            // ERROR_CODE_RECEIVE_EXCEPTION with a null reply and restarts the
                            // handshake. This includes a failure on a stream cleared by release.
                            currentState = STATE_INIT;
                            if (handler != null) {
                                receiveMsg = null;
                                handler.onHandle(receiveMsg, ERROR_CODE_RECEIVE_EXCEPTION);
                                handler = null;
                            }
                            Log.e(TAG, "udp send frame failed", e);
                            XLog.d(TAG, "udp send frame failed=======" + Log.getStackTraceString(e));
                            mCurrentFrame = null;
                        }
                    } else {
                        // With nothing in flight, the next queued frame claims the slot through
                        // writeFrame and is sent on the following call. A heart beat is considered
                        // only when the queue is empty.
                        Map<ModBusMsg, ResponseHandler> queued = modbusQueue.poll();
                        if (queued != null) {
                            for (Map.Entry<ModBusMsg, ResponseHandler> entry : queued.entrySet()) {
                                writeFrame(entry.getKey(), entry.getValue());
                            }
                        } else {
                            sendHeartBeatData();
                        }
                    }
                    break;
                case STATE_FRAME_SENDED:
                    // Start the 5 s receive clock and drop any earlier reply.
                    receiveStartTime = SystemClock.elapsedRealtime();
                    currentState = STATE_FRAME_RECEIVE;
                    receiveMsg = null;
                    break;
                case STATE_FRAME_RECEIVE:
                    try {
                        // Called on every step while waiting. receiveFrame itself leaves this
                        // state on a matching reply or a timeout.
                        receiveFrame();
                    } catch (Exception e) {
                        // A read failure reports the last decoded reply, which may be null or a
                        // mismatched one, then restarts the handshake.
                        currentState = STATE_INIT;
                        if (handler != null) {
                            handler.onHandle(receiveMsg, ERROR_CODE_RECEIVE_EXCEPTION);
                            handler = null;
                        }
                        Log.e(TAG, "tcp receive frame failed", e);
                        XLog.d(TAG, "tcp receive frame failed====" + Log.getStackTraceString(e));
                        mCurrentFrame = null;
                    }
                    break;
                case STATE_FRAME_RECEIVED:
                    // Back to sending; the next call takes a queued frame or a heart beat.
                    currentState = STATE_FRAME_SEND;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Claims the slot for a heart beat only when no data has been received for more than 30 s,
     * because lts moves only when bytes arrive. A busy slot is reported to the heart-beat handler
     * as ERROR_CODE_COLLECTOR_BUSY, not through writeFrame's return value.
     */
    private void sendHeartBeatData() {
        if (currentState != STATE_FRAME_SEND) {
            return;
        }
        if (SystemClock.elapsedRealtime() - lts > HEART_BEAT_REQUEST_INTERVAL_TIME) {
            if (!writeFrame(getHeartBeat(), new DefaultResponseHandler(HEART_BEAT_RESPONSE_WHAT,
                    HEART_BEAT_RESPONSE_ERROR_WHAT, heartBeatHandler))) {
                EbLog.d("send heart beat failed ,seems it's busy now.");
                XLog.d("send heart beat failed ,seems it's busy now.");
            }
        }
    }

    private void resetCollector() {
        receiveFailedTime = 0;
    }

    /**
     * Encodes the heart-beat request with ModBus and decodes it straight back into a ModBusMsg, so
     * it can go through writeFrame like any other frame. The tid given here is overwritten by
     * writeFrame.
     */
    private ModBusMsg getHeartBeat() {
        byte[] data = ModBus.encodeHeartBeatReq((short) -16657,
                (short) 1, (byte) -1, (short) 300);

        return ModBus.decodeHeartBeatReq(data, 0, data.length);
    }

    /**
     * Wraps the pair in a one-entry map and queues it without blocking. doWork passes it to
     * writeFrame once no frame is in flight.
     */
    public void addFrame(ModBusMsg frame, ResponseHandler handler) {
        Map<ModBusMsg, ResponseHandler> map = new HashMap<ModBusMsg, Collector.ResponseHandler>();
        map.put(frame, handler);
        modbusQueue.offer(map);
    }

    /**
     * Claims the single in-flight slot without sending anything; the next doWork in
     * STATE_FRAME_SEND writes the frame. Returns false only for a null handler. If a frame is
     * already in flight, the new one is dropped, its handler gets ERROR_CODE_COLLECTOR_BUSY, and
     * true is returned. This method locks this object, not mInnerLock, and the tid it assigns is
     * what receiveFrame matches replies against.
     */
    public synchronized boolean writeFrame(ModBusMsg msg, ResponseHandler handler) {
        if (handler == null) {
            return false;
        }
        if (mCurrentFrame != null) {
            handler.onHandle(null, ERROR_CODE_COLLECTOR_BUSY);
            EbLog.e("write frame busy now, current frame :" + mCurrentFrame);
            XLog.d("write frame busy now, current frame :" + mCurrentFrame);
            return true;
        }
        mCurrentFrame = msg;
        mCurrentFrame.header.tid = getTid();
        this.handler = handler;
        XLog.d(TAG, "wifi监控发送数据154 ---> " + Net.byte2HexStrSpace(msg.bytes()));
        EbLog.e("ready to write frame :" + msg);
        return true;
    }

    /**
     * Hands out ids 1 to 0xFFFE, narrowed to short: 0x7FFF stays 32767, 0x8000 becomes -32768 and
     * 0xFFFE becomes -2. Once the counter reaches 0xFFFF it is reset, and the next id is 1.
     */
    public short getTid() {
        if (tidGenerator.get() >= 0xFFFF) {
            tidGenerator.set(0x0001);
        }
        return (short) (tidGenerator.getAndAdd(1));
    }

    /**
     * Read without a lock; the flag is set in STATE_SOCKET_ACCEPT and cleared in STATE_INIT and by
     * release.
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * True only for the ssid given to the constructor, and only after a socket was accepted; the
     * flag is cleared by release and whenever the link starts a new handshake.
     */
    public boolean isConnected(String ssid) {
        return ssid != null && ssid.equals(ssidString) && isConnected;
    }

    private void setConnectState(boolean connect) {
        isConnected = connect;
    }

    /**
     * Writes the whole frame to the socket. Exceptions propagate to doWork, which restarts the
     * handshake.
     */
    private void sendFrame(ModBusMsg msg) throws IOException {
        EbLog.e(TAG, "send data ---> " + Net.byte2HexStrSpace(msg.bytes()));
        XLog.d(TAG, "wifi监控发送数据 ---> " + Net.byte2HexStrSpace(msg.bytes()));
        XLog.d(TAG, msg.bytes());
        sendStream.write(msg.bytes());
    }

    /**
     * Polls without blocking: available() decides whether to read, so each step either reads what
     * has arrived or checks the 5 s timeout.
     */
    private void receiveFrame() throws IOException {
        if (receiveStream.available() == 0) {
            // On timeout, move to STATE_FRAME_RECEIVED so the link returns to sending, count the
            // failure, and free the slot. Counting the failure may overwrite that state with
            // STATE_INIT.
            if (SystemClock.elapsedRealtime() - receiveStartTime > FRAME_RECEIVE_TIMEOUT_MAX) {
                Log.e(TAG, "receive data wait timeout... ");
                XLog.d(TAG, "receive data wait timeout... ");
                currentState = STATE_FRAME_RECEIVED;
                countFailedTime();
                handler.onHandle(receiveMsg, ERROR_CODE_RECEIVE_TIMEOUT);
                handler = null;
                mCurrentFrame = null;
            }
        } else {
            // Any arrival, even a mismatched one, counts as activity for the heart-beat interval.
            lts = SystemClock.elapsedRealtime();
            // available() was above zero, so read returns at least one byte, and at most 2048 are
            // taken.
            int cnt = receiveStream.read(buff);
            EbLog.e(TAG, "recv data ---> " + Net.byte2HexStrSpace(buff, 0, cnt));
            XLog.d(TAG, "wifi响应数据 data 长度---> " + cnt);
            XLog.d(TAG, "wifi响应数据 data size长度解析---> " + Net.byte2HexStrSpace(buff, 0, cnt));
            XLog.d(TAG, "wifi响应数据 data buff长度解析 ---> " + Net.byte2HexStrSpace(buff, 0, buff.length));
            XLog.d(TAG, buff);
            // Only the cnt bytes just read are decoded. A null result skips the tid check and is
            // still reported as ERROR_CODE_SUCCESS with a null reply.
            receiveMsg = ModBus.decodeC2S(buff, 0, cnt);
            if (receiveMsg != null) {
                try {
                    // A reply for another transaction leaves the state and the 5 s clock
                    // untouched, so waiting continues until a match or the timeout.
                    if (receiveMsg.header.tid != mCurrentFrame.header.tid) {
                        EbLog.e(TAG, "receive msg tid not match. wait for next rsp!");
                        XLog.d(TAG, "receive msg tid not match. wait for next rsp!");
                        return;
                    }
                } catch (Exception e) {
                    // If the comparison throws, the reply is likewise ignored and waiting
                    // continues.
                    Log.e(TAG, "tid compare error:" + receiveMsg + "/" + mCurrentFrame, e);
                    XLog.d(TAG, "tid compare error:" + receiveMsg + "/" + mCurrentFrame + Log.getStackTraceString(e));
                    return;
                }
            }
            // On a matching reply, clear the failure count, notify the handler once and free the
            // slot.
            currentState = STATE_FRAME_RECEIVED;
            receiveFailedTime = 0;

            if (handler != null) {
                Log.i(TAG, "receiveFrame:  receiveMsg = " + receiveMsg);
                XLog.d(TAG, "receiveFrame:  receiveMsg = " + receiveMsg);
                handler.onHandle(receiveMsg, ERROR_CODE_SUCCESS);
                handler = null;
            }
            mCurrentFrame = null;
        }
    }

    /**
     * Counts one timeout. At the limit it forces STATE_INIT over the STATE_FRAME_RECEIVED that
     * receiveFrame has just set.
     */
    private void countFailedTime() {
        if (receiveFailedTime >= MAX_RECEIVE_FAILED_TIME) {
            currentState = STATE_INIT;
            receiveFailedTime = 0;
        } else {
            ++receiveFailedTime;
        }
    }

    /**
     * The payload is set>server=, then ip, a colon, 8899 and a semicolon. It is encoded with the
     * platform default charset and sent to serverAddress on port 58899.
     */
    private UDPSender initUdpSend(String ip, String serverAddress) {
        StringBuilder builder = new StringBuilder();
        builder.append(Collector.CONNECT_HEAD).append(ip).append(":").append(Collector.UDP_PROTOCOL_PORT)
                .append(Collector.CONNECT_TAIL);
        byte[] data = builder.toString().getBytes();
        return new UDPSender(serverAddress, Collector.UDP_DEST_PORT, data);
    }

    private void sendUDP(String ip, String serverIp) throws Exception {
        initUdpSend(ip, serverIp).send();
    }

    /**
     * Closes the output, input and socket under doWork's lock and clears the connected flag, but
     * leaves currentState alone. In the sending and receiving states, the next use of the cleared
     * streams throws, and doWork falls back to STATE_INIT.
     */
    public void release() throws IOException {
        synchronized (mInnerLock) {
            setConnectState(false);
            if (sendStream != null) {
                sendStream.close();
                sendStream = null;
            }
            if (receiveStream != null) {
                receiveStream.close();
                receiveStream = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }

    }

    /**
     * Takes an accepted socket, closing a different previous one, and opens its streams. Success
     * moves to STATE_SOCKET_ACCEPT from any state, and a stream failure returns to STATE_INIT.
     * socket must be non-null, because its toString is logged first.
     */
    public void setSocket(Socket socket) {
        synchronized (mInnerLock) {
            Log.e(TAG, "synchronized tcp socket accepted...ssidString=" + ssidString + "..."
                    + toString() + "..." + "socket" + socket.toString());

            XLog.d(TAG, "synchronized tcp socket accepted...ssidString=" + ssidString + "..."
                    + toString() + "..." + "socket" + socket.toString());
            if (this.socket != null && this.socket != socket) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    Log.e(TAG, "close previous socket failed", e);
                }
            }
            this.socket = socket;
            try {
                receiveStream = this.socket.getInputStream();
                sendStream = this.socket.getOutputStream();
                currentState = STATE_SOCKET_ACCEPT;
            } catch (IOException e) {
                Log.e(TAG, "socket accept failed,then send socket again", e);

                XLog.d(TAG, "socket accept failed,then send socket again++++++" + Log.getStackTraceString(e));

                currentState = STATE_INIT;
            }
        }
    }

    /**
     * Read without mInnerLock.
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * Accepts only 14- or 18-character values that start with an uppercase ASCII letter followed
     * by uppercase letters or digits. For example, A followed by 13 digits passes, while any
     * lowercase letter fails.
     */
    public static boolean checkPn(String pn) {
        if (pn == null) {
            return false;
        }
        if (pn.length() != 14 && pn.length() != 18) {
            return false;
        }
        String regEx = "^[A-Z][A-Z0-9]+"; // 以大写字母开头，后面由大写字母或数字组成的字串
        boolean isHex;
        Pattern ptHex = Pattern.compile(regEx);
        Matcher mHex = ptHex.matcher(pn);
        isHex = mHex.matches();

        if (!isHex) {
            return false;
        } else {
            return true;
        }
    }


}
