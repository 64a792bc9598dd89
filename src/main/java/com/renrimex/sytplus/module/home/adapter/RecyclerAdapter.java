/*
 * Binds MenuIconModel entries from the caller's list to grid cells and turns taps into position
 * callbacks. isEdit switches every cell between normal mode, where a tap calls onItemClick, and
 * edit mode, where a tap on the cell or on its badge calls onEditClick. The list is read at bind
 * time, so the caller changes it and then notifies the adapter.
 */
package com.renrimex.sytplus.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.home.model.MenuIconModel;
import com.renrimex.sytplus.utils.ImageViewUtil;

import java.util.List;

/**
 * 首页功能菜单的网格适配器：每格显示图标（pic_url）和名称。
 * 编辑状态下每格右上角显示 −（首页列表）或 +（其他应用列表），点它回调 onEditClick。
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<MenuIconModel> list;
    /**
     * Both flags start false, so cells bind without a badge until isEdit is called.
     */
    private boolean isEdit = false;
    private boolean isAdd = false;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onEditClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, imgEdit;
        TextView mTxt;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public RecyclerAdapter(Context context, List<MenuIconModel> list, boolean isParams) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so later changes to it show after the next
        // notify.
        this.list = list;
    }

    /**
     * isAdd：true 为其他应用列表（显示 +），false 为首页列表（显示 −）。
     */
    public void isEdit(boolean isEdit, boolean isAdd) {
        this.isEdit = isEdit;
        this.isAdd = isAdd;
        // Rebinds every cell so the badge and its icon follow the new mode at once.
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
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        MenuIconModel model = list.get(i);
        // “更多应用”没有 pic_url，用本地图标
        if (TextUtils.isEmpty(model.pic_url)) {
            viewHolder.mImg.setImageResource(R.mipmap.icon_open_list);
        } else {
            ImageViewUtil.setScaleUrlGlide(viewHolder.mImg, model.pic_url);
        }
        viewHolder.mTxt.setText(model.name);

        if (isEdit) {
            viewHolder.imgEdit.setVisibility(View.VISIBLE);
            viewHolder.imgEdit.setImageResource(isAdd ? R.mipmap.icon_addto : R.mipmap.icon_bill_delete);
        } else {
            viewHolder.imgEdit.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bound index i, which
                // goes stale when items move without a rebind; NO_POSITION means the item was
                // removed or the layout is still pending.
                int pos = viewHolder.getAdapterPosition();
                if (mOnItemClickLitener == null || pos == RecyclerView.NO_POSITION) return;
                // 编辑状态下点整格与点角标相同
                if (isEdit) mOnItemClickLitener.onEditClick(viewHolder.itemView, pos);
                else mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
            }
        });
        viewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (mOnItemClickLitener == null || pos == RecyclerView.NO_POSITION) return;
                // The badge calls onEditClick regardless of mode, though it is only visible while
                // editing.
                mOnItemClickLitener.onEditClick(viewHolder.itemView, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return list == null ? 0 : list.size();
    }
}
