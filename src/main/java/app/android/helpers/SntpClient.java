package app.android.helpers;

import android.os.SystemClock;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class SntpClient {

    public long getOffset() {
        return offset;
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public long offset,ntpTime;

    public static class InvalidPacketException extends Exception {

        public InvalidPacketException(String s) {
            super(s);
        }
    }

    public static void checkPacket(byte leap, byte mode, int stratum, long txTimestamp) throws InvalidPacketException {
        if (leap == 3) {
            throw new InvalidPacketException(StringDecoder.decode(new byte[]{}, 237));
        }
        if (mode != 4 && mode != 5) {
            throw new InvalidPacketException(StringDecoder2.decode(new byte[]{}, 144) + mode);
        }
        if (stratum == 0 || stratum > 15) {
            throw new InvalidPacketException(StringDecoder.decode(new byte[]{}, 245) + stratum);
        }

        if (txTimestamp == 0)
            throw new InvalidPacketException(StringDecoder.decode(new byte[]{}, 50));

    }

    // NTP timestamps count seconds from 1900; 2208988800 seconds lie between 1900 and 1970.
    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUInt32(buffer, offset);
        long fraction = readUInt32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return ((seconds - 2208988800L) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }
        long seconds = time / 1000;
        long milliseconds = time - seconds * 1000;
        seconds += 2208988800L;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        long fraction = milliseconds * 0x100000000L / 1000;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        buffer[offset] = (byte) (Math.random() * 255.0);
    }

    public boolean isResolvable(String l) {
        boolean resolve = false;
        try {
            InetAddress inetAddress = InetAddress.getByName(l);
            if (inetAddress != null) {
                resolve = true;
            }

        } catch (UnknownHostException e) {
        }
        return resolve;
    }

    // Reads four bytes as an unsigned big-endian 32-bit value.
    public final long readUInt32(byte[] buffer, int offset1) {
        int b0 = buffer[offset1];
        int b1 = buffer[offset1 + 1];
        int b2 = buffer[offset1 + 2];
        int b3 = buffer[offset1 + 3];

        if ((b0 & 0x80) == 0x80) b0 = (b0 & 0x7F) + 0x80;
        if ((b1 & 0x80) == 0x80) b1 = (b1 & 0x7F) + 0x80;
        if ((b2 & 0x80) == 0x80) b2 = (b2 & 0x7F) + 0x80;
        if ((b3 & 0x80) == 0x80) b3 = (b3 & 0x7F) + 0x80;

        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }

    public long responseTicks;

    public long getResponseTicks() {
        return responseTicks;
    }

    public long getRoundTripDelay() {
        return roundTripDelay;
    }

    public long roundTripDelay;

    public boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            buffer[0] = 0x1B;

            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTime);
            socket.send(request);

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);

            byte leap = (byte) ((buffer[0] >> 6) & 0x3);
            byte mode = (byte) (buffer[0] & 0x7);
            int stratum = buffer[1] & 0xff;
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);

            checkPacket(leap, mode, stratum, transmitTime);

            long roundTripTime = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            AppLog.logDebugMessage(ServerTimeSync.TAG,StringDecoder.decode(new byte[]{},105)+address.toString()+StringDecoder.decode(new byte[]{},249)+roundTripTime);
            AppLog.logDebugMessage(ServerTimeSync.TAG,StringDecoder2.decode(new byte[]{},146)+roundTripTime+StringDecoder2.decode(new byte[]{},242)+StringDecoder2.decode(new byte[]{},198)+clockOffset+StringDecoder2.decode(new byte[]{},4));

            this.offset = clockOffset;
            this.ntpTime = responseTime + clockOffset;
            this.responseTicks = responseTicks;
            this.roundTripDelay = roundTripTime;
        } catch (Exception e) {
            AppLog.logDebugMessage(ServerTimeSync.TAG,StringDecoder.decode(new byte[]{},220)+host+StringDecoder2.decode(new byte[]{},188)+e.getMessage());
            return false;
        } finally {
            if (socket != null)
                socket.close();
        }
        return true;
    }

}
