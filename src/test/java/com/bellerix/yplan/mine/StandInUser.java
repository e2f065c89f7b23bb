package com.bellerix.yplan.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.server.BackendServer;
import stub.server.Response;
import stub.server.Store;

/** Test support: a fresh stand-in with one user whom the app holds as logged in. */
public final class StandInUser {
    public static final String PHONE = "13900000007";

    public final Store store;
    public final Store.User user;

    public StandInUser() {
        com.bellerix.yplan.setting.AccountTestSupport.newProcess();
        BackendServer.start();
        store = Store.reset();
        user = AccountTestSupport.logIn(store, PHONE, "abc123");
    }

    /** Opens the Mine tab of the main screen, taps the view of that id and gives the screen it starts. */
    public static Intent openFromMine(int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountTestSupport.click(main.findViewById(R.id.assets_layout));
        idleUntil(() -> main.findViewById(viewId) != null && main.findViewById(R.id.all_fund) != null
                && ((android.widget.TextView) main.findViewById(R.id.all_fund)).getText().length() > 0); // the tab's figures came
        AccountTestSupport.click(main.findViewById(viewId));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Has the stand-in answer the Java API method `name` with `first` on page 1 and with `later` on
     * any later page, until restart(); counts the later pages asked for.
     */
    public static AtomicInteger answerPages(String name, Object first, Object later) {
        AtomicInteger asked = new AtomicInteger();
        BackendServer.get().add(r -> r.java(name, (req, store) -> {
            if (req.intParam("page", 1) == 1) return Response.ok(first);
            asked.incrementAndGet();
            return Response.ok(later);
        }));
        return asked;
    }

    /**
     * Has the stand-in refuse (status 1) the first request of the Java API method `name` whose page
     * (`param`) is not `firstPage`, and answer every other as before, until restart(); gives the pages
     * past the first asked for, in order.
     */
    public static java.util.List<Integer> refuseOneLaterPage(String name, String param, int firstPage) {
        stub.server.Handler real = BackendServer.get().javaHandler(name);
        java.util.List<Integer> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        BackendServer.get().add(r -> r.java(name, (req, store) -> {
            int page = req.intParam(param, firstPage);
            if (page == firstPage) return real.handle(req, store);
            asked.add(page);
            return asked.size() == 1 ? Response.fail("系统繁忙") : real.handle(req, store);
        }));
        return asked;
    }

    /** With answerPages on: the later page asked for once ends the list, which keeps its one row and stops loading. */
    public static void assertLaterPageWithNoListEndsTheList(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, AtomicInteger later) {
        idleUntil(() -> later.get() > 0 && !adapter.isLoading());
        org.junit.Assert.assertEquals(1, later.get());
        org.junit.Assert.assertFalse(adapter.isLoading()); // else its footer spins on
        org.junit.Assert.assertEquals(1, adapter.getData().size());
    }

    /** Opens the screen for a user the stand-in no longer knows: its refused first load ends the refresh. */
    public static void assertRefusedLoadEndsTheRefresh(Class<? extends android.app.Activity> screen) {
        new StandInUser();
        Store.reset(); // the stand-in no longer knows the user
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = Robolectric.setupActivity(screen).findViewById(R.id.refreshLayout);
        idleUntil(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                && refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        org.junit.Assert.assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, refresh.getState()); // else the header spins on
    }

    /** Lays a list out (1080 x 4000 px) with its last row in view. */
    static void layOutToItsEnd(androidx.recyclerview.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** With refuseOneLaterPage on: the list's end asks for its next page, refused; a tap on its footer asks for that page again. */
    public static void assertRefusedPageAskedAgain(androidx.recyclerview.widget.RecyclerView list, java.util.List<Integer> asked) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil(() -> {
            layOutToItsEnd(list); // its end in view asks for the next page
            return asked.size() == 1 && !adapter.isLoading();
        });
        org.junit.Assert.assertEquals(1, asked.size());
        layOutToItsEnd(list);
        AccountTestSupport.click(list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView); // the failed footer
        idleUntil(() -> {
            layOutToItsEnd(list);
            return asked.size() >= 2;
        });
        org.junit.Assert.assertEquals("pages asked: " + asked, asked.get(0), asked.get(1)); // else the refused page is skipped
    }

    /** Starts the stand-in again with its own routes. */
    public static void restart() {
        BackendServer.stop();
        BackendServer.start();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
