/*
 * Slide-in panel for picking an order's client or supplier, with a search box, a contact list
 * grouped under city headings, an add button and a dimming mask. show and setType trigger
 * loadData, which asks ContactManager for contacts filtered by the current type and search text.
 * initAdapterView then flattens the result into title rows and contact rows for the inner Adapter.
 * Tapping a contact row forwards it to OrderClientListener, and tapping the mask or the add button
 * calls hide. loadSeq makes sure that only the newest request's reply refreshes the list.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.activity.AddContactActivity;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.view.ContactItemView;
import com.renrimex.sytplus.module.contact.view.ContactTitleItemView;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderClientView extends BaseView implements View.OnClickListener {

    @BindView(R.id.view_mask)
    View viewMask;

    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;

    @BindView(R.id.lv_contacts)
    ListView lvContacts;

    @BindView(R.id.contacts_empty_view)
    EmptyView contacts_empty_view;

    @BindView(R.id.btn_add_client)
    Button btnAddClient;

    @BindView(R.id.view_items_container)
    LinearLayout viewItemsContainer;

    public OrderClientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Contact kind sent with each request: 0 labels the button "添加客户" and any other value labels
     * it "添加供应商". It is also handed to AddContactActivity and to every ContactItemView.
     */
    private int type = 0;

    /**
     * Search text last typed, already trimmed. It is null until the first text change and is
     * passed straight to getFriendList.
     */
    private String phone;

    @Override
    protected int getContentView() {
        return R.layout.view_order_client;
    }

    private OrderClientListener listener;


    public OrderClientListener getListener() {
        return listener;
    }

    public void setListener(OrderClientListener listener) {
        this.listener = listener;
    }

    public interface OrderClientListener {
        void onChanged(ContactModel contactModel);
    }

    /**
     * Stores the type, relabels the button and reloads at once, so calling it while hidden still
     * starts a request.
     */
    public void setType(int type) {
        updateViews(type);
    }

    @Override
    protected void initViews() {
        super.initViews();
        searchTextView.setHint("搜索");
        searchTextView.setHintColor(R.color.c2);
        searchTextView.setBackgroundEdtSearchColor(R.drawable.edit_text_client_bg);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                // Every keystroke starts a new request; older replies are dropped by the loadSeq
                // check in loadData.
                phone = text.trim();
                loadData();
            }
        });
    }

    private void updateViews(int type) {
        this.type = type;
        if (type == 0) {
            btnAddClient.setText("添加客户");
        } else {
            btnAddClient.setText("添加供应商");
        }
        loadData();
    }

    private Adapter itemAdapter;

    /**
     * Flattened rows for the adapter, with title models (isTitle true) placed before each run of
     * contacts that share a cityName.
     */
    List<ContactModel> contactList = new ArrayList<>();
    private ContactModel lastContact;

    /**
     * Starts a new heading whenever cityName differs from the previous contact's, so it assumes
     * the list comes grouped by city. For cities A, A, B, A the rows are [A], c1, c2, [B], c3,
     * [A], c4, which shows A twice.
     */
    private void initAdapterView(List<ContactModel> list) {
        lastContact = null;
        contactList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (lastContact == null) {
                // An empty or null city gets the heading "#".
                contactList.add(new ContactModel(true, StringUtil.isEmpty(list.get(i).cityName) ? "#" : list.get(i).cityName));
                contactList.add(list.get(i));
                lastContact = list.get(i);
            } else {
                // Null-safe comparison, so a run of contacts with a null city shares a single
                // heading.
                if (lastContact.cityName == null ? list.get(i).cityName == null : lastContact.cityName.equals(list.get(i).cityName)) {
                    contactList.add(list.get(i));
                } else {
                    contactList.add(new ContactModel(true, StringUtil.isEmpty(list.get(i).cityName) ? "#" : list.get(i).cityName));
                    contactList.add(list.get(i));
                }
                lastContact = list.get(i);
            }
        }

        // A new Adapter is set on every load rather than notifying the old one.
        itemAdapter = new Adapter();
        lvContacts.setAdapter(itemAdapter);

        // The empty view is decided by the row count; any non-empty list has at least one title
        // and one contact.
        if (contactList.size() > 0) {
            contacts_empty_view.hide();
        } else {
            contacts_empty_view.setProperty("暂无数据", null);
            contacts_empty_view.show(null, null);
        }
    }

    /**
     * Counter of requests started. Each reply compares its own number against it to find out
     * whether it is still the newest.
     */
    private int loadSeq;

    protected void loadData() {

        // Example: typing "1" then "12" starts requests 1 and 2. If request 1 answers last, seq 1
        // != loadSeq 2 and the reply is ignored.
        final int seq = ++loadSeq;
        ContactManager.getInstance().getFriendList(1, phone, "", type, "-create_time", new Action2<String, List<ContactModel>>() {
            @Override
            public void run(String err, List<ContactModel> list) {
                // The waiting indicator is hidden before the staleness check, so any reply hides
                // it, even a stale one.
                hideWaiting();
                // Only the newest request may update the list.
                if (seq != loadSeq) {
                    return;
                }
                if (err == null) {
                    initAdapterView(list);
                } else {
                    // On error the empty view is shown but the previous adapter is left in place.
                    contacts_empty_view.setProperty("暂无数据", null);
                    contacts_empty_view.show(null, null);
                }
            }
        });

    }

    @Override
    @OnClick({R.id.view_mask, R.id.btn_add_client})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_client: {
                // Opens the add screen with the current type and closes the panel.
                SytActivityManager.startNew(AddContactActivity.class, "type", type);
                hide();
            }
            break;
            case R.id.view_mask: {
                hide();
            }
            break;
        }
    }

    public void show() {
        // Only a hidden panel is shown, so each opening reloads the data once and plays the slide
        // and fade animations.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            loadData();

            AnimUtil.showByDirection(viewItemsContainer, 2, null);
            AnimUtil.showByAlpha(viewMask, null);
        }
    }

    public void hide() {
        // GONE is set only when the mask fade finishes. Until then the panel is still VISIBLE, so
        // show does nothing and another hide call restarts the animations.
        if (getVisibility() != GONE) {
            AnimUtil.hideByDirection(viewItemsContainer, 2, null);
            AnimUtil.hideByAlpha(viewMask, new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        }
    }

    /**
     * Binds contactList rows to two recycled view kinds: ContactTitleItemView for headings and
     * ContactItemView for contacts.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contactList.size();
        }

        @Override
        public Object getItem(int i) {
            return contactList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a title row and type 1 a contact row, matching getViewTypeCount of 2 so
            // ListView only recycles views of the same kind.
            return contactList.get(position).isTitle ? 0 : 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (getItemViewType(position) == 0) {
                if (view == null) {
                    // Row views are built with the application context, not the panel's context.
                    ContactTitleItemView v = new ContactTitleItemView(BaseApplication.getApp(), null);
                    v.setBottomLineVisibility(true);
                    view = v;
                }

                ((ContactTitleItemView) view).setData(contactList.get(position), position);
            } else {
                if (view == null) {
                    // The row view receives the type current when it is created. A recycled row
                    // keeps that value and only gets new data through setData.
                    ContactItemView v = new ContactItemView(BaseApplication.getApp(), null, type);
                    v.setBottomLineVisibility(true);
                    v.setListener(new GpMiscListViewItem.GpMiscListViewItemListener<ContactModel>() {
                        @Override
                        public void onClick(ContactModel data) {
                            // listener is read when the click happens, so a listener set later
                            // still receives clicks on rows that already exist.
                            if (listener != null) {
                                listener.onChanged(data);
                            }
                        }

                        @Override
                        public void onLongClick(ContactModel data) {

                        }

                        @Override
                        public void onCmd(int cmd, ContactModel data, int index) {

                        }

                        @Override
                        public boolean canTouch(GpMiscListViewItem item) {
                            return true;
                        }
                    });
                    view = v;
                }

                ((ContactItemView) view).setData(contactList.get(position), position);
            }
            return view;
        }
    }
}
