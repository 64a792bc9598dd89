/*
 * Renders CityModel entries as single-line rows for an ArrayAdapter-based selector, showing each
 * city's name in the layout's built-in text1 view. A second reference to a list is kept beside the
 * adapter's own storage and can be read or replaced.
 */
package com.renrimex.sytplus.module.setting.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renrimex.sytplus.module.setting.model.CityModel;

import java.util.List;

public class CitySelectorAdapter extends ArrayAdapter<CityModel> {
    private int resId;
    private List<CityModel> dataList;
    public CitySelectorAdapter(@NonNull Context context, int resource, @NonNull List<CityModel> objects) {
        super(context, resource, objects);
        this.resId = resource;
        this.dataList = objects;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CityModel item = getItem(position);   //获取当前项的城市实例
        // A new row view is inflated on every call and convertView is never reused; the layout
        // must contain a TextView with id android.R.id.text1, or findViewById returns null and
        // setText throws.
        View view = LayoutInflater.from(getContext()).inflate(resId,parent,false); //实例化的view对象
        TextView textView = (TextView) view.findViewById(android.R.id.text1);//id指定为android内置的textView的id
        textView.setText(item.name);

        return view;
    }

    public List<CityModel> getDataList() {
        return dataList;
    }

    /**
     * getView reads rows through getItem, which ArrayAdapter serves from the list given to its
     * constructor, so swapping this reference does not change what is displayed.
     */
    public void setDataList(List<CityModel> dataList) {
        this.dataList = dataList;
    }
}
