/*
 * Owns an established RFCOMM socket. run reads it in a loop while the connection is in state 3 and
 * passes each chunk to the data listener, and write sends bytes on the caller's thread. Creating
 * the thread moves the connection to state 3. A read error, including the one caused by cancel
 * closing the socket, reports connectionLost and ends the loop.
 */
package com.landarix.printkit.spp;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ConnectedThread extends Thread {

    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    final SppConnection connection;

    public ConnectedThread(SppConnection connection, BluetoothSocket socket, String socketType) {
        this.connection = connection;
        Log.d(SppConnection.TAG, "create ConnectedThread: " + socketType);
        this.socket = socket;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        // Get the BluetoothSocket input and output streams
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            Log.e(SppConnection.TAG, "temp sockets not created", e);
        }

        inputStream = tmpIn;
        outputStream = tmpOut;
        connection.state = 3;
    }

    @Override
    public void run() {
        Log.i(SppConnection.TAG, "BEGIN mConnectedThread");

        // At most 1024 bytes are read at a time, so a 3000-byte reply arrives as at least three
        // chunks.
        byte[] buffer = new byte[1024];
        int bytes;

        // Keep listening to the InputStream while connected
        while (connection.state == 3) {
            try {
                // Read from the InputStream
                bytes = inputStream.read(buffer);

                if (connection.dataListener != null) {
                    // A fresh array of exactly the bytes read is passed on, because buffer is
                    // reused by the next read. With no listener the bytes are discarded.
                    byte[] data = new byte[bytes];
                    System.arraycopy(buffer, 0, data, 0, bytes);
                    connection.dataListener.onDataReceived(data);
                }

            } catch (IOException e) {
                connection.connectionLost();
                break;
            }
        }
    }

    /**
     * Write to the connected OutStream.
     *
     * @param buffer The bytes to write
     */
    public void write(byte[] buffer) {
        try {
            // Write failures are only logged, and the caller is not told.
            outputStream.write(buffer);
        } catch (Exception e) {
            Log.e(SppConnection.TAG, "Exception during write", e);
        }
    }

    final void cancel() {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(SppConnection.TAG, "close() of connect socket failed", e);
        }
    }
}
