package com.elmetia.ball;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that lets a single tap lock the screen (res/xml/device_admin.xml asks for
 * force-lock).
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
}
