/*
 * Forwards USB attach and detach broadcasts to the listener given at construction, passing along
 * the device taken from the intent's device extra. Intents without that extra are dropped before
 * logging; other actions are logged and then ignored.
 */
package com.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import image.Logger;

public class UsbDeviceReceiver extends BroadcastReceiver {

    /**
     * Dereferenced with no null check whenever a matching broadcast arrives.
     */
    public UsbDeviceListener listener;

    public UsbDeviceReceiver(UsbDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

        // A missing device extra skips both logging and dispatch.
        if (device != null) {
            String action = intent.getAction();
            Logger.log("action = " + action);
            Logger.log("device = " + device);
            if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                listener.onDeviceAttached(device);
            } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                listener.onDeviceDetached(device);
            }
        }
    }

    /**
     * Callbacks run from onReceive, on whichever thread delivers the broadcast.
     */
    public interface UsbDeviceListener {
        void onDeviceAttached(UsbDevice usbDevice);

        void onDeviceDetached(UsbDevice usbDevice);
    }
}
