/*
 * Turns text, tables, images and QR data into byte commands and writes them through the public
 * outputStream, which setOutputStream must supply before any send method runs. Most senders write
 * and flush at once on the calling thread. printImage instead queues one Runnable per 24-dot band,
 * and nothing from it is sent until print() starts a single-thread executor that drains the queue
 * in order and then runs the completion callback. Table helpers only build strings: they wrap rows
 * per column with PrinterUtil, pad them to a common height and frame them. Text is GBK-encoded and
 * goes out either in one write or in 20-byte packets with a pause after each full packet.
 */
package com.renrimex.sytplus.module.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.a.a.a.a;
import com.renrimex.sytplus.module.contact.model.AccountBackListModel;
import com.renrimex.sytplus.module.login.model.UserBankBean;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterTask {
    public static final byte FS = 28;

    public final static int WIDTH_PIXEL = 384;
    public final static int IMAGE_SIZE = 320;

    public static int PRINT_ALIGNMENT_LEFT = 0;
    public static int PRINT_ALIGNMENT_CENTER = 1;
    public static int PRINT_ALIGNMENT_RIGHT = 2;

    /**
     * Runs on the worker thread after the queue empties; it is replaceable through
     * setCompletedCallback, and a null value is skipped.
     */
    private Runnable completedCallback;
    /**
     * There is one worker thread, so queued tasks never overlap and run in insertion order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Pending work, guarded by synchronizing on the list itself; a task stays at the head while it
     * runs and is removed only afterwards.
     */
    private List<Runnable> tasks = new ArrayList<>();
    /**
     * Set on the calling thread by checkAndStartTask and cleared on the worker thread once the
     * queue drains, so a second print() during a drain starts no second worker.
     */
    private boolean running = false;

    /**
     * Shared by every send method; none of them opens, checks or closes it.
     */
    public OutputStream outputStream;
    public PrinterTask(Runnable callback) {
        this.completedCallback = callback;
    }

    public void setOutputStream(OutputStream out) {
        this.outputStream = out;
    }

    /**
     * Runs the tasks queued by printImage; a call during a drain relies on that drain to pick up
     * any new tasks.
     */
    public void print() {
        checkAndStartTask();
    }

    /**
     * Only IOException is caught here, so a null stream throws out of this method, unlike
     * sendData, which catches every Exception.
     */
    public void prints(byte[] data) {
        try {
            outputStream.write(data);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void DSprint(final BluetoothDevice device) {

    }

    public Runnable getCompletedCallback() {
        return completedCallback;
    }

    public void setCompletedCallback(Runnable completedCallback) {
        this.completedCallback = completedCallback;
    }

    /**
     * Sends the unit command, a 14 cm page length, the character-mode command, the padding command
     * and, only when useSpace is true, the spacing command, in that order.
     */
    public void initStringPrinter(boolean useSpace) {
        initUnit();
        setPageLength(14);
        initTableCharMode();
        setPagePadding();
        if (useSpace) {
            setPageSpace();
        }
    }


    /**
     * reset and resets send the same two bytes.
     */
    public void reset() {
        sendData(new byte[]{0x1b, 0x40});

    }

    public void resets() {
        sendData(new byte[]{0x1b, 0x40});

    }

    /**
     * titleBig and titleSmall differ only in the last byte, 1 versus 0; titleApBig and
     * titleApSmall likewise differ only in their last byte, 0x11 versus 0x00.
     */
    public void titleBig() {
        sendData(new byte[]{FS, 0x57, 1});


    }
    public void titleSmall() {
        sendData(new byte[]{FS, 0x57, 0});


    }

    public void titleApBig() {
        sendData(new byte[]{0x1d, 0x21, 0x11});

    }
    public void titleApSmall() {
        sendData(new byte[]{0x1d, 0x21, 0x00});

    }

    /**
     * cmd[2] starts as 0 in a new array, so OR-ing 0x10 always yields a third byte of 0x10.
     */
    public void titleBold() {
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x21;
        byte c = cmd[2];
        c |= 0x10;
        cmd[2] = c;
        sendData(cmd);


    }
    /**
     * The third byte of the new array is 0, and 0 AND 0xef stays 0, so this always sends 0x1B 0x21
     * 0x00.
     */
    public void titleReduction() {
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x21;
        byte c = cmd[2];
        c &= 0xef;
        cmd[2] = c;
        sendData(cmd);


    }


    protected void initUnit() {
        sendData(new byte[]{0x1b, 0x28, 0x55, 1, 0, UNIT_FACTOR});
    }

    protected void setPageLength(float cm) {
        // Converts centimetres to inches, then to counts of UNIT. For 14 cm, 14 / 2.54 /
        // 0.016666668 is about 330.7, truncated to 330 and sent low byte first as 74 and 1.
        int h = (int) (cm / 2.54f / UNIT);
        byte h0 = (byte) (h / 256);
        sendData(new byte[]{0x1b, 0x28, 0x43, 2, 0, (byte) (h % 256), h0});
    }

    protected void setPagePadding() {
        sendData(new byte[]{0x1b, 0x6c, 0});
    }

    protected void setPageSpace() {
        sendData(new byte[]{0x1b, 0x33, 30});
    }

    protected void initChinaCharMode() {
        sendData(new byte[]{FS, 0x26});
    }

    protected void setCharSize() {
        sendData(new byte[]{FS, 0x57, 0});
    }

    protected void setCharSpacing() {
        sendData(new byte[]{0x1b, 0x20, 0});
        sendData(new byte[]{FS, 0x53, 0, 0});
    }

    protected void initTableCharMode() {
        sendData(new byte[]{FS, 0x26});
    }

    protected void nextPage() {
        sendData(new byte[]{0x0c});
    }

    public void setX(float cm) {
        // Divides centimetres by UNIT_CM and truncates the result; 1 cm gives 23.6, so 23, sent as
        // x1 = 23 (low) followed by x0 = 0 (high).
        int x = (int) (cm / UNIT_CM);
        byte x0 = (byte) (x / 256);
        byte x1 = (byte) (x % 256);
        sendData(new byte[]{0x1b, 0x24, x1, x0});
    }

    public void lf() {
        sendData(new byte[]{0x0a});
    }

    public void forward(int dots) {
        // Splits the distance into full 255-dot steps plus a remainder; 600 dots sends two 255
        // steps and then 90. A multiple of 255 still ends with a 0-remainder command, and because
        // the step count is a byte, this holds for up to 127 full steps.
        byte times = (byte) (dots / 255);
        byte m = (byte) (dots % 255);
        for (int i = 0; i < times; i++) {
            sendData(new byte[]{0x1b, 0x4a, (byte) 255});
        }
        sendData(new byte[]{0x1b, 0x4a, m});
    }

    public void forwardCm(float cm) {
        // Uses the same centimetre conversion as setPageLength but with 0.0055555557 per count; 1
        // cm gives about 70.9, truncated to 70 dots.
        int lines = (int) (cm / 2.54f / 0.0055555557f);
        forward(lines);
    }

    public void back(int dots) {
        // Mirrors forward but uses the 0x6a command: 255-dot steps first, then the remainder.
        byte times = (byte) (dots / 255);
        byte m = (byte) (dots % 255);
        for (int i = 0; i < times; i++) {
            sendData(new byte[]{0x1b, 0x6a, (byte) 255});
        }
        sendData(new byte[]{0x1b, 0x6a, m});
    }

    public void backCm(float cm) {
        int lines = (int) (cm / 2.54f / 0.0055555557f);
        back(lines);
    }

    /**
     * Returns null for a null origin. Otherwise origin is recycled unless createBitmap handed back
     * the same object, so callers must stop using origin once a rotated copy exists.
     */
    public Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);
        // 围绕原地进行旋转
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // Returning here skips the recycle, which would otherwise destroy the result as well.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    public int printImage(final Bitmap bitmap,final float xCm) {
        // iRows holds the bitmap width; each band command carries it low byte first, followed by 3
        // bytes per column.
        int iRows = bitmap.getWidth();
        final List<byte[]> data = getImageData(bitmap);
        // Each band becomes its own task so that setX, the band data, a 24-dot feed and a 20 ms
        // pause stay together and run in order on the worker.
        for (int j = 0; j < data.size(); j++) {
            byte[] cmdData = new byte[5 + iRows * 3];
            byte[] cmd = new byte[]{0x1b, 0x2a, 0x27, (byte) (iRows % 256), (byte) (iRows / 256)};
            System.arraycopy(cmd, 0, cmdData, 0, cmd.length);
            System.arraycopy(data.get(j), 0, cmdData, 5, iRows * 3);
            final byte[] cmds = cmdData;
            addTask(new Runnable() {
                @Override
                public void run() {
                    setX(xCm);
                    sendData(cmds);
                    forward(24);
                    sleep(20);
                }
            });
        }
        // Queues a trailing 20 ms pause after the last band.
        addTask(new Runnable() {
            @Override
            public void run() {
                sleep(20);
            }
        });
        // Returns the total feed in dots; a 50-pixel-high bitmap gives three bands, so 72.
        return 24 * data.size();
    }

    /**
     * Thresholds the bitmap and packs it into 24-dot-high bands of width * 3 bytes each: for every
     * column, three bytes cover 8 rows apiece, with the topmost row in bit 7.
     */
    private List<byte[]> getImageData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 先二值化
        byte[] dither = new byte[width * height];
        int pixelNum = 0;
        int A = 0, R, G, B = 0;
        int gray;
        // Pixels are stored column by column, so pixel (x, y) sits at x * height + y, the index
        // the packing loop reads back.
        for (int iW = 0; iW < width; ++iW) {
            for (int iH = 0; iH < height; ++iH) {
                int pixel = bitmap.getPixel(iW, iH);

                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);

                // 非透明且非近白色的像素记为黑点
                if (A != 0 && (R < 239 || G < 239 || B < 239))
                    gray = 1;
                else
                    gray = 0;

                // For example, an opaque (240, 240, 100) pixel gives 1, while any pixel with alpha
                // 0 gives 0 whatever its colour.
                dither[pixelNum] = (byte) gray;
                pixelNum++;
            }
        }

        // 根据二值图计算打印数据，每24点高为一段
        int heightNew = (int) Math.ceil(height / 24.0);
        List<byte[]> data = new ArrayList<byte[]>();
        int biny, bint;
        // There are ceil(height / 24) bands; a 50-row bitmap gives 3, and the last band holds only
        // rows 48 and 49.
        for (int j = 0; j < heightNew; ++j) {
            byte[] mbyte24 = new byte[width * 3];
            biny = 0;
            bint = 0;
            for (int i = 0; i < width; ++i) {
                for (int iBoolNum = 0; iBoolNum < 3; ++iBoolNum) {
                    int delI = 8 * iBoolNum;

                    // 8 pixel once
                    int temp = 0;
                    for (int k = 0; k < 8; ++k) {
                        // A row past the bottom of the bitmap stops the inner loop, leaving the
                        // remaining low bits zero.
                        biny = j * 24 + delI + k;
                        if (biny >= height)
                            break;
                        if (dither[i * height + biny] > 0) {
                            // Adds 128 >> k, so k = 0 sets bit 7 and k = 7 sets bit 0; the sum
                            // stays within 0..255.
                            temp += (128 / (Math.pow(2, k)));
                        }

                    }

                    mbyte24[bint++] = (byte) temp;
                }

            }
            data.add(mbyte24);
        }
        return data;
    }

    /**
     * May be called from any thread; it only appends under the list's lock and never starts work.
     */
    protected void addTask(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /**
     * Starts a drain only when running is false. The worker peeks at the head under the lock, runs
     * it outside the lock so addTask can keep appending, and removes it only afterwards. Tasks
     * added after the empty check but before running is cleared wait for the next print().
     */
    private void checkAndStartTask() {
        if (!running) {
            running = true;
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        Runnable task = null;
                        synchronized (tasks) {
                            if (tasks.size() > 0) {
                                task = tasks.get(0);
                            } else {
                                break;
                            }
                        }
                        // If a task throws, the exception ends this runnable inside the executor,
                        // so the callback is skipped and running stays true.
                        task.run();
                        synchronized (tasks) {
                            tasks.remove(task);
                        }
                    }

                    if (completedCallback != null) {
                        completedCallback.run();
                    }
                    running = false;
                }
            });
        }
    }

    /**
     * Any Throwable from Thread.sleep, an interrupt included, is printed and swallowed, so callers
     * simply continue.
     */
    protected void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads every column except the last to its widest entry plus 4; the last column is appended
     * as-is and ends the line. Rows may be shorter than the first row, but a longer row fails in
     * colWidth.get.
     */
    public String tableStringWithTable(List<List<String>> arr) {
        List<Integer> colWidth = colMaxWidth(arr);
        StringBuilder tableString = new StringBuilder();
        for (List<String> item : arr) {
            for (int i = 0; i < item.size(); i++) {
                if (i < item.size() - 1) {
                    int colw = colWidth.get(i).intValue() + 4;
                    String strCol = PrinterUtil.padRightDW(item.get(i), " ", colw);
                    tableString.append(strCol);
                } else {
                    tableString.append(item.get(i));
                    tableString.append("\n");
                }
            }
        }
        return tableString.toString();
    }

    /**
     * Takes the column count from the first row, so arr must be non-empty. Each width is
     * PrinterUtil.chLength times 2, truncated; a longest entry of 3.5 gives 7.
     */
    public List<Integer> colMaxWidth(List<List<String>> arr) {
        List<Integer> colWidth = new ArrayList<Integer>();
        for (int i = 0; i < arr.get(0).size(); i++) {
            colWidth.add(0);
        }
        for (List<String> item : arr) {
            for (int i = 0; i < item.size(); i++) {
                int col = (int) PrinterUtil.chLength(item.get(i)) * 2;
                if (colWidth.get(i) < col) {
                    colWidth.set(i, col);
                }
            }
        }
        return colWidth;
    }

    /**
     * Groups the arguments into two-cell rows; an odd argument count throws on the unpaired last
     * one.
     */
    protected List<List<String>> createArray(String... objects) {
        List<List<String>> orignArray = new ArrayList<List<String>>();
        for (int i = 0; i < objects.length; i += 2) {
            List<String> array = new ArrayList<String>();
            array.add(objects[i]);
            array.add(objects[i + 1]);
            orignArray.add(array);
        }
        return orignArray;
    }

    /**
     * Groups the arguments into three-cell rows; the argument count must be a multiple of 3.
     */
    protected List<List<String>> createArrays(String... objects) {
        List<List<String>> orignArray = new ArrayList<List<String>>();
        for(int i=0; i<objects.length; i+=3) {
            List<String> array = new ArrayList<String>();
            array.add(objects[i]);
            array.add(objects[i+1]);
            array.add(objects[i+2]);
            orignArray.add(array);
        }
        return orignArray;
    }

    /**
     * Builds one row per model: bankName, bankAccountName, and the account regrouped in blocks of
     * four. bankAccount and bankName must be non-null because both are dereferenced.
     */
    protected List<List<String>> createBackArrays(List<AccountBackListModel> arrs) {
        List<List<String>> orignArray = new ArrayList<List<String>>();
        for (int i = 0; i < arrs.size(); i++) {
            List<String> orign = new ArrayList<>();
            // Strips spaces first so any existing grouping cannot shift the blocks; "6222 02123456
            // 7" becomes "6222 0212 3456 7".
            char[] banckA = arrs.get(i).bankAccount.replaceAll(" ","").toCharArray();
            String account = "";
            for (int k = 0; k < banckA.length; k++) {
                if (k % 4 == 0 && k > 0) {
                    account += " ";
                }
                account += banckA[k];
            }

            if (arrs.get(i).bankName.equals("")) {

                orign.add("" + arrs.get(i).bankName);
                orign.add("" + arrs.get(i).bankAccountName);
                orign.add("" + account);
            } else {
                orign.add("" + arrs.get(i).bankName);
                orign.add("" + arrs.get(i).bankAccountName);
                orign.add("" + account);
            }

            orignArray.add(orign);
        }
        return orignArray;
    }

    /**
     * Applies the same grouping to each UserBankBean, writing bank_name directly followed by the
     * grouped account and a newline; an empty list returns an empty string.
     */
    protected String createBack(List<UserBankBean> banks) {
        String orignArray = "";
        for (int i = 0; i < banks.size(); i++) {
            char[] banckA = banks.get(i).bank_account.replaceAll(" ", "").toCharArray();
            String account = "";
            for (int k = 0; k < banckA.length; k++) {
                if (k % 4 == 0 && k > 0) {
                    account += " ";
                }
                account += banckA[k];
            }
            orignArray = orignArray + banks.get(i).bank_name + "" + account + "\n";
        }
        return orignArray;
    }

    /**
     * Cuts the cells into rows of colCount; the total must be a multiple of colCount, or the last
     * row reads past the array.
     */
    protected List<List<PrintTableCell>> createTableArray(int colCount, PrintTableCell... objects) {
        List<List<PrintTableCell>> orignArray = new ArrayList<List<PrintTableCell>>();
        for (int i = 0; i < objects.length; i += colCount) {
            List<PrintTableCell> array = new ArrayList<PrintTableCell>();
            for (int j = 0; j < colCount; j++) {
                array.add(objects[i + j]);
            }
            orignArray.add(array);
        }
        return orignArray;
    }

    /**
     * Takes column widths from the first row only. Fixed contentWidth values are kept, and each -1
     * column gets an equal share of 53 minus the fixed widths minus (columns + 1) borders. With a
     * fixed 10 and two -1 columns among three, (53 - 10 - 4) / 2 = 19.5, truncated to 19.
     */
    public String createTable(List<List<PrintTableCell>> rowsData) {
        List<PrintTableCell> columnHeads = rowsData.get(0);
        int count = Integer.valueOf(columnHeads.size());
        List<Float> columnsWidth = new ArrayList<>();
        float sum = 0;
        int fillCol = 0;
        for (PrintTableCell item : columnHeads) {
            columnsWidth.add((float) item.contentWidth);
            if (item.contentWidth != -1) {
                sum += item.contentWidth;
            } else {
                fillCol++;
            }
        }
        int borderWidth = count + 1;
        int lineWidth = 53;// 可打印宽度 每行 和
        // The division is done in float, so with no -1 column it yields infinity instead of
        // throwing, and the value then goes unused.
        int fillColWidth = (int) ((lineWidth - sum - borderWidth) / fillCol); //平分
        for (int i = 0; i < columnsWidth.size(); i++) {
            if ((int) columnsWidth.get(i).floatValue() == -1) {
                columnsWidth.set(i, (float) fillColWidth);//如果占用宽度给-1，填充平分后宽度
            }
        }
        List<PrintTableRow> rows = getRowsWithData(rowsData, columnsWidth);
        return getTableString(rows);
    }

    /**
     * Writes a top line, then every text line of each row, with a middle line between rows and a
     * bottom line after the last. It relies on getRowsWithData having given every cell exactly
     * height lines.
     */
    public String getTableString(List<PrintTableRow> rows) {
        StringBuilder tableString = new StringBuilder();
        tableString.append(tableLineWidthRows(rows, TABLE_LINE_TOP));
        for (int row = 0; row < rows.size(); row++) {
            PrintTableRow item = rows.get(row);
            for (int lineCount = 0; lineCount < item.height; lineCount++) {
                tableString.append("");
                for (List<String> list : item.cells) {
                    tableString.append(list.get(lineCount));
                    tableString.append("");
                }
                tableString.append("\n");
            }
            if (row < rows.size() - 1) {
                tableString.append(tableLineWidthRows(rows, TABLE_LINE_Middle));
            } else {
                tableString.append(tableLineWidthRows(rows, TABLE_LINE_Bottom));
            }
        }
        return tableString.toString();
    }

    public static int TABLE_LINE_TOP = 0;
    public static int TABLE_LINE_Middle = 1;
    public static int TABLE_LINE_Bottom = 2;

    public static class PrintTableCell {
        public String content;
        public int cellSpan = 1;
        /**
         * A value of -1 tells createTable to give this column an equal share of the remaining
         * width; only the first row's values decide the widths.
         */
        public int contentWidth = -1;
        public int alignment = PRINT_ALIGNMENT_LEFT;
        /**
         * Passed unchanged to PrinterUtil.subChString when the content is split into lines.
         */
        public boolean flag = true;

        public PrintTableCell(String content, int cellSpan, int contentWidth, int alignment) {
            this.content = content;
            this.cellSpan = cellSpan;
            this.contentWidth = contentWidth;
            this.alignment = alignment;
        }

        public PrintTableCell(String content, int contentWidth) {
            this.content = content;
            this.cellSpan = 1;
            this.contentWidth = contentWidth;
            alignment = PRINT_ALIGNMENT_LEFT;
        }

        public PrintTableCell(String content) {
            this.content = content;
            this.cellSpan = 1;
            this.contentWidth = -1;
            alignment = PRINT_ALIGNMENT_LEFT;
        }
        public PrintTableCell(String content,boolean flag) {
            this.content = content;
            this.cellSpan = 1;
            this.contentWidth = -1;
            alignment = PRINT_ALIGNMENT_LEFT;
            this.flag = flag;
        }

    }

    public static class PrintTableRow {
        /**
         * Line count of the tallest cell; getRowsWithData pads the other cells to this count.
         */
        public int height;
        /**
         * Holds one list of padded text lines per column.
         */
        public List<List<String>> cells = new ArrayList<List<String>>();
    }

    /**
     * Measures the first row only: each column's segment count is the chLength of that cell's
     * first line, and separators go between columns but not after the last. Any typeLine other
     * than TOP or Middle selects the bottom pieces.
     */
    public String tableLineWidthRows(List<PrintTableRow> rows, int typeLine) {
        PrintTableRow tableRow = rows.get(0);//第一行作为数据
        StringBuilder tableLine = new StringBuilder();
        if (typeLine == TABLE_LINE_TOP) {
            tableLine.append("");
        } else if (typeLine == TABLE_LINE_Middle) {
            tableLine.append("");
        }else{
            tableLine.append("");
        }
        for (int i = 0; i < tableRow.cells.size(); i++) {
            String separatorStr = tableRow.cells.get(i).get(0);//单数据
            int len = (int) PrinterUtil.chLength(separatorStr);
            for (int j = 0; j < len; j++) {
                tableLine.append("");
            }
            if (i < tableRow.cells.size() - 1) {
                if (typeLine == TABLE_LINE_TOP) {
                    tableLine.append("");
                } else if (typeLine == TABLE_LINE_Middle) {
                    tableLine.append("");
                }else{
                    tableLine.append("");
                }
            }
        }
        if (typeLine == TABLE_LINE_TOP) {
            tableLine.append("");
        } else if (typeLine == TABLE_LINE_Middle) {
            tableLine.append("");
        } else {
            tableLine.append("");
        }

        return tableLine.toString();
    }

    /**
     * Wraps each cell to its column width, takes the tallest cell as the row height, then pads
     * shorter cells with blank lines of width * 2 so every column lines up. A row with more cells
     * than colWidths throws.
     */
    public List<PrintTableRow> getRowsWithData(List<List<PrintTableCell>> rowsData, List<Float> colWidths) {
        List<PrintTableRow> rows = new ArrayList<PrintTableRow>();
        for (List<PrintTableCell> list : rowsData) {
            PrintTableRow row = new PrintTableRow();
            for (int i = 0; i < list.size(); i++) {
                String cellContent = list.get(i).content;
                boolean flags = list.get(i).flag;
                float cellWidth = colWidths.get(i);
                List<String> colItems = null;
                try {
                    colItems = getLines(cellContent, cellWidth, flags);
                } catch (Exception e) {
                    throw e;
                }
                row.cells.add(colItems);
                row.height = Math.max(row.height, colItems.size());
            }
            rows.add(row);
        }
        for (PrintTableRow row : rows) {
            for (int i = 0; i < row.cells.size(); i++) {
                List<String> item = row.cells.get(i);
                float colWidth = colWidths.get(i);
                while (item.size() < row.height) {

                    item.add(PrinterUtil.padRightDW("", " ", (int) colWidth * 2));
                }
            }
        }
        return rows;
    }

    /**
     * Takes successive pieces from PrinterUtil.subChString, advances index by each piece's length,
     * and pads each piece to twice the truncated width, the same doubling colMaxWidth uses. It
     * stops at the first empty piece.
     */
    public List<String> getLines(String content, float width , boolean flags) {
        String line = "";
        List<String> lines = new ArrayList<String>();
        int lineWidth = (int) width;
        int index = 0;
        while (true) {
            line = PrinterUtil.subChString(content, index, width , flags);
            if (line.length() == 0) {
                break;
            }
            index += line.length();
            lines.add(PrinterUtil.padRightDW(line, " ", lineWidth * 2));
        }
        return lines;
    }

    /**
     * Size of one count in inches, used by setPageLength.
     */
    private static final float UNIT = 0.016666668f;//走纸距离(24点行打印)
    /**
     * Size of one count in centimetres, used by setX.
     */
    private static final float UNIT_CM = 0.042333335f;
    /**
     * Sent as the last byte of initUnit's command.
     */
    private static final byte UNIT_FACTOR = 60;


    /**
     * 文字打印
     */
    public void printText(String content) {
        // An unsupported charset raises UnsupportedEncodingException, which is an IOException, so
        // it is printed rather than thrown.
        try {
            byte[] data = content.getBytes("GBK");
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every command helper goes through here; because it catches any Exception, a write failure or
     * a missing stream is printed and the caller carries on.
     */
    public void sendData(byte[] data) {
        try {
            outputStream.write(data);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] getQrCodeCmd(String qrcode) {
        // Only builds the array, concatenating centerCmd, sizeCmd, saveCmd, the string bytes and
        // twCmd. The length field is the char count plus 3, low byte first, so "ABC" gives 6 and
        // 0; it matches the payload only when each char encodes to one byte.
        byte[] result = {};
        byte[] centerCmd = new byte[]{0x1b, 0x61, 1};
        byte[] sizeCmd = new byte[]{0x1d, 0x28, 0x6b, 3, 0, 0x31, 0x43, 8};

        int pSize = qrcode.length() + 3;
        byte pl = (byte) (pSize % 256);
        byte ph = (byte) (pSize / 256);
        byte[] saveCmd = new byte[]{0x1d, 0x28, 0x6b, pl, ph, 0x31, 0x50, 0x30};// prepare code，非标准

        byte[] twCmd = new byte[]{0x1d, 0x28, 0x6b, 3, 0, 0x31, 0x51, 0x30};

        result = byteMerger(result, centerCmd);
        result = byteMerger(result, sizeCmd);
        result = byteMerger(result, saveCmd);//准备二维码
        result = byteMerger(result, qrcode.getBytes());//准备二维码
        result = byteMerger(result, twCmd);

        return result;
    }

    /**
     * Returns a new array holding byte_1 followed by byte_2; neither input is changed.
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * Encodes the content as GBK and sends it in 20-byte packets; any Throwable, an unsupported
     * charset included, is printed and swallowed.
     */
    public void sendContent(String content) {
        try {
            byte[] buff = content.getBytes("GBK");
            sendSubpackage(buff, 0);//多次分包发送
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*打印图片*/
    public void pic2print(Bitmap pic,double x ,double y) {
        //声明字节数组
        byte[] feed = {0x1b, 0x4a, 18};
        //进纸
        for(int i=0;i<(int)(y*10);i++) {
            // Feeds y * 10 steps, truncated, before the image; y = 1.25 gives 12 steps of 18.
            sendData(feed);
        }
        //获取图片宽高 pixels
        int width = pic.getWidth();
        int height = pic.getHeight();
        //高度不够24的整数倍要处理
        if (height % 24 != 0) {
            // Rounds height up to a multiple of 24: 50 becomes 74 / 24 * 24 = 72. The padded rows
            // stay zero in a and print blank.
            int k = height + 24;
            height = (k / 24) * 24;
        }
        //b数组是变形后图片字节,长度为w*h/8
        int c = width*height, w = c/8;
        byte[] a = new byte[c];//原始打印数组
        byte[] b = new byte[w];//处理后数据数组
        // Bytes per column after packing; 72 rows give 9, which is also the limit of the band
        // loop.
        int hn = height / 8;//高度变形后相对原始高度

        //获取原始数据计算位置
        int[] mPixels = new int[width*height];
        pic.getPixels(mPixels, 0, width, 0, 0, width, pic.getHeight());
        //循环所有像素，原始数组最大长度w*h
        int idx = 0,red,green,blue,result = 0;
        for (int j = 0; j < pic.getHeight(); j++){
            for (int i = 0; i < width; i++){
                blue = mPixels[idx] & 0xFF;
                green = (mPixels[idx] & 0xFF00) >> 8;
                red = (mPixels[idx] & 0xFF0000) >> 16;
                // A weighted grey below 175 counts as black, and alpha is not read. Pure red (255,
                // 0, 0) gives 76, so black; (200, 200, 200) gives 200, so white.
                result = (int) (green * 0.59 + red * 0.3 + blue * 0.11);
                if (result < 175) {
                    a[j*width+i] = 1;
                } else {
                    a[j*width+i] = 0;
                }
                idx++;
            }
        }
        int idx1 = 0;
        // Packs the image column by column: column j gets hn bytes at b[j * hn + i / 8], each byte
        // covering rows i..i+7 with the top row in bit 7.
        for(int j = 0; j < width; j++) {
            for(int i = 0; i < height ; i +=8 ) {
                if(hn-i/8==0) break;
                for(int m = 0; m < 8; m ++) {
                    b[idx1] |= a[i*width+j+m*width]<<(7-m);//bitwise左移
                }
                idx1 ++;
            }
        }

        idx = 0;/*已打印的24点行数*/
        int tHeight = 0;
        byte[] temp = new byte[width * 3 + 5];//按图片宽度*3
        byte[] header = new byte[4]; // 标头
        byte[] nextLine = new byte[3]; // 下一行
        //按行循环，每次打印24点高（3个字节）
        while (tHeight < hn) {
            int pos = 5;
            temp[0] = 0x1B;temp[1] = 0x2A;temp[2] = 0x27;
            temp[3] = (byte) (width % 256);
            temp[4] = (byte) (width / 256);
            /*每列高24点，即3个字节*/
            for (int i = 0; i < width; i++) {
                for (int m = 0; m < 3; m++) {
                    temp[pos++] = b[idx * 3 + m + hn * i];
                }
            }
            header[0] = 0x1B;    // ESC
            header[1] = 0x24;    // $
            // The horizontal position is 60 * x truncated, low byte first; x = 1.5 gives 90 and 0.
            header[2] = (byte) (((int)(60 *x)) % 256);
            header[3] = (byte) (((int)(60 *x)) /256);
            sendData(header);
            sendData(temp);
            // 3 << 10 is 3072, so the 50 ms pause happens only for widths above 1022 pixels.
            if (temp.length > 3 << 10) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            tHeight += 3;
            idx++;
            nextLine[0] = 0x1B;
            nextLine[1] = 0x4A;
            nextLine[2] = 24;
            sendData(nextLine);
        }
    }

    /*回位原始*/
    public void DSReversePosition(double x){
        // Sends 180 * x truncated as 255-step chunks plus the remainder; x = 2 gives 360, so one
        // 255 step followed by 105.
        int moveWide = (int) (60*3*x);
        if(moveWide>255)
            for (int j = 0; j < moveWide/255; j++) {
                sendData(new byte[] {0x1b, 0x6a, (byte) 255});
            }
        sendData(new byte[] {0x1b, 0x6a, (byte) (moveWide % 255)});

    }

    public String titleStringWithStrings(String str) {

        float length = PrinterUtil.chLength(str);
        // Centres the text on 45 columns; the cast applies to 45 - length before halving, so a
        // length of 10.5 gives 34 / 2 = 17 leading spaces.
        int paddingLeft =(int) (45 -length)/2;
        String title = String.format("%s%s",
                PrinterUtil.padLeft("", " ", paddingLeft),
                str);
        return title;
    }

    public String headStrings(String str) {
        String head = String.format("%s\n%s",
                titleStringWithStrings(str),
                "");
        return head;
    }


    /**
     * 分包发送，每包20字节
     * @param code 打印内容
     * @param offset 偏移，第一次从0开始
     */
    public void sendSubpackage(byte[] code, int offset) {
        // Each full 20-byte packet is followed by a 30 ms pause and a recursive call on the rest,
        // so 45 bytes go out as 20, 20 and 5. When exactly 20 bytes remain they go as a full
        // packet, and the next call sends an empty array.
        if (offset + 20 > code.length)// 如果最后一包的长度小于20,全部取出
        {
            byte[] buff = new byte[code.length - offset];
            for (byte i = 0; i < buff.length; i++)
                buff[i] = code[i + offset];
            sendData(buff);//发送最后一包
        } else {
            byte[] splitBytes = new byte[20];
            for (byte i = 0; i < splitBytes.length; i++)
                // 取出需要分割的字节数组
                splitBytes[i] = code[i + offset];
            //分包发送
            sendData(splitBytes);

            //一次发送一个包，等待发送，等待缓存打印，不要轻易修改
            sleep(30);

            sendSubpackage(code, offset + 20);// 递归调用，每次偏移长度为20
        }
    }


    //打印文本内容
    public void printTexts(String content) {
        // Same as printText, except that it uses the single-argument write.
        try {
            byte[] data = content.getBytes("GBK");

            outputStream.write(data);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //四列打印
    public void printFour(String first,String two,String third,String four) {
        // Separates the columns with absolute positions 240, 360 and 480 from setLocation; the
        // texts themselves are sent unchanged.
        this.printText(first);
        this.sendData(this.setLocation(240));
        this.printText(two);
        this.sendData(this.setLocation(360));
        this.printText(third);
        this.sendData(this.setLocation(480));
        this.printText(four);
    }

    /**
     * Assembles one buffer (first text, position 250, second text, position 400, third text) and
     * writes it in one call. prints sends the whole buffer, so the zero bytes after the third text
     * are written too.
     */
    public void printThreeColumn(String FirstColum,String TwoColumn,String ThreeColumn){
        //打印的文字宽度384
        byte[] buff = new byte[200 + getGbk(FirstColum + TwoColumn + ThreeColumn).length];
        int index = 0;
        byte[] bf = new byte[0];
        /*第一列*/
        System.arraycopy(bf, 0, buff, 0, bf.length);
        index += bf.length;
        bf = getGbk(FirstColum);
        System.arraycopy(bf, 0, buff, index, bf.length);
        index = index+bf.length;
        int size = getStringPixLength(FirstColum);

        /*第二列*/
        bf = this.setLocation(250);
        System.arraycopy(bf, 0, buff, index, bf.length);
        index = index+bf.length;
        // Moves the second text to a new line when the first column's estimated width leaves more
        // than 192 of 384 or fills it exactly, which includes an empty first column. For example,
        // 20 chars for which a.b is true measure 480, and 480 % 384 = 96, so no new line is added.
        if(size%384>192 || size%384 ==0){
            TwoColumn = "\n\t\t"+TwoColumn;
        }
        bf = getGbk(TwoColumn);
        System.arraycopy(bf, 0, buff, index, bf.length);
        index = index+bf.length;

        /*第三列*/
        bf = this.setLocation(400);
        System.arraycopy(bf, 0, buff, index, bf.length);
        index = index+bf.length;
        bf = getGbk(ThreeColumn);
        System.arraycopy(bf, 0, buff, index, bf.length);

        this.prints(buff);
    }

    /*两列打印*/
    public void printTwoColumn(String FirstColum,String ThreeColumn){
        //打印的文字宽度384
        byte[] buff = new byte[200 + getGbk(FirstColum + ThreeColumn).length];
        // Uses the same layout as printThreeColumn with positions 100 and 300, including the
        // new-line rule and the trailing zero bytes of the buffer.
        int index = 0;
        byte[] bf = new byte[0];
        /*第一列*/
        bf = this.setLocation(100);
        System.arraycopy(bf, 0, buff, 0, bf.length);
        index += bf.length;
        bf = getGbk(FirstColum);
        System.arraycopy(bf, 0, buff, index, bf.length);
        index = index+bf.length;
        int size = getStringPixLength(FirstColum);

        /*第二列*/
        bf = this.setLocation(300);
        System.arraycopy(bf, 0, buff, index, bf.length);
        index = index+bf.length;
        if(size%384>192 || size%384 ==0){
            ThreeColumn = "\n\t\t"+ThreeColumn;
        }
        bf = getGbk(ThreeColumn);
        System.arraycopy(bf, 0, buff, index, bf.length);
        this.prints(buff);
    }

    /**
     * Returns an empty array when encoding fails, so callers that copy its length still work.
     */
    public byte[] getGbk(String stText) {

        byte[] returnText = new byte[0];
        try {
            returnText = stText.getBytes("GBK");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnText;
    }

    /**
     * Estimates printed width as 24 for each char for which a.b returns true and 12 for every
     * other char.
     */
    private int getStringPixLength(String str) {
        char[] chars = str.toCharArray();
        int len = 0;
        for (int i = 0; i < chars.length; i++) {
            if (a.b(chars[i])) {
                len +=24;
            } else {
                len +=12;
            }
        }
        return len;
    }

    /**
     * Builds a position command, low byte first; 250 gives 250, 0 and 400 gives 144, 1.
     */
    public byte[] setLocation(int x){
        byte[] location = new byte[4];
        try {
            location[0] = 0x1b;
            location[1] = 0x24;
            location[2] = (byte) (x % 256);
            location[3] = (byte) (x / 256);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    public void printDashLine(){
        this.printTexts("");
    }

    /**
     * Writes count newlines and flushes once; a zero or negative count writes nothing but still
     * flushes.
     */
    public void printLine(int count) {
        try {
            byte[] dataa = "\n".getBytes("GBK");

            for (int i = 0; i < count; i++) {

                outputStream.write(dataa);
            }
            outputStream.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
