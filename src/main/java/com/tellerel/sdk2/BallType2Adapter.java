/*
 * Shows a list of Nav entries as rows with a title and an icon, and turns a tap on a row into
 * navigation. setNavs swaps the list and redraws. getView inflates or reuses a row through its
 * ViewHolder tag, sets the title, attaches a click listener for the current entry and then loads
 * the icon. A tap on a type "999" entry goes to NavUtils.navH5Utils. Any other entry either opens
 * KyzhWealActivity or is posted on the EventBus as Gson JSON, chosen by the mode given to the
 * constructor.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.pager.weal.KyzhWealActivity;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.NavUtils;
import com.tellerel.sdk2.utils.eventbus.EventBus;

import java.util.ArrayList;

public class BallType2Adapter extends BaseAdapter {

    /**
     * Held by reference and null until setNavs runs; getCount then returns zero.
     */
    public ArrayList<Nav> navs;
    public Context context;
    public int mode;
    public LayoutInflater inflater;

    /**
     * @param mode    0 打开福利页，其他值通过 EventBus 回传
     */
    public BallType2Adapter(Context context, int mode) {
        this.mode = mode;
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
        // A row is inflated only when no view is offered for recycling. Otherwise the cached
        // ViewHolder from its tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_ball_type2"), null, false);
            holder = new ViewHolder();
            holder.titleText = convertView.findViewById(CPResourceUtil.getId("tvTitle"));
            holder.icon = convertView.findViewById(CPResourceUtil.getId("ivIcon"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Nav nav = navs.get(position);

        holder.titleText.setText(nav.getName());
        // A listener is set on each bind so that a recycled row acts on this position's Nav and
        // not on the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(nav.getType(), "999")) {
                    // This route applies in every mode. It needs the context to be an Activity, or
                    // the cast throws.
                    NavUtils.navH5Utils((Activity) context, nav);
                } else {
                    if (mode == 0) {
                        // The back flag is false when the activity is opened here, and true when
                        // the Nav is posted, where it is serialized with the rest of the entry.
                        nav.setBack(false);
                        KyzhWealActivity.start(context, nav);
                    } else {
                        nav.setBack(true);
                        EventBus.getInstance().post(new Gson().toJson(nav));
                    }
                }
            }
        });

        ImageUtils.loadImage(nav.getIcon(), holder.icon);
        return convertView;
    }

    public class ViewHolder {
        public TextView titleText;
        public ImageView icon;
    }
}
