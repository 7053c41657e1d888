/*
 * Sends one UDP datagram, possibly to a broadcast address, from a socket bound to the destination
 * port, and separately waits for one datagram on port 58899 to read an integer from it. send opens
 * and closes its own socket on each call; receiverUDP reports failures as negative codes instead
 * of throwing.
 */
package com.calmeto.wificonfig.Link.net;

import android.util.Log;

import com.calmeto.base.util.EbLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UDPSender {

    private String mIpAddress;
    private int mPort;
    private int mLength;
    private byte[] mSendData;

    private String TAG = "com.calmeto.modbus.indep.UDPSender";
    public UDPSender(String mIpAddress, int mPort, byte[] mSendData, int len) {
        this.mIpAddress = mIpAddress;
        this.mPort = mPort;
        this.mSendData = mSendData;
        this.mLength = len;
    }

    public UDPSender(String mIpAddress, int mPort, byte[] mSendData) {
        this(mIpAddress, mPort, mSendData, mSendData.length);
    }

    public void send() throws Exception {

        DatagramSocket ds;

        android.util.Log.e(TAG, "udp socket init start...");
        // Created unbound so address reuse and broadcast are set before bind, where reuse takes
        // effect.
        ds = new DatagramSocket(null);
        try {
            InetSocketAddress sa = new InetSocketAddress(mPort);
            ds.setReuseAddress(true);
            ds.setBroadcast(true);
            android.util.Log.e(TAG, "udp socket bind start...");
            ds.bind(sa);

            InetAddress broadcastAddr = InetAddress.getByName(mIpAddress);
            DatagramPacket dp;
            // Only the first mLength bytes are sent, which is the whole array when built with the
            // three-argument constructor.
            dp = new DatagramPacket(mSendData, mLength, broadcastAddr, mPort);
            android.util.Log.e(TAG, "udp socket init complete...");
            ds.send(dp);
            android.util.Log.e(TAG, "udp datagram packet sended...");
        } finally {
            // Closes the socket on every path; bind and send errors still reach the caller.
            ds.close();
        }
        android.util.Log.e(TAG, "udp datagram packet closed...");
    }


    public static int receiverUDP() {
        DatagramSocket ds;
        try {
            // Returns -1 if the port cannot be opened; the receive below blocks with no timeout
            // and returns -2 on an I/O error.
            ds = new DatagramSocket(58899);
        } catch(Exception e) {
            e.printStackTrace();
            return -1;
        }
        byte buffer[] = new byte[1024];
        DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
        int result = -1;
        try {
            ds.receive(dp);
        } catch (IOException e) {
            e.printStackTrace();
            ds.close();
            return -2;
        }
        String data = new String(dp.getData(), dp.getOffset(), dp.getLength());
        try {
            ds.close();
            // Takes the text between the first '=' and the first ';', e.g. "ret=12;" gives 12; a
            // non-number leaves -1, and a missing ';' makes substring throw, giving -3.
            result = Integer.parseInt(data.substring(data.indexOf("=") + 1, data.indexOf(";")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
            result = -3;
        }
        EbLog.d("udp data back,result:"+result);
        return result;
    }


}
