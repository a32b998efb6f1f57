/*
 * Shows one entry on its own page. start turns the Nav into Gson JSON in an intent extra, and
 * onCreate parses it back to set the title from its name and the text view from its content.
 */
package com.tellerel.sdk2.pager.weal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.utils.CPResourceUtil;

/**
 * The welfare page: the entry's name as its title above its content.
 */
public class KyzhWealActivity extends Activity {

    private static final String EXTRA_NAV = "nav";

    public static void start(Context context, Nav nav) {
        Intent intent = new Intent(context, KyzhWealActivity.class);
        intent.putExtra(EXTRA_NAV, new Gson().toJson(nav));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("kyzh_activity_weal"));
        // Needs the extra written by start; without it fromJson returns null and the next line
        // throws.
        Nav nav = new Gson().fromJson(getIntent().getStringExtra(EXTRA_NAV), Nav.class);
        setTitle(nav.getName());
        ((TextView) findViewById(CPResourceUtil.getId("tvContent"))).setText(nav.getContent());
    }
}
