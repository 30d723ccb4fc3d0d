package stubs.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * What a TV on the network does for SSDP discovery, shared by the TV stand-ins: it joins 239.255.255.250:1900
 * and answers each M-SEARCH for its search target with the address of its description, recording "M-SEARCH st".
 */
final class SsdpAnswers {

    private SsdpAnswers() {
    }

    /** Answers searches for the target, as the device with the unique service name usn, until the returned socket is closed. */
    static MulticastSocket answer(String searchTarget, String usn, String location, List<String> received) throws IOException {
        MulticastSocket ssdp = new MulticastSocket(1900);
        ssdp.joinGroup(new InetSocketAddress(InetAddress.getByName("239.255.255.250"), 1900), null);
        Thread answering = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!ssdp.isClosed()) {
                try {
                    DatagramPacket search = new DatagramPacket(buffer, buffer.length);
                    ssdp.receive(search);
                    String text = new String(search.getData(), 0, search.getLength(), StandardCharsets.US_ASCII);
                    if (!text.startsWith("M-SEARCH") || !text.contains("ST: " + searchTarget + "\r\n")) continue;
                    received.add("M-SEARCH " + searchTarget);
                    byte[] answer = ("HTTP/1.1 200 OK\r\nCache-Control: max-age=1800\r\nST: " + searchTarget + "\r\nUSN: " + usn
                            + "\r\nLOCATION: " + location + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                    // The TV is on this machine: the answer goes to the searching socket's port at 127.0.0.1.
                    ssdp.send(new DatagramPacket(answer, answer.length, InetAddress.getLoopbackAddress(), search.getPort()));
                } catch (IOException closed) {
                    return;
                }
            }
        }, "ssdp-" + searchTarget);
        answering.setDaemon(true);
        answering.start();
        return ssdp;
    }
}
