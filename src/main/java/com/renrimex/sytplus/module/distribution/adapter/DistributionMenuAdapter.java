/*
 * Shows menu entries, each an image resource and a name from DistributionMenuModel, in a
 * RecyclerView. Rows are inflated from item_recycler, and their child views are looked up once in
 * onCreateViewHolder. onBindViewHolder fills those views and wires taps to the OnItemClickLitener.
 * setData and isEdit both rebind every row through notifyDataSetChanged.
 */
package com.renrimex.sytplus.module.distribution.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.distribution.model.DistributionMenuModel;

import java.util.List;

public class DistributionMenuAdapter extends RecyclerView.Adapter<DistributionMenuAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null; the
     * constructor's list is held by reference, not copied, and setData may clear it.
     */
    private List<DistributionMenuModel> list;
    /**
     * 是否为参数
     */
    private boolean isParams;
    /**
     * Both flags start false and change only through isEdit.
     */
    private boolean isEdit = false;
    private boolean isAdd = false;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The fields are filled in onCreateViewHolder after construction, so the constructor leaves
     * them null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, imgEdit;
        TextView mTxt;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public DistributionMenuAdapter(Context context, List<DistributionMenuModel> list, boolean isParams) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.isParams = isParams;
    }

    /**
     * Empties the previous list object, unless it is the new one, before swapping in the new one, so
     * anyone else holding that list sees it cleared.
     */
    public void setData(List<DistributionMenuModel> list) {
        if (this.list != list) this.list.clear();
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Stores both flags and calls notifyDataSetChanged so that every visible row is bound again.
     */
    public void isEdit(boolean isEdit, boolean isAdd) {
        this.isEdit = isEdit;
        this.isAdd = isAdd;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_recycler, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mImg = view.findViewById(R.id.item_image);
        holder.mTxt = view.findViewById(R.id.item_text);
        holder.imgEdit = view.findViewById(R.id.img_edit);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.mImg.setImageResource(list.get(i).getPicRes());
        viewHolder.mTxt.setText(list.get(i).getName());
        // The edit icon is hidden on every bind, whatever isEdit and isAdd hold.
        viewHolder.imgEdit.setVisibility(View.GONE);
        // The listener is read at bind time, so rows bound before setOnItemClickLitener get no
        // click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index this row was bound with; for example, the third entry
                    // gives 2.
                    int pos = i;
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
