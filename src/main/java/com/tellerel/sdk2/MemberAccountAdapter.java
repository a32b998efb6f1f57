/*
 * Lists member accounts by name. Each row has an icon that, when tapped, saves that member's name
 * and password through AccountUtils and reports the result to a NoticeListener. The result is
 * judged by reading AccountUtils.getSave() again afterwards: a null or empty result counts as
 * failure, anything else as success. The listener must be set before any icon is tapped, and
 * setMembers must supply the list before rows are requested by position.
 */
package com.tellerel.sdk2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerel.sdk2.beans.MemberUserBean;
import com.tellerel.sdk2.listener.NoticeListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.account.AccountUtils;

import java.util.ArrayList;

public class MemberAccountAdapter extends BaseAdapter {

    public ArrayList<MemberUserBean> members;
    public LayoutInflater inflater;
    /**
     * Called on every icon tap without a null check, so it must be set first.
     */
    public NoticeListener noticeListener;

    public MemberAccountAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setNoticeListener(NoticeListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public void setMembers(ArrayList<MemberUserBean> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_account"), null, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(CPResourceUtil.getId("tv1"));
            holder.icon = convertView.findViewById(CPResourceUtil.getId("iv1"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberUserBean member = members.get(position);
        holder.nameText.setText(member.getName());
        // Only the icon is clickable; the rest of the row has no listener here. The listener
        // captures this position's member, so a recycled row saves the account it now shows.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.save(member.getName(), member.getPassword(), true);
                // Success is not taken from save itself. It is inferred from whether the stored
                // list is non-empty after the save.
                if (AccountUtils.getSave() == null || AccountUtils.getSave().size() == 0) {
                    noticeListener.error("");
                } else {
                    noticeListener.success();
                }
                // Redraws every row after each tap, whether the save is reported as an error or a
                // success.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;
        public ImageView icon;
    }
}
