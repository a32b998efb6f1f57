/*
 * Shows Nav entries as settings rows. Each row has a title, an icon, and either a text value or a
 * switch, and the adapter routes both taps and switch changes. Types "13" and "14" show a switch
 * bound to a stored preference read and written through SPUtils. Every other type shows its
 * content text with a grey right arrow. A tap on the row sends type "999" to NavUtils.navH5Utils,
 * posts a newly built Nav carrying inputText for types "11" and "12", and posts any other entry as
 * JSON on the EventBus. inputText is read only when the tap happens.
 */
package com.tellerel.sdk2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.NavUtils;
import com.tellerel.sdk2.utils.SPUtils;
import com.tellerel.sdk2.utils.ViewUtils;
import com.tellerel.sdk2.utils.dialog.QuickDialog;
import com.tellerel.sdk2.utils.eventbus.EventBus;

import java.util.ArrayList;

public class BallType4Adapter extends BaseAdapter {

    public ArrayList<Nav> navs;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Read at tap time by rows of type "11" and "12", so the latest value passed to setInputText
     * is the one sent. It is null until that method is called.
     */
    public String inputText;

    public BallType4Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds or clears the right-hand compound drawable of the text view. The arrow is loaded from
     * resources on each call and tinted light grey. Clearing passes null for all four sides, which
     * also removes any left, top or bottom drawable.
     */
    public void updateArrow(Boolean visible, TextView tv) {
        if (visible) {
            Drawable right = context.getResources().getDrawable(CPResourceUtil.getDrawableId("kyzh_ic_right"));
            right.setTint(Color.parseColor("#cccccc"));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setInputText(String input) {
        this.inputText = input;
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
        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_ball_type4"), null, false);
            holder = new ViewHolder();
            holder.titleText = convertView.findViewById(CPResourceUtil.getId("tvTitle"));
            holder.icon = convertView.findViewById(CPResourceUtil.getId("icon"));
            holder.switchView = convertView.findViewById(CPResourceUtil.getId("sw"));
            holder.contentText = convertView.findViewById(CPResourceUtil.getId("tvEdit"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Nav nav = navs.get(position);
        holder.titleText.setText(nav.getName());
        holder.contentText.setText(nav.getContent());
        ImageUtils.loadImage(nav.getIcon(), holder.icon);

        // The row's old listener is removed before setChecked below and this one is attached
        // after it, so binding a recycled row neither writes a setting nor shows the hint.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Type "13" switches the floating-ball display on or off. Turning it off shows a
                // dialog saying that shaking the device opens the floating ball, with a single OK
                // button that only dismisses the dialog.
                if (TextUtils.equals("13", nav.getType())) {
                    SPUtils.setFloatShow(isChecked);
                    if (!isChecked) {
                        new QuickDialog.Builder().setContent("摇一摇即可打开悬浮球").setRightText("确定").setSureListener(new QuickDialog.buttonClick() {
                            @Override
                            public void click(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build(context).show();
                    }
                } else if (TextUtils.equals("14", nav.getType())) {
                    // Type "14" stores the auto-login preference. Switch changes on any other type
                    // write nothing.
                    SPUtils.setSPAutoLogin(isChecked);
                }
            }
        };
        holder.switchView.setOnCheckedChangeListener(null);
        // Both views get their visibility set in every branch because a recycled row may have
        // shown another type. Other types leave the switch's checked state alone, but the switch
        // is hidden there.
        if (TextUtils.equals("13", nav.getType())) {
            holder.switchView.setChecked(SPUtils.getFloatShow());
            ViewUtils.setVisibility(false, holder.contentText);
            ViewUtils.setVisibility(true, holder.switchView);

        } else if (TextUtils.equals("14", nav.getType())) {
            holder.switchView.setChecked(SPUtils.getSPAutoLogin());
            ViewUtils.setVisibility(false, holder.contentText);
            ViewUtils.setVisibility(true, holder.switchView);
        } else {
            ViewUtils.setVisibility(true, holder.contentText);
            ViewUtils.setVisibility(false, holder.switchView);

        }
        holder.switchView.setOnCheckedChangeListener(listener);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener is replaced on every bind so that a recycled row reads the
                // type of the Nav now at this position.
                if (TextUtils.equals(nav.getType(), "999")) {
                    NavUtils.navH5Utils((Activity) context, nav);
                } else if (TextUtils.equals(nav.getType(), "11") || TextUtils.equals(nav.getType(), "12")) {
                    // Types "11" and "12" post a new Nav built from the label "手机号/密码" (phone
                    // number/password), the same type, the current inputText as content and back
                    // set to true. The list item itself is left unchanged.
                    Nav n = new Nav.NavBuilder("手机号/密码", nav.getType()).setContent(inputText).setBack(true).build();
                    EventBus.getInstance().post(new Gson().toJson(n));
                } else {
                    // Any other type, including "13" and "14" rows tapped outside the switch, is
                    // marked back and posted as its Gson JSON.
                    nav.setBack(true);
                    EventBus.getInstance().post(new Gson().toJson(nav));
                }
            }
        });
        // The arrow is shown exactly when the content text is visible, that is, for every type
        // except "13" and "14".
        boolean canShowArrow = !TextUtils.equals("13", nav.getType()) && !TextUtils.equals("14", nav.getType());
        updateArrow(canShowArrow, holder.contentText);
        return convertView;
    }

    public class ViewHolder {
        public TextView titleText;
        public ImageView icon;
        public Switch switchView;
        public TextView contentText;
    }
}
