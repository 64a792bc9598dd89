/*
 * Shows membership price options as MemberMoneyItemView rows and marks one row as selected by its
 * position. The two setDate overloads replace either the list or the selected index, and each one
 * redraws the list.
 */
package com.renrimex.sytplus.module.setting.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.setting.model.MemberMoneyModel;
import com.renrimex.sytplus.module.setting.view.MemberMoneyItemView;

import java.util.ArrayList;
import java.util.List;

public class MemberMoneyAdapter extends BaseAdapter {

    List<MemberMoneyModel> memberMoneyModel = new ArrayList<>();

    /**
     * Index of the selected row, starting at the first row; a value outside the list selects no
     * row.
     */
    int posit=0;

    /**
     * The list is stored by reference, not copied, and must not be null, because getCount calls
     * size on it.
     */
    public void setDate(List<MemberMoneyModel> memberMoneyModel){
        this.memberMoneyModel = memberMoneyModel;
        notifyDataSetChanged();
    }
    public void setDate(int posit){
        this.posit=posit;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return memberMoneyModel.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused through a cast, which holds because this adapter creates only
        // one view type.
        MemberMoneyItemView view=(MemberMoneyItemView)convertView;
        if(view==null){
            view=new MemberMoneyItemView(BaseApplication.getApp(),null);
        }
        boolean selected=false;
        // Only the row whose position equals posit is drawn as selected, and every other row gets
        // false.
        if (posit == position){
            view.setData(memberMoneyModel.get(position),true);
        }else {
            view.setData(memberMoneyModel.get(position),selected);
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return memberMoneyModel.get(position);
    }
}
