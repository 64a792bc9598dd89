/*
 * Lets the user pick a city and returns its name and code to the calling screen. The city list is
 * fetched from SettingManage. Each city gets a first-letter key from the pinyin of its first
 * character, and the list is sorted by that key. modelList keeps every city, while filterList
 * holds what the search box currently matches. The adapter reads filterList directly, so the
 * search callback edits it in place and then notifies. alphaIndexer, rebuilt by the adapter, maps
 * each key to its first row so the letter bar can jump there.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.module.setting.model.CityModel;
import com.renrimex.sytplus.module.setting.view.LetterListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class CitySelectorActivity extends BaseActivity {
    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.lv_city)
    ListView totalCityLv;
    @BindView(R.id.total_city_lv)
    LetterListView lettersLv;
    /**
     * Maps each key to the first row holding it in the adapter's list, e.g. keys A, A, B give {A:
     * 0, B: 2}. It is null until the adapter is created, which the letter-bar listener checks for.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Every fetched city in sorted order; each search filters from this list.
     */
    private List<CityModel> modelList = new ArrayList<>();
    /**
     * The list the adapter displays and that item clicks index into, so row positions and this
     * list's indexes agree.
     */
    private List<CityModel> filterList = new ArrayList<>();
    private CityListAdapter cityListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_city_selector;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择城市");
        searchTextView.setHint("搜索");
        searchTextView.setHintColor(R.color.c2);
        searchTextView.setBackgroundEdtSearchColor(R.drawable.edit_text_client_bg);
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String s) {
                // The adapter holds this same list object, so clearing and refilling it here
                // changes what is shown once notified. The adapter is null until the city data has
                // arrived, hence the null checks.
                filterList.clear();
                if (TextUtils.isEmpty(s)) {
                    filterList.addAll(modelList);
                    if (cityListAdapter != null) {
                        cityListAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (CityModel cityModel : modelList) {
                        // Plain substring match on the name, e.g. typing 州 keeps every city whose
                        // name contains it; no pinyin matching is done.
                        if (cityModel.name.contains(s)) {
                            filterList.add(cityModel);
                        }
                    }
                    if (cityListAdapter != null) {
                        cityListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        totalCityLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        totalCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position comes from the adapter over filterList, so the city picked is the one
                // shown even while a search is active.
                intent.putExtra("cityName", filterList.get(position).name);
                intent.putExtra("cityCode", filterList.get(position).id);
                // The caller receives the chosen city through the cityName and cityCode extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        lettersLv.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no city in the current list have no index entry, so touching them
                // does nothing.
                if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                    int position = alphaIndexer.get(s);
                    totalCityLv.setSelection(position);
                }

            }
        });

        // Runs after the listeners are set; until its callback fills the lists, they stay empty
        // and no adapter exists.
        initData();
    }

    private void initData() {
        SettingManage.getInstance().getcity(new Action2<String, List<CityModel>>() {
            @Override
            public void run(String s, List<CityModel> cityModels) {
                // A null first argument is treated as success; otherwise nothing is loaded and the
                // list stays empty.
                if (s == null) {
                    for (CityModel cityModel : cityModels) {
                        if (!TextUtils.isEmpty(cityModel.name)) {
                            // The 其他 entry is given # as its key instead of a pinyin letter, so it
                            // forms its own group.
                            if (cityModel.name.equals("其他")) {
                                cityModel.key = "#";
                            } else {
                                // The name is non-empty here, so element 0 exists; e.g. 北京 takes
                                // 北, whose pinyin BEI yields B.
                                String firstLetter = getFirstLetter(cityModel.name.toCharArray()[0]);
                                cityModel.key = firstLetter;
                            }
                        }
                    }
                    // Ordering only by key puts each letter's cities in one contiguous run, which
                    // the adapter's index and headings rely on. Collections.sort is stable, so
                    // cities within a run keep the order they were fetched in.
                    Collections.sort(cityModels, new Comparator<CityModel>() {
                        @Override
                        public int compare(CityModel o1, CityModel o2) {
                            Collator collator = Collator.getInstance(Locale.CHINA);
                            return collator.getCollationKey(o1.getKey()).compareTo(collator.getCollationKey(o2.getKey()));
                        }
                    });

                    modelList.addAll(cityModels);
                    filterList.addAll(cityModels);
                    // The adapter is given filterList itself rather than a copy, and its
                    // constructor builds alphaIndexer from it.
                    cityListAdapter = new CityListAdapter(CitySelectorActivity.this, filterList);
                    totalCityLv.setAdapter(cityListAdapter);
                }
            }
        });
    }

    /**
     * Returns the uppercase first letter of the toneless pinyin of c. It returns # when c is
     * outside the CJK range U+4E00 to U+9FA5, when it has no pinyin, or when the conversion
     * throws. For a character with several readings, only the first listed reading is used.
     */
    private String getFirstLetter(char c) {
        String pingyin = "#";

        try {
            //设置输出格式
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            //设置大小写
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            //不加声调
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            //只转换汉字字符
            String regex = "[\\u4E00-\\u9FA5]+";

            if (Character.toString(c).matches(regex)) {
                String[] pinyin_array = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyin_array != null) {
                    pingyin = String.valueOf(pinyin_array[0].charAt(0));
                }
            }

        } catch (Exception e1) {

        }

        return pingyin;
    }

    /**
     * Shows each city with a letter heading above the first city of each key run, and keeps
     * alphaIndexer in step with the list it displays.
     */
    private class CityListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<CityModel> totalCityList;
        /**
         * Must exceed the largest value getItemViewType returns, which is 2.
         */
        final int VIEW_TYPE = 3;

        CityListAdapter(Context context, List<CityModel> totalCityList) {
            this.context = context;
            this.totalCityList = totalCityList;
            this.inflater = LayoutInflater.from(context);
            alphaIndexer = new HashMap<String, Integer>();
            // The sentinel " " used for row 0 differs from any letter key, so the first row always
            // opens a group.
            for (int i = 0; i < totalCityList.size(); i++) {
                //得到字母表中该item放在第几个
                String key = totalCityList.get(i).getKey();
                String before;
                if (i - 1 >= 0) {
                    before = totalCityList.get(i - 1).getKey();
                } else {
                    before = " ";
                }
                if (!before.equals(key)) {
                    alphaIndexer.put(key, i);
                }
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // The backing list may now hold a filtered subset, so the letter index is rebuilt
            // from it in the same way as in the constructor.
            alphaIndexer = new HashMap<String, Integer>();
            for (int i = 0; i < totalCityList.size(); i++) {
                String key = totalCityList.get(i).getKey();
                if (i == 0 || !totalCityList.get(i - 1).getKey().equals(key)) {
                    alphaIndexer.put(key, i);
                }
            }
            // The index is rebuilt before the list is told to redraw, so a letter tap right after
            // a search already uses the new positions.
            super.notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Rows 0 and 1 each get their own type, and every later row shares type 2. The list
            // view only hands back a recycled view of the same type, so the first two rows keep
            // separate recycled views.
            if (position >= 2) {
                return 2;
            } else {
                return position;
            }
        }

        @Override
        public int getCount() {
            return totalCityList == null ? 0 : totalCityList.size();
        }

        @Override
        public Object getItem(int position) {
            return totalCityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_list_city, null);
                holder.cityNameTv = (TextView) convertView.findViewById(R.id.city_name_tv);
                holder.cityKeyTv = (TextView) convertView.findViewById(R.id.city_key_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CityModel item = totalCityList.get(position);

            // Reset to visible first, because a recycled row may still have its heading hidden
            // from the row it showed before; row 0 always keeps its heading.
            holder.cityKeyTv.setVisibility(View.VISIBLE);
            holder.cityKeyTv.setText(item.getKey());
            holder.cityNameTv.setText(item.getName());

            if (position >= 1) {
                CityModel previous = totalCityList.get(position - 1);
                //若此item与前一个item首字母相同则不显示，否则显示
                String preKey = previous.getKey();
                String itemKey = item.getKey();
                if (preKey.equals(itemKey)) {
                    holder.cityKeyTv.setVisibility(View.GONE);
                } else {
                    holder.cityKeyTv.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        private class ViewHolder {

            TextView cityKeyTv;
            TextView cityNameTv;
        }
    }
}
