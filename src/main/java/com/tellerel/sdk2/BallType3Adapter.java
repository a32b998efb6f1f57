/*
 * Shows Nav entries as rows that hold only an icon. Every tap sets back to true on the entry. It
 * then either hands the entry to NavUtils.navH5Utils for type "999" or posts it on the EventBus as
 * Gson JSON. There is no mode, and this adapter never starts an activity itself. setNavs must
 * supply the list before rows are requested.
 */
package com.tellerel.sdk2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.NavUtils;
import com.tellerel.sdk2.utils.eventbus.EventBus;

import java.util.ArrayList;

public class BallType3Adapter extends BaseAdapter {

    /**
     * Held by reference; getCount treats null as an empty list.
     */
    public ArrayList<Nav> navs;
    public Context context;
    public LayoutInflater inflater;

    public BallType3Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setNavs(ArrayList<Nav> navs) {
        this.navs = navs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return navs == null ? 0 : navs.size();
    }

    @Override
    public Object getItem(int position) {
        return navs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The view is inflated once per row. Later binds take the icon view from the ViewHolder
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_ball_type3"), null, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(CPResourceUtil.getId("ivIcon"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Nav nav = navs.get(position);
        ImageUtils.loadImage(nav.getIcon(), holder.icon);
        // The listener is reattached on each bind so that a recycled row dispatches the Nav now at
        // this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back is set on the list item before either branch. It therefore reaches NavUtils
                // as well as the posted JSON, and it stays set on the entry.
                nav.setBack(true);
                if (TextUtils.equals(nav.getType(), "999")) {
                    // Needs the adapter's context to be an Activity, or the cast throws.
                    NavUtils.navH5Utils((Activity) context, nav);
                } else {
                    EventBus.getInstance().post(new Gson().toJson(nav));
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
    }
}
