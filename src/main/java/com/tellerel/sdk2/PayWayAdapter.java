/*
 * Shows payment methods from the pay configuration as rows with a name, an icon and a selection
 * box, highlighted when the method is selected. setPayWays swaps the list and redraws. getView
 * reuses the ViewHolder, loads the icon through ImageUtils with the context cast to Activity, and
 * restyles both background shapes on every bind. Selected rows fill the box with the button colour
 * from StyleUtil, draw a 1 px border in the same colour and show a checked icon. Unselected rows
 * use resource colours and an unchecked icon. Selection is read from each PayMent and never
 * changed here.
 */
package com.tellerel.sdk2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellerel.sdk2.beans.PayConfigBean;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.StyleUtil;

import java.util.ArrayList;

public class PayWayAdapter extends BaseAdapter {

    /**
     * Held by reference and null until setPayWays runs, in which case the list shows no rows.
     */
    public ArrayList<PayConfigBean.Data.PayMent> payWays;
    public Context context;
    public LayoutInflater inflater;

    public PayWayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setPayWays(ArrayList<PayConfigBean.Data.PayMent> payWays) {
        this.payWays = payWays;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payWays == null ? 0 : payWays.size();
    }

    @Override
    public Object getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_payway"), null, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(CPResourceUtil.getId("tvPayName"));
            holder.icon = convertView.findViewById(CPResourceUtil.getId("payIcon"));
            holder.selectIcon = convertView.findViewById(CPResourceUtil.getId("ivSelect"));
            holder.selectLayout = convertView.findViewById(CPResourceUtil.getId("linSelect"));
            holder.rootLayout = convertView.findViewById(CPResourceUtil.getId("linRoot"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayConfigBean.Data.PayMent payMent = payWays.get(position);
        holder.nameText.setText(payMent.getName());
        // The adapter must be built with an Activity context, or this cast throws on the first
        // bind.
        ImageUtils.loadImage((Activity) context, payMent.getIcon(), holder.icon);
        // Both layouts' backgrounds must be GradientDrawable shapes or these casts throw. They are
        // changed in place, so mutate() gives each row its own drawable state.
        GradientDrawable root = (GradientDrawable) holder.rootLayout.getBackground().mutate();
        GradientDrawable selectBox = (GradientDrawable) holder.selectLayout.getBackground().mutate();
        // Both branches set the fill, the border and the icon, so a recycled row never keeps the
        // look of the row it showed before.
        if (payMent.getSelect()) {
            selectBox.setColor(StyleUtil.getBtnBgColor());
            root.setStroke(1, StyleUtil.getBtnBgColor());
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(CPResourceUtil.getDrawableId("kyzh_ic_agree_bg")));
        } else {
            // Unselected rows use the "kyzh_00" colour for the box fill and a 1 px "kyzh_eeeeee"
            // border around the row.
            selectBox.setColor(context.getResources().getColor(CPResourceUtil.getColorId("kyzh_00")));
            root.setStroke(1, context.getResources().getColor(CPResourceUtil.getColorId("kyzh_eeeeee")));
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(CPResourceUtil.getDrawableId("kyzh_ic_noagree")));

        }
        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;
        public ImageView icon;
        public ImageView selectIcon;
        public LinearLayout selectLayout;
        public LinearLayout rootLayout;
    }
}
