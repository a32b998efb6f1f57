/*
 * Shows purchasable Goods as text labels and marks the ones that are selected. setGoods swaps the
 * list and redraws. getView reuses the row's ViewHolder and styles the label according to
 * Goods.getSelect(). A selected label is styled through StyleUtil.setTextStyle. An unselected
 * label gets a light grey background tint and a dark text colour from resources. Clicks are not
 * handled here.
 */
package com.tellerel.sdk2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellerel.sdk2.beans.Goods;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.StyleUtil;

import java.util.ArrayList;

public class PayMoneyAdapter extends BaseAdapter {

    /**
     * Held by reference and null until setGoods runs; getCount then reports zero rows.
     */
    public ArrayList<Goods> goods;
    public Context context;
    public LayoutInflater inflater;

    public PayMoneyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return this.goods.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_paymoney"), null, false);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(CPResourceUtil.getId("tvPayMoney"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Goods good = this.goods.get(position);
        holder.label.setText(good.getName());
        // The selection flag is read from each Goods item on every bind.
        if (good.getSelect()) {
            StyleUtil.setTextStyle(holder.label);
        } else {
            // The unselected branch sets both the tint and the text colour explicitly, so a
            // recycled label that was last styled as selected is restored.
            holder.label.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(CPResourceUtil.getColorId("kyzh_f5f5f5"))));
            holder.label.setTextColor(context.getColor(CPResourceUtil.getColorId("kyzh_font_33")));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView label;
    }
}
