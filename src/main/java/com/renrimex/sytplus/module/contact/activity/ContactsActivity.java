/*
 * Shows a searchable contact list whose kind comes from the "type" intent extra, grouped into runs
 * under city title rows. Search text, the price-type filter, a deletion and a ContactManager event
 * all reload through loadData, which passes the current phone, priceTypeId and type to
 * getFriendList. initAdapterView then flattens the result into cantactList, which the inner
 * Adapter draws with two view types. The activity subscribes to ContactManager's event bus in
 * initViews and unsubscribes in onDestroy; between the two, contact item commands go through a
 * permission check before deleteFriend.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.event.ContactEvent;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.contact.view.ContactItemView;
import com.renrimex.sytplus.module.contact.view.ContactTitleItemView;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.service.entity.user.Token;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.tv_contact_type)
    TextView tvContactType;
    @BindView(R.id.lv_contacts)
    ListView lvContacts;
    @BindView(R.id.contacts_empty_view)
    EmptyView contacts_empty_view;

    /**
     * Replaced with a new Adapter on each successful load, so the ListView always reads the
     * current cantactList.
     */
    private Adapter itemAdapter;
    /**
     * Contact most recently added by initAdapterView; compared with the next contact to decide
     * whether a new city title row is needed.
     */
    private ContactModel lastContact;
    /**
     * Trimmed search text, kept so that later reloads after a filter change, a deletion or an
     * event reuse the same query; null until the first keystroke.
     */
    private String phone;
    private int type = 0;
    /**
     * Index-aligned with list: the selector returns an index into list, and the same index reads
     * the id and name from here.
     */
    private List<PriceTypeModel> priceTypeModels = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    /**
     * Null until a price type is picked; picking the first entry, whose id is null, returns it to
     * this value.
     */
    private String priceTypeId = null;
    /**
     * Holds every contact row view the adapter has created, so hasEditing and cancelEditing can
     * reach rows that are not currently visible.
     */
    private List<ContactItemView> itemViews = new ArrayList<>();
    /**
     * Flattened rows: title models with isTitle set, each followed by the contacts of that city
     * run.
     */
    private List<ContactModel> cantactList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRightBtn(R.mipmap.icon_addto);
        // Defaults to 0 when the extra is missing; 0 gives the customer title and is the only
        // value that shows the price-type filter, 1 gives the supplier title, 2 the
        // showroom-customer title, and other values keep the default title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitle("客户管理");
            tvContactType.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            setTitle("供应商管理");
        } else if (type == 2) {
            setTitle("展厅客户");
        }
        searchTextView.setHint("搜索");
        searchTextView.setHintColor(R.color.c2);
        searchTextView.setBackgroundEdtSearchColor(R.drawable.edit_text_client_bg);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                // Every text change sends a new request straight away, with the trimmed text
                // stored first so that loadData and later reloads see the same value.
                phone = text.trim();
                loadData(phone, type);
            }
        });

        // Pairs with removeSubscriber in onDestroy; without that call the bus would keep calling
        // onEvent on a destroyed activity.
        ContactManager.getInstance().getEventBus().addSubscriber(this);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Loads the list for every type, but only type 0 fetches price types, since only that type
        // shows the filter.
        loadData(phone, type);
        if (type == 0) {
            getPriceTypeList();
        }
    }

    private void getPriceTypeList() {
        showWaiting("");
        ContactManager.getInstance().getPriceTypeList(new Action2<String, List<PriceTypeModel>>() {
            @Override
            public void run(String e, List<PriceTypeModel> models) {
                hideWaiting();
                if (e == null) {
                    // Both inserts go to index 0, so the final order is the "all" entry with a
                    // null id, then the wholesale entry with id "0", then the fetched types; on
                    // error the lists keep their previous contents.
                    models.add(0, new PriceTypeModel("批发价", "0"));
                    models.add(0, new PriceTypeModel("全部", null));
                    priceTypeModels = models;
                    list.clear();
                    for (PriceTypeModel m : models) {
                        list.add(m.name);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds cantactList from scratch and clears itemViews, so a reload never appends to the
     * previous rows.
     */
    private void initAdapterView(List<ContactModel> contactModels) {
        this.lastContact = null;
        this.itemViews.clear();
        cantactList.clear();
        // A title row is inserted before each run of contacts from the same city
        for (int i = 0; i < contactModels.size(); i++) {
            // lastContact is null only for the first contact, because it was reset above and is
            // set after every contact; that contact always gets a title row, and an empty city
            // shows as "#".
            if (this.lastContact == null) {
                cantactList.add(new ContactModel(true, StringUtil.isEmpty(contactModels.get(i).cityName) ? "#" : contactModels.get(i).cityName));
                cantactList.add(contactModels.get(i));
                this.lastContact = contactModels.get(i);
            } else {
                // Only adjacent contacts are grouped: cities A, A, B, A give title A, two
                // contacts, title B, one contact, title A again, one contact. TextUtils.equals
                // treats two null cities as equal, so consecutive null cities share one "#" title.
                if (TextUtils.equals(this.lastContact.cityName, contactModels.get(i).cityName)) {
                    cantactList.add(contactModels.get(i));
                } else {
                    cantactList.add(new ContactModel(true, StringUtil.isEmpty(contactModels.get(i).cityName) ? "#" : contactModels.get(i).cityName));
                    cantactList.add(contactModels.get(i));
                }
                this.lastContact = contactModels.get(i);
            }
        }
        itemAdapter = new Adapter();
        lvContacts.setAdapter(itemAdapter);
        // The empty view is shown only when no rows were built, including when the server returned
        // an empty list.
        if (cantactList.size() > 0) {
            contacts_empty_view.hide();
        } else {
            contacts_empty_view.setProperty("暂无数据", null);
            contacts_empty_view.show(null, null);
        }
    }

    @OnClick({R.id.tv_contact_type})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_contact_type:
                shippingStatus();
                break;
        }
    }

    private void shippingStatus() {
        ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView selector, Integer index, String text) {
                // A negative index means nothing was chosen, so the filter and the list are left
                // unchanged.
                if (index >= 0) {
                    priceTypeId = priceTypeModels.get(index).price_type_id;
                    tvContactType.setText(priceTypeModels.get(index).name);
                    loadData(phone, type);
                }
            }
        });
    }

    protected void loadData(String phone, int type) {
        showWaiting(null);
        // Always asks for page 1, ordered by "-create_time", with the filter values read from the
        // fields when the request is made.
        ContactManager.getInstance().getFriendList(1, phone, priceTypeId, type, "-create_time", new Action2<String,
                List<ContactModel>>() {

            @Override
            public void run(String e, List<ContactModel> friendList) {
                hideWaiting();
                if (e == null) {
                    initAdapterView(friendList);
                } else {
                    contacts_empty_view.setProperty("暂无数据", null);
                    contacts_empty_view.show(null, null);
                }
            }
        });
    }

    private void deleteFriend(ContactModel contact) {
        showWaiting("");
        ContactManager.getInstance().setDeleteFriend(contact.id, new Action2<String, Token>() {

            @Override
            public void run(String e, Token token) {
                hideWaiting();
                // On success the list is reloaded so the deleted contact disappears; on failure
                // the waiting dialog is simply hidden.
                if (e == null) {
                    ToastUtil.show("删除成功");
                    loadData(phone, type);
                }
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Type 2 opens its own add screen with no extras; every other type opens
        // AddContactActivity and passes the type on.
        if (type == 2) {
            SytActivityManager.startNew(AddExhibitionActivity.class);
        } else {
            SytActivityManager.startNew(AddContactActivity.class, "type", type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContactManager.getInstance().getEventBus().removeSubscriber(this);
    }

    @EventBus.Event
    private void onEvent(ContactEvent contactEvent) {
        // Only event type 1001 reloads; onLoad also fetches price types again when type is 0.
        if (contactEvent.getEventArg().eventType == 1001) {
            onLoad();
        }
    }

    /**
     * Draws cantactList as two row kinds: type 0 for city titles and type 1 for contacts.
     */
    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cantactList.size();
        }

        @Override
        public Object getItem(int position) {
            return cantactList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Declaring two view types makes the ListView hand getView only a convertView of the
            // same type, so the casts below cannot get the wrong class.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return cantactList.get(position).isTitle ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    ContactTitleItemView item = new ContactTitleItemView(BaseApplication.getApp(), null);
                    item.setBottomLineVisibility(true);
                    view = item;
                }

                ContactTitleItemView item = (ContactTitleItemView) view;
                item.setData(cantactList.get(position), position);
            } else {
                if (convertView == null) {
                    // The listener is attached only when a row is first created and reads the
                    // model it is given, so a recycled row acts on whatever contact it currently
                    // shows.
                    ContactItemView item = new ContactItemView(BaseApplication.getApp(), null, type);
                    item.setBottomLineVisibility(true);
                    item.setEditButtons(new String[]{"删除"}, position);
                    item.setEditable(true);
                    item.setListener(new GpMiscListViewItem.GpMiscListViewItemListener<ContactModel>() {

                        @Override
                        public void onClick(ContactModel model) {
                            // Showroom contacts open ExhibitionCustomersActivity with friendUserId
                            // as a string; every other type opens the detail screen with the whole
                            // model and the type.
                            if (type == 2) {
                                SytActivityManager.startNew(ExhibitionCustomersActivity.class, "friendUserId", model
                                        .friendUserId + "");
                            } else {
                                SytActivityManager.startNew(ContactDetailActivity.class, "contact", model, "type",
                                        type);
                            }
                        }

                        @Override
                        public void onCmd(int cmd, ContactModel model, int position) {
                            // Deletion needs an account type of 0; other accounts get a toast, and
                            // a contact with userId -999 is refused with a toast instead of
                            // deleted.
                            if (LoginManager.getInstance().getAccount().type != 0) {
                                ToastUtil.show("无删除权限");
                            } else {
                                if (model.userId == -999) {
                                    ToastUtil.show("散客不能删除");
                                } else {
                                    deleteFriend(model);
                                }
                            }
                        }

                        @Override
                        public void onLongClick(ContactModel item) {

                        }

                        @Override
                        public boolean canTouch(GpMiscListViewItem item) {
                            // While any row is in edit state, the first touch only closes it and
                            // is refused, so a touch cannot open a contact or start another edit.
                            if (hasEditing()) {
                                cancelEditing();
                                return false;
                            }
                            return true;
                        }
                    });
                    view = item;
                    // Added only for newly created rows; a recycled row is already in the list, so
                    // each view object appears once.
                    itemViews.add(item);
                }

                ContactItemView item = (ContactItemView) view;
                item.setData(cantactList.get(position), position);
            }

            return view;
        }

        /**
         * Scans all created rows, not just visible ones, so an open row that has scrolled off
         * screen still counts.
         */
        boolean hasEditing() {
            for (ContactItemView view : itemViews) {
                if (view.isEditing()) {
                    return true;
                }
            }

            return false;
        }

        void cancelEditing() {
            for (ContactItemView view : itemViews) {
                if (view.isEditing()) {
                    view.cancelEditing();
                }
            }
        }
    }
}
