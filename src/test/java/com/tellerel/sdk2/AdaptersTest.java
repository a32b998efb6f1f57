/*
 * Drives the SDK's list adapters inside a Robolectric activity and checks the rows they build and
 * where taps go: started intents, JSON strings posted on the EventBus, stored settings, saved
 * accounts and dialogs. setUp registers a subscriber that records every post, and tearDown removes
 * it so the shared bus stops filling an old test's list.
 */
package com.tellerel.sdk2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.tellerel.sdk2.beans.Goods;
import com.tellerel.sdk2.beans.MemberUserBean;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.beans.PayConfigBean;
import com.tellerel.sdk2.listener.NoticeListener;
import com.tellerel.sdk2.pager.weal.KyzhWealActivity;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.SPUtils;
import com.tellerel.sdk2.utils.account.AccountUtils;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.tellerel.sdk2.utils.eventbus.Subscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each adapter's job, with Robolectric as the host app.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Every event posted during one test, in order; JUnit makes a new instance per test, so each
     * test starts with an empty list.
     */
    private final List<Object> posted = new ArrayList<>();
    private final Subscriber subscriber = posted::add;
    private Activity activity;

    @Before
    public void setUp() {
        // Must come first, because resource ids, SPUtils and StyleUtil all go through the context
        // set here.
        CPResourceUtil.init(RuntimeEnvironment.getApplication());
        // setup runs the activity through create, start and resume, so it can start activities and
        // host dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(subscriber);
    }

    /**
     * getParameterized builds ArrayList of the given type at run time, since a generic T cannot be
     * captured in a TypeToken subclass.
     */
    private static <T> ArrayList<T> list(String json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    private static <T extends View> T view(View row, String id) {
        return row.findViewById(CPResourceUtil.getId(id));
    }

    private static String text(View row, String id) {
        return ((TextView) view(row, id)).getText().toString();
    }

    /**
     * Parses the newest post; the cast expects posts to be strings, and an empty list throws.
     */
    private JsonObject lastPosted() {
        return JsonParser.parseString((String) posted.get(posted.size() - 1)).getAsJsonObject();
    }

    /**
     * Robolectric removes the intent it returns, so each call consumes one, and it returns null
     * when none is waiting.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private int color(String name) {
        return activity.getColor(CPResourceUtil.getColorId(name));
    }

    /**
     * Lenient Gson accepts the unquoted names and single quotes below; the test expects type 3 to
     * open the welfare page and type 999 to open the address in url.
     */
    @Test
    public void ballType1ShowsEntriesAndRoutesTaps() {
        String json = "[{name:'Gift',content:'Daily',type:'3'},{name:'Web',type:'999',url:'https://h5.test/a'}]";
        // The second argument is the mode: 0 is expected to open pages on a tap, and 1, further
        // down, to post the entry instead.
        BallType1Adapter pages = new BallType1Adapter(activity, 0);
        pages.setNavs(list(json, Nav.class));
        View row = pages.getView(0, null, null);
        assertEquals("Gift", text(row, "tvName"));
        assertEquals("Daily", text(row, "tvTips"));
        assertNotNull(((ImageView) view(row, "ivBG")).getDrawable());

        row.performClick();
        Intent started = nextStarted();
        assertEquals(KyzhWealActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(JsonParser.parseString(started.getStringExtra("nav")).getAsJsonObject().get("back").getAsBoolean());
        // Building KyzhWealActivity from that same intent checks that the extra survives the trip
        // into the page title.
        assertEquals("Gift", Robolectric.buildActivity(KyzhWealActivity.class, started).setup().get().getTitle());

        pages.getView(1, null, null).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://h5.test/a", web.getDataString());

        BallType1Adapter posts = new BallType1Adapter(activity, 1);
        posts.setNavs(list(json, Nav.class));
        posts.getView(0, null, null).performClick();
        // In mode 1 the tapped entry should arrive on the bus with back true and o set to the mode
        // as a string, and no activity should start.
        JsonObject nav = lastPosted();
        assertEquals("Gift", nav.get("name").getAsString());
        assertTrue(nav.get("back").getAsBoolean());
        assertEquals("1", nav.get("o").getAsString());
        assertNull(nextStarted());
    }

    @Test
    public void ballType2ShowsTitleAndRoutesByMode() {
        String json = "[{name:'Bag',type:'1'}]";
        BallType2Adapter pages = new BallType2Adapter(activity, 0);
        pages.setNavs(list(json, Nav.class));
        View row = pages.getView(0, null, null);
        assertEquals("Bag", text(row, "tvTitle"));
        row.performClick();
        assertEquals(KyzhWealActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Mode 0 must open the page without posting anything.
        assertTrue(posted.isEmpty());

        BallType2Adapter posts = new BallType2Adapter(activity, 1);
        posts.setNavs(list(json, Nav.class));
        posts.getView(0, null, null).performClick();
        assertEquals("Bag", lastPosted().get("name").getAsString());
    }

    @Test
    public void ballType3PostsTapWithBack() {
        BallType3Adapter adapter = new BallType3Adapter(activity);
        adapter.setNavs(list("[{name:'Kefu',type:'2'}]", Nav.class));
        adapter.getView(0, null, null).performClick();
        assertEquals("Kefu", lastPosted().get("name").getAsString());
        assertTrue(lastPosted().get("back").getAsBoolean());
    }

    /**
     * Type 13 is expected to be the float-ball switch, 14 the auto-login switch, 11 the phone row
     * and 5 a text row with an arrow.
     */
    @Test
    public void ballType4SwitchesSettingsAndPostsRows() {
        // Turned off beforehand, so the Auto row must show the stored false rather than the
        // default true.
        SPUtils.setSPAutoLogin(false);
        BallType4Adapter adapter = new BallType4Adapter(activity);
        adapter.setNavs(list("[{name:'Ball',type:'13'},{name:'Auto',type:'14'},{name:'Phone',type:'11'},"
                + "{name:'About',type:'5',content:'v1'}]", Nav.class));

        View ball = adapter.getView(0, null, null);
        Switch ballSwitch = view(ball, "sw");
        TextView ballText = view(ball, "tvEdit");
        // Float show is never set in this test, so the switch shows the default true; a switch row
        // hides tvEdit and has no end drawable.
        assertTrue(ballSwitch.isChecked());
        assertEquals(View.VISIBLE, ballSwitch.getVisibility());
        assertEquals(View.GONE, ballText.getVisibility());
        assertNull(ballText.getCompoundDrawables()[2]);

        Switch autoSwitch = view(adapter.getView(1, null, null), "sw");
        assertFalse(autoSwitch.isChecked());
        // Checking the switch in code fires its listener, which must write the setting at once.
        autoSwitch.setChecked(true);
        assertTrue(SPUtils.getSPAutoLogin());

        ballSwitch.setChecked(false);
        assertFalse(SPUtils.getFloatShow());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("摇一摇即可打开悬浮球", shadowOf(dialog).getMessage().toString());
        Button sure = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        // The dismissal from the button click is handled through the main looper, so it is idled
        // before isShowing is read.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // The typed input should be posted as the entry's content, under a fixed name and the
        // row's type 11 instead of the row's own name.
        adapter.setInputText("13800000000");
        adapter.getView(2, null, null).performClick();
        assertEquals("手机号/密码", lastPosted().get("name").getAsString());
        assertEquals("13800000000", lastPosted().get("content").getAsString());
        assertEquals("11", lastPosted().get("type").getAsString());

        View about = adapter.getView(3, null, null);
        TextView aboutText = view(about, "tvEdit");
        assertEquals(View.VISIBLE, aboutText.getVisibility());
        assertEquals(View.GONE, view(about, "sw").getVisibility());
        // Index 2 of the compound drawables is the right-hand one, the arrow that marks a text
        // row.
        assertNotNull(aboutText.getCompoundDrawables()[2]);
        about.performClick();
        assertEquals("About", lastPosted().get("name").getAsString());
    }

    /**
     * A tap on iv1 in row 1 should save bob, with his password, at the front of the saved list and
     * report success once; any error fails the test.
     */
    @Test
    public void memberAccountIconSavesThatAccount() {
        List<String> notices = new ArrayList<>();
        MemberAccountAdapter adapter = new MemberAccountAdapter(activity);
        adapter.setNoticeListener(new NoticeListener() {
            @Override
            public void success() {
                notices.add("success");
            }

            @Override
            public void error(String msg) {
                fail(msg);
            }
        });
        adapter.setMembers(new ArrayList<>(Arrays.asList(new MemberUserBean("amy", "a1"), new MemberUserBean("bob", "b2"))));
        View row = adapter.getView(1, null, null);
        assertEquals("bob", text(row, "tv1"));
        view(row, "iv1").performClick();
        // getSave parses the stored JSON again on each call, so these lines read what save wrote.
        assertEquals("bob", AccountUtils.getSave().get(0).getName());
        assertEquals("b2", AccountUtils.getSave().get(0).getPassword());
        assertEquals(Arrays.asList("success"), notices);
    }

    @Test
    public void payMoneyStylesTheSelectedAmount() {
        PayMoneyAdapter adapter = new PayMoneyAdapter(activity);
        // The second entry has no select field and parses as false, so it should get the
        // kyzh_f5f5f5 tint and kyzh_font_33 text instead of StyleUtil's look.
        adapter.setGoods(list("[{name:'6',select:true},{name:'30'}]", Goods.class));
        TextView chosen = view(adapter.getView(0, null, null), "tvPayMoney");
        assertEquals(color("kyzh_btn_bg"), chosen.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.WHITE, chosen.getCurrentTextColor());
        TextView other = view(adapter.getView(1, null, null), "tvPayMoney");
        assertEquals(color("kyzh_f5f5f5"), other.getBackgroundTintList().getDefaultColor());
        assertEquals(color("kyzh_font_33"), other.getCurrentTextColor());
    }

    @Test
    public void payWayMarksTheChosenWay() {
        PayWayAdapter adapter = new PayWayAdapter(activity);
        adapter.setPayWays(list("[{name:'Alipay',select:true},{name:'Wechat'}]",
                PayConfigBean.Data.PayMent.class));
        View chosen = adapter.getView(0, null, null);
        assertEquals("Alipay", text(chosen, "tvPayName"));
        // Drawables are compared by the resource id Robolectric records when it creates them.
        assertEquals(CPResourceUtil.getDrawableId("kyzh_ic_agree_bg"),
                shadowOf(((ImageView) view(chosen, "ivSelect")).getDrawable()).getCreatedFromResId());
        View other = adapter.getView(1, null, null);
        assertEquals(CPResourceUtil.getDrawableId("kyzh_ic_noagree"),
                shadowOf(((ImageView) view(other, "ivSelect")).getDrawable()).getCreatedFromResId());
        // Each row keeps its own colours after the other is bound.
        assertEquals(color("kyzh_btn_bg"), colors(chosen, "linSelect", "mSolidColors"));
        // The chosen root is outlined in the button colour, while the other row gets a kyzh_00
        // fill and a kyzh_eeeeee outline.
        assertEquals(color("kyzh_btn_bg"), colors(chosen, "linRoot", "mStrokeColors"));
        assertEquals(color("kyzh_00"), colors(other, "linSelect", "mSolidColors"));
        assertEquals(color("kyzh_eeeeee"), colors(other, "linRoot", "mStrokeColors"));
    }

    /** The fill or stroke colour that a row's shape background draws with. */
    private static int colors(View row, String id, String field) {
        // Reads the background's private mGradientState by reflection, which works only for a
        // drawable with that field, such as a GradientDrawable whose fill or stroke was set as a
        // colour.
        Object state = ReflectionHelpers.getField(view(row, id).getBackground(), "mGradientState");
        return ((ColorStateList) ReflectionHelpers.getField(state, field)).getDefaultColor();
    }

    @Test
    public void iconLoadsFromAddress() throws Exception {
        // Serves a real PNG over local HTTP so Picasso performs an actual load; the relative path
        // resolves against the test's working directory.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/kyzh_ic_agree_bg.png"));
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            BallType3Adapter adapter = new BallType3Adapter(activity);
            adapter.setNavs(list("[{type:'2',icon:'http://127.0.0.1:" + server.getAddress().getPort()
                    + "/icon.png'}]", Nav.class));
            ImageView icon = view(adapter.getView(0, null, null), "ivIcon");
            Drawable placeholder = icon.getDrawable();
            // Picasso decodes off the main thread and delivers on the main looper, so the loop
            // alternates idling that looper and sleeping, for at most 100 rounds of 50 ms, until
            // the drawable changes.
            for (int i = 0; i < 100 && icon.getDrawable() == placeholder; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            assertEquals(24, icon.getDrawable().getIntrinsicWidth());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
