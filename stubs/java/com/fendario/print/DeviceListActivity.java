// Stand-in for the Dascom "smart print" SDK's DeviceListActivity; the SDK is not served, and its
// callers (GoodsDetailActivity) use only the chosen printer address, so this replacement keeps
// just that. SmartPrint connects to it.
package com.fendario.print;

/**
 * 选中的蓝牙打印机地址（MAC）。
 */
public class DeviceListActivity {
    public static String address;
}
