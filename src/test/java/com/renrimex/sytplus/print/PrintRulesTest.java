package com.renrimex.sytplus.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothClass;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.printer.PrinterTask;
import com.renrimex.sytplus.module.printer.PrinterTask.PrintTableCell;
import com.renrimex.sytplus.server.printer.StandInPrinter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the print jobs rest on: how an order is split into pages, and how columns line up. */
@RunWith(RobolectricTestRunner.class)
public class PrintRulesTest {
    private static final Charset GBK = Charset.forName("GBK");
    @Rule
    public final AppRunner runner = new AppRunner();

    /** 8 goods rows fit the first page and 11 the next; the total row and footer go on the last page. */
    @Test
    public void twelveGoodsPrintOnTwoPagesWithTotalsOnTheLast() throws Exception {
        PrintJobsTest.loggedIn(runner, "13800001011");
        StandInPrinter printer = new StandInPrinter("DS-7860", "00:11:22:33:44:99", BluetoothClass.Device.Major.IMAGING);
        String[][] lines = new String[12][];
        for (int i = 0; i < 12; i++) {
            lines[i] = new String[]{"g" + i, "N" + (101 + i), "衬衫", "白色", "L", "1", "10"};
        }
        Activity screen = PrintJobsTest.openOrder(runner, PrintJobsTest.order(null, lines));
        screen.findViewById(R.id.btn_print).performClick();
        String printed = PrintRun.printOn(printer);

        int second = printed.indexOf("第2页/共2页");
        assertTrue(printed, printed.contains("第1页/共2页") && second > 0);
        assertTrue(printed, printed.matches("(?s).*8 +N108.*") && printed.indexOf("N108") < second
                && printed.matches("(?s).*9 +N109.*") && printed.indexOf("N109") > second);
        assertTrue(printed, printed.lastIndexOf("合计") > second && printed.indexOf("本单金额: 120.00元") > second);
        assertEquals(2, PrintJobsTest.count(printer.bytes(), new byte[]{0x0c})); // a form feed ends each page
    }

    /** With no printer in range, the search gives up after its 10 s and tells the user. */
    @Test
    public void noPrinterInRangeEndsTheSearchWithASorry() throws Exception {
        PrintJobsTest.loggedIn(runner, "13800001012");
        Activity screen = PrintJobsTest.openOrder(runner, PrintJobsTest.order(null, new String[]{"g1", "N1", "衬衫", "白色", "L", "1", "10"}));
        screen.findViewById(R.id.btn_print).performClick();
        AppRunner.idle(9000);
        assertNotEquals("抱歉，没有找到打印机", ShadowToast.getTextOfLatestToast());
        AppRunner.idle(1500);
        assertEquals("抱歉，没有找到打印机", ShadowToast.getTextOfLatestToast());
    }

    /** A phone in range is no printer: the search still gives up after its 10 s and tells the user. */
    @Test
    public void aPhoneInRangeDoesNotHoldTheSearchOpen() throws Exception {
        PrintJobsTest.loggedIn(runner, "13800001013");
        StandInPrinter phone = new StandInPrinter("Mi Phone", "00:11:22:33:44:9A", BluetoothClass.Device.Major.PHONE);
        Activity screen = PrintJobsTest.openOrder(runner, PrintJobsTest.order(null, new String[]{"g1", "N1", "衬衫", "白色", "L", "1", "10"}));
        screen.findViewById(R.id.btn_print).performClick();
        AppRunner.idle(300);
        phone.comeInRange();
        AppRunner.idle(10500);
        assertEquals("抱歉，没有找到打印机", ShadowToast.getTextOfLatestToast());
    }

    /** A column starts at the same printed width on every row, however many double-width characters precede it. */
    @Test
    public void columnsLineUpByPrintedWidth() {
        PrinterTask task = new PrinterTask(null);
        String pairs = task.tableStringWithTable(Arrays.asList(
                Arrays.asList("客户:张三", "电话"), Arrays.asList("ab", "x"), Arrays.asList("地址:北京路1号", "y")));
        List<Integer> starts = new ArrayList<>();
        for (String row : pairs.split("\n")) {
            starts.add(width(row) - width(row.substring(row.lastIndexOf(' ') + 1)));
        }
        assertEquals(Arrays.asList(starts.get(0), starts.get(0), starts.get(0)), starts);
        assertTrue(starts.get(0) >= width("地址:北京路1号"));

        List<List<PrintTableCell>> rows = Arrays.asList(
                Arrays.asList(new PrintTableCell("款名", 4), new PrintTableCell("数量", 3), new PrintTableCell("明细")),
                Arrays.asList(new PrintTableCell("加绒加厚羊毛大衣", 4), new PrintTableCell("12", 3), new PrintTableCell("红色5,白色7")));
        String[] table = task.createTable(rows).split("\n");
        assertEquals(3, table.length); // the long name wraps onto a second line
        assertTrue(table[1].startsWith("加绒加厚") && table[2].startsWith("羊毛大衣"));
        for (String line : table) {
            assertEquals(line, width(table[0]), width(line));
        }
    }

    private static int width(String text) {
        return text.getBytes(GBK).length;
    }
}
