/*
 * Runs a server socket on a background thread named after the port. start binds it with address
 * reuse and calls onConnectFailed if binding fails; otherwise each accepted socket goes to
 * onSocketAccepted until the socket is closed. stop closes the socket and then calls onServerStop.
 */
package com.calmeto.wificonfig.Link.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** Listens on a port on its own thread and hands each accepted client on. */
public abstract class TCPServer {
    private final int port;
    private ServerSocket serverSocket;

    public TCPServer(int port) {
        this.port = port;
    }

    public void start() {
        new Thread(() -> {
            try {
                serverSocket = new ServerSocket();
                serverSocket.setReuseAddress(true);
                serverSocket.bind(new InetSocketAddress(port));
            } catch (IOException e) {
                onConnectFailed();
                return;
            }
            while (!serverSocket.isClosed()) {
                try {
                    // onSocketAccepted runs on this listening thread, so the next accept waits
                    // until it returns.
                    onSocketAccepted(serverSocket.accept());
                } catch (IOException e) {
                    // Closing the socket in stop makes accept throw, which ends the loop here.
                    break;
                }
            }
        }, "TCPServer-" + port).start();
    }

    public void stop() throws IOException {
        // If the listening thread has not yet created the socket, nothing is closed and only
        // onServerStop runs.
        if (serverSocket != null) {
            serverSocket.close();
        }
        onServerStop();
    }

    public abstract void onServerStop();

    public abstract void onConnectFailed();

    public abstract void onSocketAccepted(Socket socket);
}
