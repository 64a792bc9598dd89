/*
 * Robolectric tests that drive each print screen the way a user would, then check what a
 * StandInPrinter received. The jobs covered are an order, a return, a receipt, receivable and
 * payable statements, page numbering and goods labels. Each test logs in with its own phone number
 * through AppRunner and seeds the server's Store, either directly under the store's lock or
 * through PrintRun.call. It then opens a screen by Intent, clicks print, and reads the output with
 * PrintRun.printOn or the printer's text. Shared helpers build order, contact, ledger and bill
 * records, and count finds command byte sequences in the raw output.
 */
package com.renrimex.sytplus.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothClass;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.Ui;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.PrintBillActivity;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.goods.activity.GoodsDetailActivity;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.order.activity.PrintOrderActivity;
import com.renrimex.sytplus.module.order.activity.ShowOrderActivity;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;
import com.renrimex.sytplus.module.order.model.ShowOrderModel;
import com.renrimex.sytplus.module.statistic.activity.BillPayDetailActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveDetailActivity;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.OrderData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;
import com.renrimex.sytplus.server.printer.StandInPrinter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The four print jobs, each from its screen to what the stand-in printer received. */
@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {
    /**
     * Android's major Bluetooth device class for imaging, given to every StandInPrinter these
     * tests create as its device class.
     */
    private static final int IMAGING = BluetoothClass.Device.Major.IMAGING;
    @Rule
    public final AppRunner runner = new AppRunner();

    /** Logs in as a new main account and makes the phone ready to print. */
    static void loggedIn(AppRunner runner, String phone) throws Exception {
        // Every account in this class uses the same password; only the phone number differs, so
        // each test starts from a separate main account.
        runner.login(phone, "print123");
        PrintRun.hostReady();
    }

    /** An order of the walk-in customer as OrderActivity passes it on: goods lines grouped by goods. */
    static ShowOrderModel order(String receiptUrl, String[]... lines) {
        ShowOrderModel order = new ShowOrderModel();
        order.id = 501;
        order.toUserId = -999;
        order.name = "散客";
        order.phone = "13800009999";
        order.locationName = "北京";
        order.address = "长安街1号";
        order.createTime = "2026-12-17 10:00:00";
        order.orderNumber = "DD20261217001";
        order.saleMan = "小李";
        order.receiptUrl = receiptUrl;
        order.itemList = new ArrayList<>();
        for (String[] l : lines) { // goods id, number, name, colour, size, quantity, price
            ShowOrderListModel item = new ShowOrderListModel();
            item.id = l[0];
            item.number = l[1];
            item.name = l[2];
            item.colorName = l[3];
            item.sizeName = l[4];
            item.needNumber = Integer.parseInt(l[5]);
            item.thisPrice = Float.parseFloat(l[6]);
            item.firstUnit = "件";
            order.itemList.add(item);
        }
        // Runs after the loop because it groups the finished itemList; built any earlier,
        // updateList would miss lines.
        order.updateList = GoodsUtils.getOrderSize(order.itemList, 0);
        return order;
    }

    /**
     * Starts the order print screen with the order as an extra and returns the screen that
     * runner.follow yields after the start.
     */
    static Activity openOrder(AppRunner runner, ShowOrderModel order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintOrderActivity.class)
                .putExtra("order", order).putExtra("orderType", 0).putExtra("copy", true);
        runner.start(intent);
        return runner.follow(2000);
    }

    @Test
    public void printsAnOrderWithColoursDuesBankAccountsReceiptAndQr() throws Exception {
        loggedIn(runner, "13800001001");
        User me = AppRunner.server().store().userByPhone("13800001001");
        String token = AppRunner.server().store().tokenOf(me);
        // Adds a bank account through the server API so the printout's bank section has a row; the
        // Chinese fields are URL-encoded because they travel in a form-style body.
        PrintRun.call("sytApi/user/addUserBank", "token=" + token + "&bank_name=" + URLEncoder.encode("工商银行", "UTF-8")
                + "&bank_account=6222000011112222&bank_account_name=" + URLEncoder.encode("张三", "UTF-8"));
        // A blank 96 by 48 image stored under the files path becomes the order's receipt picture,
        // so the print includes one image besides the shop QR code.
        BufferedImage receipt = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(receipt, "png", png);
        AppRunner.server().store().files.put("receipt1380.png", new Store.StoredFile("image/png", png.toByteArray()));
        StandInPrinter printer = new StandInPrinter("DS-7860", "00:11:22:33:44:55", IMAGING);

        // The three lines are one goods in two colours: red S 3 and red M 2 give red 5, blue S 5
        // gives blue 5, so the grouped row below shows 10 pieces at 30.00, which is 300.00.
        Activity screen = openOrder(runner, order(AppRunner.server().getOrigin() + "files/receipt1380.png",
                new String[]{"7", "A001", "棉衣", "红色", "S", "3", "30"},
                new String[]{"7", "A001", "棉衣", "红色", "M", "2", "30"},
                new String[]{"7", "A001", "棉衣", "蓝色", "S", "5", "30"}));
        ((CheckBox) screen.findViewById(R.id.cb_color)).setChecked(true);
        ((EditText) screen.findViewById(R.id.edt_remark)).setText("周五前送到");
        // Read from the screen before printing, so the printed accumulated-due line is compared
        // with what the user saw rather than a fixed number.
        String shownDue = ((TextView) screen.findViewById(R.id.tv_receivable_amount)).getText().toString();
        screen.findViewById(R.id.btn_print).performClick();
        String printed = PrintRun.printOn(printer);

        assertTrue(printed, printed.contains("第1页/共1页") && printed.contains("DD20261217001"));
        // With the colour box ticked, the single grouped row lists each colour with its summed
        // quantity after the amounts.
        assertTrue(printed, printed.matches("(?s).*A001 +棉衣 +10 +件 +10 +30\\.00 +300\\.00 +红色5,蓝色5.*"));
        assertTrue(printed, printed.matches("(?s).*合计 +10 +300\\.00.*"));
        assertTrue(printed, printed.contains("本单金额: 300.00元") && printed.contains("合计累欠: " + shownDue));
        // The bank row must show the name and holder and the account split into groups of four
        // digits.
        assertTrue(printed, printed.matches("(?s).*工商银行 +张三 +6222 0000 1111 2222.*"));
        assertTrue(printed, printed.contains("备注:周五前送到"));
        // bit-image strips (ESC * 39): 2 for the 48-dot receipt, 9 for the 200-dot shop QR code
        assertEquals(11, count(printer.bytes(), new byte[]{0x1b, 0x2a, 0x27}));
        assertEquals("打印完成", ShadowToast.getTextOfLatestToast());
    }

    /** A customer return a sub-account made, opened from its order screen, ⋮ 打印: the maker and the receive time. */
    @Test
    public void printsAReturnWithWhoMadeItAndWhenItCameIn() throws Exception {
        loggedIn(runner, "13800001005");
        Store store = AppRunner.server().store();
        User me = store.userByPhone("13800001005");
        User clerk = new User();
        // A user of type 1 whose pid is the main account; its user_name is what the print's
        // salesman line must show.
        clerk.type = 1;
        clerk.pid = me.id;
        clerk.phone = "13800001055";
        clerk.user_name = "小王";
        store.addUser(clerk);
        GoodsData.Sku sku = new GoodsData.Sku();
        // The goods and its SKU are built under the store's lock, so drawing ids from nextId and
        // adding to the goods list happen together for any other holder of the same lock.
        synchronized (store) {
            GoodsData.Goods coat = new GoodsData.Goods();
            coat.id = sku.goodsId = store.nextId("goods");
            coat.owner = me.id;
            coat.name = "棉衣";
            coat.number = "A001";
            coat.firstUnit = "件";
            sku.id = store.nextId("sku");
            coat.skus.add(sku);
            store.area(GoodsData.class).goods.add(coat);
        }
        // The token is issued to the clerk, so the order is made by the sub-account; the negative
        // need and real numbers make it a return of 2 pieces, and -2 times 30 gives the -60 real
        // price.
        PrintRun.call("sytApi/show/addOrder", "token=" + store.issueToken(clerk) + "&type=0&order_type=0&df_type=1&status=2&user_id="
                + me.id + "&to_user_id=-999&name=" + URLEncoder.encode("散客", "UTF-8") + "&phone=13800009999&jsonStr=" + URLEncoder.encode(
                "[{\"inventory_item_id\":" + sku.id + ",\"goods_price\":30,\"need_number\":-2,\"real_number\":-2,\"real_price\":-60}]", "UTF-8"));
        // Takes the newest order in the store as the one addOrder just made; this holds as long as
        // addOrder appends to the end of the list.
        OrderData.Order made = store.area(OrderData.class).orders.get(store.area(OrderData.class).orders.size() - 1);
        StandInPrinter printer = new StandInPrinter("DS-7860", "00:11:22:33:44:AA", IMAGING);
        runner.start(new Intent(RuntimeEnvironment.getApplication(), ShowOrderActivity.class).putExtra("orderId", (int) made.id));
        Activity show = runner.follow(3000);
        // Gives the order screen time to load the order before its right button is used.
        AppRunner.idle(1500);
        show.findViewById(R.id.base_btn_right).performClick();
        PrintRun.pickMenu(0); // 打印
        Activity print = runner.follow(2000);
        assertTrue(print instanceof PrintOrderActivity);
        print.findViewById(R.id.btn_print).performClick();
        String printed = PrintRun.printOn(printer);

        assertTrue(printed, printed.contains("退货单") && printed.contains("销售员:小王"));
        // The receive time comes from the server's stored order, so the test first requires it to
        // be set and then looks for it verbatim in the print.
        assertTrue(printed, made.receive_time != null && printed.contains("收货时间:" + made.receive_time));
    }

    @Test
    public void printsAReceiptFromItsMenu() throws Exception {
        loggedIn(runner, "13800001002");
        StandInPrinter printer = new StandInPrinter("DS-7860", "00:11:22:33:44:66", IMAGING);
        HomeStatisticsModel bill = new HomeStatisticsModel();
        bill.id = "88";
        bill.relate_user_id = "-999";
        bill.nick_name = "王五";
        bill.phone = "13800008888";
        // pay_way 1 must print as cash (现金), and the total line must be received plus discount:
        // 500 + 20 = 520.00.
        bill.bill_type = 2;
        bill.bill_number = "SK20261217001";
        bill.pay_way = 1;
        bill.real_money = 500;
        bill.discount_money = 20;
        bill.remarks = "尾款";
        bill.create_time = bill.update_time = "2026-12-17 09:30";
        runner.start(new Intent(RuntimeEnvironment.getApplication(), CreateBillActivity.class)
                .putExtra("billData", bill).putExtra("billType", 10002));
        Activity screen = runner.follow(2000);

        screen.findViewById(R.id.base_btn_right).performClick();
        PrintRun.pickMenu(0); // 打印
        String printed = PrintRun.printOn(printer);

        assertTrue(printed, printed.contains("付款人:王五") && printed.contains("支付方式：现金"));
        assertTrue(printed, printed.matches("(?s).*单据编号 +SK20261217001.*收款金额 +500\\.00元.*优惠金额 +20\\.00元.*合计 +520\\.00元.*"));
        assertTrue(printed, printed.contains("账单备注：尾款"));
        assertEquals("打印完成", ShadowToast.getTextOfLatestToast());
    }

    /** A customer's bills, ⋮ 打印, then the receivable statement for the range. */
    @Test
    public void printsAReceivableStatementForTheRange() throws Exception {
        loggedIn(runner, "13800001003");
        // contactType 0 makes this ledger a customer's: 100.00 delivered, 60.00 received and a
        // voided 999 payment, so the due is 100 - 60 = 40.00.
        long customer = ledger(Ui.user("13800001003"), 0);
        StandInPrinter printer = new StandInPrinter("DS-7860", "00:11:22:33:44:77", IMAGING);
        Activity screen = printFromBills(BillReceiveDetailActivity.class, customer, contact("赵六", "13800007777", "其他解放路9号"));
        String receivable = Ui.text(screen, R.id.tv_total_amount);
        assertEquals("40.00元", receivable);

        screen.findViewById(R.id.btn_print).performClick();
        String printed = PrintRun.printOn(printer);

        assertTrue(printed, printed.contains("客户名称: 赵六") && printed.contains("地址: 解放路9号")
                && printed.contains("2019-01-01至"));
        assertTrue(printed, printed.matches("(?s).*1 +2026-12-01 *发货 *B002 +衬衫 +4件 +25\\.00元 +100\\.00元.*"));
        // The voided 999 payment must not appear anywhere in the statement.
        assertTrue(printed, printed.matches("(?s).*2 +2026-12-05 *收款 +60\\.00元.*") && !printed.contains("999"));
        assertTrue(printed, printed.contains("应收货款: " + receivable) && printed.contains("免责声明"));
        assertEquals("打印完成", ShadowToast.getTextOfLatestToast());
    }

    /** A supplier's bills, ⋮ 打印, the payable statement; its payment opens with the supplier's due. */
    @Test
    public void printsAPayableStatementAndOpensAPayment() throws Exception {
        loggedIn(runner, "13800001006");
        long supplier = ledger(Ui.user("13800001006"), 1);
        StandInPrinter printer = new StandInPrinter("DS-7860", "00:11:22:33:44:99", IMAGING);
        Activity screen = printFromBills(BillPayDetailActivity.class, supplier, contact("布行", "13800008888", "其他布市街1号"));
        assertEquals("40.00元", Ui.text(screen, R.id.tv_total_amount));

        screen.findViewById(R.id.btn_print).performClick();
        String printed = PrintRun.printOn(printer);

        assertTrue(printed, printed.matches("(?s).*1 +2026-12-01 *进货 *B002 +衬衫 +4件 +25\\.00元 +100\\.00元.*"));
        assertTrue(printed, printed.matches("(?s).*2 +2026-12-05 *付款 +60\\.00元.*") && !printed.contains("999"));
        assertTrue(printed, printed.contains("应付货款: 40.00元") && printed.contains("已付货款: 60.00元"));
        // Uses the bill list screen that printFromBills stored, still alive after the print screen
        // was used.
        GpListView list = bills.findViewById(R.id.lv_all_bill);
        // Skips the list's header views; the row after the first bill row is the 60 payment, so
        // tapping it opens a payment screen.
        Ui.tap(Ui.cell(list.getListView(), list.getListView().getHeaderViewsCount() + 1)); // the payment of 60
        Activity payment = runner.follow(2000);
        assertTrue(payment instanceof CreateReturnActivity);
        Ui.idleUntil(() -> "40.0".equals(Ui.text(payment, R.id.tv_realmoney)));
        // The payment screen shows the remaining due as a plain float, 100 - 60 = 40.0, not in the
        // statement's 40.00元 form.
        assertEquals("40.0", Ui.text(payment, R.id.tv_realmoney)); // what is still owed to the supplier
        assertEquals("其它", Ui.text(payment, R.id.tv_account_set));
    }

    /** 14 rows print on three pages: the middle page numbers its rows on from the first page's 5 (6 to 13). */
    @Test
    public void numbersAMiddlePageOnFromTheFirst() throws Exception {
        loggedIn(runner, "13800001007");
        User me = Ui.user("13800001007");
        long customer = ledger(me, 0);
        Store store = AppRunner.server().store();
        synchronized (store) {
            // Days 6 to 17 add 12 receipts of 1 each; with the ledger's two live bills that makes
            // 14 rows. Days below 10 get a leading zero so each date keeps two digits.
            for (int day = 6; day < 18; day++) {
                store.area(OrderData.class).bills.add(bill(store, me, customer, 2, "2026-12-" + (day < 10 ? "0" : "") + day, 0, 1));
            }
        }
        StandInPrinter printer = new StandInPrinter("DS-7860", "00:11:22:33:44:BB", IMAGING);
        runner.start(new Intent(RuntimeEnvironment.getApplication(), PrintBillActivity.class).putExtra("billType", true)
                .putExtra("user_id", String.valueOf(customer)).putExtra("contact", contact("赵六", "13800007777", "解放路9号")));
        Activity screen = runner.follow(2000);
        AppRunner.idle(1500);
        screen.findViewById(R.id.btn_print).performClick();
        String printed = PrintRun.printOn(printer);

        // Both page markers must be found and in order; the slice between them is exactly the
        // middle page.
        int second = printed.indexOf("第2页/共3页"), third = printed.indexOf("第3页/共3页");
        assertTrue(printed, second > 0 && third > second);
        String middle = printed.substring(second, third);
        assertTrue(middle, middle.matches("(?s).*\\n *6 +2026-12.*") && middle.matches("(?s).*\\n *13 +2026-12.*"));
        // Row 14 must be absent from the middle page and appear after the third page's marker.
        assertTrue(middle, !middle.matches("(?s).*\\n *14 +2026-12.*") && printed.substring(third).matches("(?s).*\\n *14 +2026-12.*"));
    }

    /**
     * The bills screen last opened by printFromBills; it is null until that helper runs.
     */
    private Activity bills;

    /** A contact as the contact lists give it. */
    private static ContactModel contact(String name, String phone, String address) {
        ContactModel contact = new ContactModel();
        contact.nickName = name;
        contact.phone = phone;
        contact.address = address;
        return contact;
    }

    /** Opens the contact's bills (receivables or payables), waits for them, and picks ⋮ 打印; gives the print screen. */
    private Activity printFromBills(Class<? extends Activity> screen, long friend, ContactModel contact) {
        runner.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("user_id", String.valueOf(friend)).putExtra("contact", contact));
        bills = runner.follow(2000);
        GpListView list = bills.findViewById(R.id.lv_all_bill);
        // Waits until the list adapter holds three bills, the number of bills that ledger books;
        // the menu is used only after that.
        Ui.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        bills.findViewById(R.id.base_btn_right).performClick();
        PrintRun.pickMenu(0); // 打印
        Activity print = runner.follow(2000);
        assertTrue(print instanceof PrintBillActivity);
        return print;
    }

    /**
     * The owner's ledger with one customer (contactType 0) or supplier (1): 4 shirts delivered or
     * received, 60 paid, a payment of 999 voided; gives the contact's id.
     */
    static long ledger(User owner, int contactType) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            GoodsData.Goods shirt = new GoodsData.Goods();
            shirt.id = store.nextId("goods");
            shirt.owner = owner.id;
            shirt.name = "衬衫";
            shirt.number = "B002";
            shirt.firstUnit = "件";
            store.area(GoodsData.class).goods.add(shirt);
            // The contact's id is drawn from the store's user id counter; only this id links the
            // order and bills to the contact.
            long friend = store.nextId("user");
            OrderData data = store.area(OrderData.class);
            OrderData.Order o = new OrderData.Order();
            o.id = store.nextId("order");
            o.owner = owner.id;
            // For a customer the owner sells (user_id) to the contact; for a supplier the contact
            // sells to the owner. order_type follows the same 0 or 1.
            o.user_id = contactType == 0 ? owner.id : friend;
            o.to_user_id = contactType == 0 ? friend : owner.id;
            o.order_type = contactType;
            OrderData.Line line = new OrderData.Line();
            line.goodsId = shirt.id;
            line.goodsPrice = 25;
            line.needNumber = line.realNumber = 4;
            o.lines.add(line);
            data.orders.add(o);
            data.bills.add(bill(store, owner, friend, contactType, "2026-12-01", 100, 0));
            // Links the delivery bill to the order, so a statement can print the order's goods
            // line (shirt, 4 pieces at 25.00, 100.00).
            data.bills.get(data.bills.size() - 1).relate_order_id = o.id;
            // Bill types are contactType for the delivery or purchase and 2 + contactType for
            // money received or paid; for a supplier that is 1 and 3.
            data.bills.add(bill(store, owner, friend, 2 + contactType, "2026-12-05", 0, 60));
            data.bills.add(bill(store, owner, friend, 2 + contactType, "2026-12-06", 0, 999));
            // Marks the 999 payment deleted; the statement tests assert it never prints.
            data.bills.get(data.bills.size() - 1).is_delete = 1;
            return friend;
        }
    }

    /** A bill as the app books it: user_id is the seller or payee, relate_user_id the other party. */
    private static OrderData.Bill bill(Store store, User owner, long friend, int type, String day, double need, double real) {
        OrderData.Bill b = new OrderData.Bill();
        b.id = store.nextId("bill");
        b.owner = owner.id;
        b.bill_type = type;
        b.friendUserId = friend;
        // The type's parity picks the direction: even types (0, 2) make the owner user_id and the
        // contact relate_user_id, odd types (1, 3) the reverse. For example, type 3 with the owner
        // and contact gives user_id = contact, relate_user_id = owner.
        b.user_id = type % 2 == 0 ? owner.id : friend;
        b.relate_user_id = type % 2 == 0 ? friend : owner.id;
        b.need_money = need;
        b.real_money = real;
        b.create_time = b.update_time = day + " 10:00:00";
        return b;
    }

    /** Opens goods 57 (羊毛衫), taps 打印, asks for 3 copies and picks the printer as it comes in range. */
    private void printLabelsOn(StandInPrinter printer) {
        GoodsModel goods = new GoodsModel();
        goods.id = "57";
        goods.name = "羊毛衫";
        goods.number = "C003";
        goods.classifyName = "毛衣";
        goods.price = 88;
        runner.start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsModel", goods).putExtra("canEdit", true));
        Activity screen = runner.follow(2000);

        screen.findViewById(R.id.btn_print).performClick();
        // Idles so the copies dialog is showing before ShadowDialog.getLatestDialog reads it.
        AppRunner.idle(300);
        Dialog copies = ShadowDialog.getLatestDialog();
        ((EditText) copies.findViewById(R.id.edit_accounting)).setText("3");
        copies.findViewById(R.id.btn_accounting_right).performClick();
        AppRunner.idle(300);
        // The printer only comes into range after the copies are confirmed, so the pick from the
        // menu happens once discovery can report it.
        printer.comeInRange();
        PrintRun.pickMenu(0);
    }

    @Test
    public void printsThreeGoodsLabels() throws Exception {
        loggedIn(runner, "13800001004");
        StandInPrinter printer = new StandInPrinter("D31S-Label", "00:11:22:33:44:88", IMAGING);
        printLabelsOn(printer);
        // Polls in 100 ms idle steps for at most 20 s until the label's closing PRINT command
        // arrives, then reads whatever text was received.
        long end = System.currentTimeMillis() + 20000;
        while (!printer.text().contains("PRINT") && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
        String printed = printer.text();

        // The label must open with its size and clear commands and a QR code at 400,130, and end
        // with PRINT 3,1, where 3 is the count typed into the dialog.
        assertTrue(printed, printed.startsWith("SIZE 80 mm,60 mm\r\nCLS\r\nQRCODE 400,130,"));
        assertTrue(printed, printed.contains(":57\"") && printed.contains("\"羊毛衫\"")
                && printed.contains("\"C003\"") && printed.contains("\"毛衣\"") && printed.contains("\"88.0元\""));
        assertTrue(printed, printed.endsWith("PRINT 3,1\r\n"));
    }

    @Test
    public void theLabelWaitEndsOnceASmartPrintPrinterIsLinked() throws Exception {
        loggedIn(runner, "13800001008");
        printLabelsOn(new StandInPrinter("DL-210", "00:11:22:33:44:CC", IMAGING));
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Passes once the last dialog opened while printing labels on the DL-210 printer is no
        // longer showing.
        Ui.waitFor(() -> !waiting.isShowing());
    }

    /**
     * Counts every position where pattern occurs in data, overlaps included. For example, data {1,
     * 1, 1} and pattern {1, 1} match at i = 0 and i = 1, giving 2. An empty pattern matches at
     * every index from 0 to data.length.
     */
    static int count(byte[] data, byte[] pattern) {
        int n = 0;
        for (int i = 0; i + pattern.length <= data.length; i++) {
            int k = 0;
            while (k < pattern.length && data[i + k] == pattern[k]) {
                k++;
            }
            if (k == pattern.length) {
                n++;
            }
        }
        return n;
    }
}
