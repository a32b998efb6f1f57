/*
 * Plays a host app using the SDK. onCreate fills a two-column grid from a BallType1Adapter in mode
 * 1, where taps are expected to post the entry, and registers the page on the EventBus. onEvent
 * parses each posted JSON string as a Nav and writes its name above the grid. onDestroy
 * unregisters so the shared bus drops the finished page.
 */
package com.tellerel.sdk2.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellerel.sdk2.BallType1Adapter;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.tellerel.sdk2.utils.eventbus.Subscriber;

import java.util.ArrayList;

/**
 * A host app's page: the float-ball grid, and the name of the entry that a tap posted.
 */
public class ExampleActivity extends Activity implements Subscriber {

    public GridView grid;
    public TextView received;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since resource lookups by name need the context set here.
        CPResourceUtil.init(this);
        BallType1Adapter adapter = new BallType1Adapter(this, 1);
        adapter.setNavs(new Gson().<ArrayList<Nav>>fromJson("[{name:'Gifts',content:'Daily',type:'1'},"
                + "{name:'Service',content:'Ask us',type:'2'}]", new TypeToken<ArrayList<Nav>>() {
        }.getType()));
        grid = new GridView(this);
        grid.setNumColumns(2);
        grid.setAdapter(adapter);
        received = new TextView(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(received);
        page.addView(grid);
        setContentView(page);
        EventBus.getInstance().register(this);
    }

    @Override
    public void onEvent(Object event) {
        // Runs on the posting thread; the cast expects every post to be a JSON string.
        received.setText("Received: " + new Gson().fromJson((String) event, Nav.class).getName());
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
