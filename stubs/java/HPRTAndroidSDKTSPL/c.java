// Stand-in for the HPRT TSPL label-printer SDK's printer helper (obfuscated
// HPRTAndroidSDKTSPL.c, all static); the SDK is not served, so this replacement is written from
// its caller (GoodsDetailActivity). It keeps the TSPL command text it is asked for (see
// getCommands) and writes it GBK-encoded to an RFCOMM (SPP) socket to the "Bluetooth,<MAC>"
// printer while one is open.
package HPRTAndroidSDKTSPL;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * TSPL 标签打印：m 打开端口，i 关闭端口，a(w,h) 纸张大小，b() 清除缓冲，a(7 个参数) 二维码，
 * a(6 个参数) 文字，b(int) 打印方向，d(份数, 每份张数) 打印，n(文件) 发送文件。
 * 发送类方法成功返回 0，未连接或发送失败返回 -1。
 */
public class c {
    private static final String TAG = "HPRTPrinter";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String CHARSET = "GBK";

    private static volatile BluetoothSocket socket;
    private static volatile OutputStream out;
    private static final StringBuilder commands = new StringBuilder();

    /** 打开端口，portSetting 形如 "Bluetooth,00:11:22:33:44:55"；连上返回 0，否则 -1 */
    public static int m(String portSetting) {
        i();
        synchronized (c.class) {
            commands.setLength(0);
        }
        if (portSetting == null) return -1;
        int comma = portSetting.indexOf(',');
        if (comma < 0 || !"Bluetooth".equalsIgnoreCase(portSetting.substring(0, comma).trim())) return -1;
        String mac = portSetting.substring(comma + 1).trim();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return -1;
        try {
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            try {
                adapter.cancelDiscovery(); // 搜索会拖慢连接
            } catch (SecurityException ignored) {
            }
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // 先记下 socket，连接过程中 i() 也能把它关掉
            socket = s;
            s.connect();
            out = s.getOutputStream();
            return 0;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "PortOpen " + mac + ": " + e.getMessage());
            i();
            return -1;
        }
    }

    /** 关闭端口（不等正在进行的连接或发送） */
    public static boolean i() {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /** 纸张大小（毫米）：SIZE w mm,h mm */
    public static synchronized int a(String width, String height) {
        if (!isPositiveNumber(width) || !isPositiveNumber(height)) return -1;
        return send("SIZE " + width + " mm," + height + " mm");
    }

    /** 清除图像缓冲：CLS */
    public static synchronized int b() {
        return send("CLS");
    }

    /** 二维码：QRCODE x,y,纠错级别,单元宽度,模式,旋转,"内容" */
    public static synchronized int a(String x, String y, String eccLevel, String cellWidth, String mode,
                                     String rotation, String data) {
        return send("QRCODE " + x + "," + y + "," + eccLevel + "," + cellWidth + "," + mode + ","
                + rotation + "," + quote(data));
    }

    /** 文字：TEXT x,y,"字体",旋转,横向倍数,纵向倍数,"内容"（中文按 GBK 发送） */
    public static synchronized int a(String x, String y, String font, String rotation, int multiple, String text) {
        return send("TEXT " + x + "," + y + "," + quote(font) + "," + rotation + "," + multiple + ","
                + multiple + "," + quote(text));
    }

    /** 打印方向：DIRECTION n */
    public static synchronized int b(int direction) {
        return send("DIRECTION " + direction);
    }

    /** 打印：PRINT 份数,每份张数 */
    public static synchronized int d(String sets, String copies) {
        return send("PRINT " + sets + "," + copies);
    }

    /** 把文件原样发给打印机（文件内容按 GBK 记入命令文本） */
    public static synchronized int n(String filePath) throws IOException {
        byte[] data = readFile(filePath);
        commands.append(new String(data, CHARSET));
        return write(data);
    }

    /** 本次打开端口以来要求发送的命令文本（每条以 \r\n 结尾） */
    public static synchronized String getCommands() {
        return commands.toString();
    }

    private static int send(String command) {
        String line = command + "\r\n";
        commands.append(line);
        try {
            return write(line.getBytes(CHARSET));
        } catch (IOException e) {
            return -1;
        }
    }

    private static int write(byte[] data) {
        OutputStream stream = out;
        if (stream == null) return -1;
        try {
            stream.write(data);
            stream.flush();
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "write: " + e.getMessage());
            return -1;
        }
    }

    /** TSPL 字符串里的双引号写成 \["] */
    private static String quote(String s) {
        return "\"" + (s == null ? "" : s.replace("\"", "\\[\"]")) + "\"";
    }

    private static boolean isPositiveNumber(String s) {
        try {
            return s != null && Double.parseDouble(s.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static byte[] readFile(String filePath) throws IOException {
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
        } finally {
            in.close();
        }
        return data;
    }
}
