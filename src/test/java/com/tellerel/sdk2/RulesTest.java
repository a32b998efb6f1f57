/*
 * Checks two rules directly. AccountUtils.save keeps one entry per name, newest first, and stores
 * an empty password when the password is not kept. A subscriber that has unregistered from the
 * EventBus gets no later posts.
 */
package com.tellerel.sdk2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellerel.sdk2.beans.MemberUserBean;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.account.AccountUtils;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.tellerel.sdk2.utils.eventbus.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules that the adapters' jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void savedAccountsStayNewestFirstWithoutDuplicates() {
        // SPUtils reads its context from CPResourceUtil, so this must run before any save.
        CPResourceUtil.init(RuntimeEnvironment.getApplication());
        AccountUtils.save("amy", "a1", true);
        AccountUtils.save("bob", "b2", false);
        // Saving amy again drops her old entry and puts the new one first, leaving amy with a3,
        // then bob with an empty password.
        AccountUtils.save("amy", "a3", true);
        ArrayList<MemberUserBean> saved = AccountUtils.getSave();
        assertEquals(2, saved.size());
        assertEquals("amy", saved.get(0).getName());
        assertEquals("a3", saved.get(0).getPassword());
        assertEquals("bob", saved.get(1).getName());
        assertEquals("", saved.get(1).getPassword());
    }

    @Test
    public void unregisteredSubscriberReceivesNothing() {
        List<Object> received = new ArrayList<>();
        Subscriber subscriber = received::add;
        EventBus.getInstance().register(subscriber);
        EventBus.getInstance().unregister(subscriber);
        // The shared bus may still hold other subscribers; only this subscriber's list is checked.
        EventBus.getInstance().post("{}");
        assertTrue(received.isEmpty());
    }
}
