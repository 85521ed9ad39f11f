/*
 * Tests that the USB broadcast receiver passes attach and detach intents to its listener and
 * prints what it receives. Each test sends intents through one helper, which captures standard
 * output in a shared buffer and records each listener call as an event name followed by the
 * device.
 */
package com.android.api;

import static org.junit.Assert.*;

import android.content.Intent;
import android.hardware.usb.*;
import java.io.*;
import java.util.*;
import org.junit.*;

public class UsbDeviceReceiverTest {
    UsbDevice device = new UsbDevice.Builder("d", 1, 2, 0, 0, 0, null, null, "1", new UsbConfiguration[0], null,
            false, false, false, false, false).build(new IUsbSerialReader.Default());
    /**
     * Event names and devices in call order, appended in pairs by the listener stub.
     */
    List<Object> calls = new ArrayList<>();
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    PrintStream out = System.out;

    void send(String action, boolean withDevice) {
        Intent intent = new Intent(action);
        if (withDevice) intent.putExtra(UsbManager.EXTRA_DEVICE, device);
        // Sends printed output into log until onReceive returns, then puts the saved stream back.
        System.setOut(new PrintStream(log, true));
        new UsbDeviceReceiver(new UsbDeviceReceiver.UsbDeviceListener() {
            public void onDeviceAttached(UsbDevice usbDevice) { calls.addAll(List.of("attached", usbDevice)); }
            public void onDeviceDetached(UsbDevice usbDevice) { calls.addAll(List.of("detached", usbDevice)); }
        }).onReceive(null, intent);
        System.setOut(out);
    }

    @Test
    public void attach() {
        send(UsbManager.ACTION_USB_DEVICE_ATTACHED, true);
        assertEquals(List.of("attached", device), calls);
        assertTrue(log.toString().contains("device = " + device));
    }

    @Test
    public void detach() {
        send(UsbManager.ACTION_USB_DEVICE_DETACHED, true);
        assertEquals(List.of("detached", device), calls);
    }

    @Test
    public void otherBroadcastsAreIgnored() {
        send(UsbManager.ACTION_USB_DEVICE_ATTACHED, false);
        send("other", true);
        // Output builds up over both sends, so this expects nothing printed for the attach without
        // a device and both lines for the unknown action.
        assertEquals("action = other\ndevice = " + device + "\n", log.toString());
        assertTrue(calls.isEmpty());
    }
}
