package com.tellerel.sdk2.utils.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellerel.sdk2.beans.MemberUserBean;
import com.tellerel.sdk2.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The member accounts saved on this device, newest first, kept as Gson JSON.
 */
public class AccountUtils {

    private static final String KEY = "accounts";

    /**
     * Puts the account first, in place of a saved one of the same name; without savePassword only
     * the name is kept.
     */
    public static void save(String name, String password, boolean savePassword) {
        ArrayList<MemberUserBean> accounts = getSave();
        // Removes every entry of that name, so even a list with duplicates ends with one.
        for (Iterator<MemberUserBean> it = accounts.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().getName(), name)) {
                it.remove();
            }
        }
        // Index 0 makes it newest; an empty string, not null, stands for no password.
        accounts.add(0, new MemberUserBean(name, savePassword ? password : ""));
        SPUtils.getSP().edit().putString(KEY, new Gson().toJson(accounts)).apply();
    }

    public static ArrayList<MemberUserBean> getSave() {
        String json = SPUtils.getSP().getString(KEY, null);
        // Nothing saved yet gives an empty list that callers may add to.
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds MemberUserBean items.
        return new Gson().fromJson(json, new TypeToken<ArrayList<MemberUserBean>>() {
        }.getType());
    }
}
