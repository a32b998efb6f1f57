/*
 * Binds a list of Nav entries to rows that show a name, a tip line and a background image, and
 * turns a tap on a row into navigation. setNavs replaces the list and triggers a redraw. getView
 * inflates or reuses a row, fills it from the Nav at that position and attaches a new click
 * listener. A tap on a type "999" entry goes to NavUtils.navH5Utils. Any other entry either opens
 * KyzhWealActivity or is turned into JSON with Gson and posted on the EventBus, depending on the
 * mode set at construction.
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

public class BallType1Adapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied. It is null until setNavs is called, and getCount
     * reports zero rows while it is null.
     */
    public ArrayList<Nav> navs;
    public Context context;
    public int mode;
    public LayoutInflater inflater;

    /**
     * @param mode    0 打开福利页，其他值通过 EventBus 回传
     */
    public BallType1Adapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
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
        // The row is inflated only once. Its child views are cached in a ViewHolder stored as the
        // view's tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_ball_type1"), null, false);
            holder = new ViewHolder();
            holder.tipsText = convertView.findViewById(CPResourceUtil.getId("tvTips"));
            holder.nameText = convertView.findViewById(CPResourceUtil.getId("tvName"));
            holder.background = convertView.findViewById(CPResourceUtil.getId("ivBG"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Nav nav = navs.get(position);
        holder.nameText.setText(nav.getName());
        holder.tipsText.setText(nav.getContent());
        ImageUtils.loadImage(nav.getIcon(), holder.background);

        // The listener is replaced on every bind because the row may be recycled. It captures this
        // position's Nav, so a tap acts on the entry the row currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type "3" entries, O is set to "1" on the list item itself before dispatch.
                // The change travels with the Nav into whichever branch follows and stays on it
                // afterwards.
                if (TextUtils.equals(nav.getType(), "3")) {
                    nav.setO("1");
                }
                if (TextUtils.equals(nav.getType(), "999")) {
                    // Type "999" ignores mode. The cast requires the adapter's context to be an
                    // Activity.
                    NavUtils.navH5Utils((Activity) context, nav);
                } else {
                    if (mode == 0) {
                        // The back flag records the route taken: false when the activity is opened
                        // directly, true when the Nav is posted. In the posted case, Gson includes
                        // the flag in the JSON.
                        nav.setBack(false);
                        KyzhWealActivity.start(context, nav);
                    } else {
                        nav.setBack(true);
                        EventBus.getInstance().post(new Gson().toJson(nav));
                    }
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;
        public TextView tipsText;
        public ImageView background;
    }
}
