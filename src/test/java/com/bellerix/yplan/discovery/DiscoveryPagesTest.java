package com.bellerix.yplan.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MQChatActivity;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.discovery.ContactUsActivity;
import com.bellerix.yplan.activity.discovery.DiscoveryAssetAuditActivity;
import com.bellerix.yplan.activity.discovery.DiscoveryContentActivity;
import com.bellerix.yplan.activity.discovery.DiscoveryDisclosureActivity;
import com.bellerix.yplan.activity.discovery.DiscoveryFeedBackActivity;
import com.bellerix.yplan.activity.discovery.DiscoveryInfoReportActivity;
import com.bellerix.yplan.activity.discovery.DiscoveryMarketActivity;
import com.bellerix.yplan.activity.discovery.DiscoveryOperateActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.web.RichRankActivity;
import com.bellerix.yplan.activity.mine.RedPacketExplainActivity;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.widget.dialog.ShareDialog;
import com.bellerix.yplan.web.WebTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.BackendServer;
import stub.server.Response;
import stub.server.routes.CommunityRoutes;

/**
 * The Discovery tab's pages opened from its entries in MainActivity: points shop, feedback board
 * (community) with a post's page and image upload, information disclosure, wealth ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryPagesTest extends WebTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
    }

    /** Clicks an entry of the Discovery tab once its data is in, and returns the screen it starts. */
    private static Intent fromTab(int entry) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.discovery_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView articles = main.findViewById(R.id.recycler_view);
        assertTrue(await(() -> articles.getAdapter().getItemCount() > 0));
        main.findViewById(entry).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent next(Activity a) {
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The page's upload link, then the camera in its photo picker, as on Android 7 and later, where
     * ActivityThread makes a file:// URI handed to another app throw FileUriExposedException.
     */
    private static Intent takePhoto(Activity a) throws Exception {
        View picker = photoPicker(a, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.enableDeathOnFileUriExposure();
        try {
            picker.findViewById(R.id.discovery_choose_photo_btn).performClick();
        } finally {
            StrictMode.setVmPolicy(policy);
        }
        Intent camera = next(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    /** The page's upload link with the given permissions granted; returns its photo picker. */
    private static View photoPicker(Activity a, String... granted) throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // ConstUtil keeps its folder from the test that first loaded it; a process has it on its own storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(com.bellerix.yplan.utils.ConstUtil.PHOTO_DIR.getParentFile().toPath());
        com.bellerix.yplan.utils.ConstUtil.PHOTO_DIR.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        js(a, R.id.discovery_webview, "discovery", "bbsclick");
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The album in the page's photo picker, with the storage permission granted: the pick it starts, asked as request 1. */
    private static Intent pickFromAlbum(Activity a) throws Exception {
        photoPicker(a, Manifest.permission.WRITE_EXTERNAL_STORAGE).findViewById(R.id.discovery_choose_picture_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(1, album.requestCode);
        return album.intent;
    }

    @Test
    public void pointsShopLogsTheUserInWithTheSignOfTheTab() throws Exception {
        user.extra.put("points", 3000);
        Intent shop = fromTab(R.id.ll_integral_mall);
        String url = "https://www.app.example/index.php/Mobile/User/login/dz/" + user.token + "/weixin/yplan/sign/" + CommunityRoutes.shopSign(user);
        assertEquals(url, shop.getStringExtra("url"));
        DiscoveryMarketActivity a = open(DiscoveryMarketActivity.class, shop);
        // The page is loaded once the newest ids are in; the bridge hands them to the page.
        assertTrue(await(() -> url.equals(loadedUrl(a, R.id.discovery_webview))));
        JSONObject news = new JSONObject((String) js(a, R.id.discovery_webview, "discovery", "load"));
        assertEquals("3", news.getString("shop"));
        assertTrue(fetch(url).contains("我的积分：3000"));
        keepsOnlyOwnSiteLinks(a, R.id.discovery_webview, "https://www.app.example/index.php/Mobile/Goods/exchange/id/1/dz/" + user.token);
        takePhoto(a);
    }

    @Test
    public void pointsShopMarksOneReportReadAndLeavesTheOthersUnread() throws Exception {
        store.table("reports").insert(Response.map("id", 12, "kind", "report", "title", "2026年12月运营报告", "content", "12月成交额1.5亿元。"));
        DiscoveryMarketActivity a = open(DiscoveryMarketActivity.class, fromTab(R.id.ll_integral_mall));
        assertTrue(await(() -> loadedUrl(a, R.id.discovery_webview) != null));
        assertEquals("1,2,12", js(a, R.id.discovery_webview, "discovery", "reportStatus"));
        js(a, R.id.discovery_webview, "discovery", "report", "2");
        assertEquals("1,12", js(a, R.id.discovery_webview, "discovery", "reportStatus"));
    }

    @Test
    public void pointsShopShowsTheNoNetworkLayoutWhenAPhotoFailsToUpload() throws Exception {
        DiscoveryMarketActivity a = open(DiscoveryMarketActivity.class, fromTab(R.id.ll_integral_mall));
        assertTrue(await(() -> loadedUrl(a, R.id.discovery_webview) != null));
        Intent camera = takePhoto(a);
        try (FileOutputStream out = new FileOutputStream(new File(com.bellerix.yplan.utils.ConstUtil.PHOTO_DIR, "bbs/test.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BackendServer.stop();
        try {
            shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
            assertTrue(await(() -> a.findViewById(R.id.discovery_webview).getVisibility() == View.GONE));
            assertEquals(View.VISIBLE, a.findViewById(R.id.net_unuseable_layout).getVisibility());
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void feedbackBoardUploadsAPhotoForThePage() throws Exception {
        Intent fb = fromTab(R.id.cl_fb);
        String url = "https://www.app-host.example/appwebc/index.php/App/Qa/comment/mm//mm/" + user.token;
        assertEquals(url, fb.getStringExtra("url"));
        DiscoveryFeedBackActivity a = open(DiscoveryFeedBackActivity.class, fb);
        assertTrue(await(() -> url.equals(loadedUrl(a, R.id.discovery_webview))));
        assertTrue(fetch(url).contains("希望增加短期产品"));
        keepsOnlyOwnSiteLinks(a, R.id.discovery_webview, "https://www.app-host.example/appwebc/index.php/App/Qa/commentDetail/id/1/mm/" + user.token);

        Intent camera = takePhoto(a);
        // The camera writes the file the provider's "external" root (res/xml/file_paths.xml) names.
        android.net.Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.bellerix.yplan.file_provider/external/yplan/bbs/test.jpg", output.toString());
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length()));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(await(() -> store.table("uploads").all().size() == 1));
        String image = "https://www.app.example/Uploads/bbs/" + store.table("uploads").all().get(0).get("id") + ".jpg";
        assertTrue(await(() -> String.valueOf(loadedUrl(a, R.id.discovery_webview)).startsWith("javascript:uploadImageAn(")));
        assertEquals(image, loadedUrl(a, R.id.discovery_webview).replaceAll(".*\\(\"|\"\\)$", "").replace("\\u003a", ":")
                .replace("\\u002f", "/").replace("\\u002e", "."));
    }

    @Test
    public void feedbackBoardUploadsAPictureFromTheAlbum() throws Exception {
        DiscoveryFeedBackActivity a = open(DiscoveryFeedBackActivity.class, fromTab(R.id.cl_fb));
        assertTrue(await(() -> loadedUrl(a, R.id.discovery_webview) != null));
        Intent album = pickFromAlbum(a);
        File picture = new File(a.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        assertTrue(await(() -> store.table("uploads").all().size() == 1));
        assertTrue(await(() -> String.valueOf(loadedUrl(a, R.id.discovery_webview)).startsWith("javascript:uploadImageAn(")));
    }

    @Test
    public void feedbackBoardStaysOpenWhenThePickedFileIsNoPicture() throws Exception {
        DiscoveryFeedBackActivity a = open(DiscoveryFeedBackActivity.class, fromTab(R.id.cl_fb));
        assertTrue(await(() -> loadedUrl(a, R.id.discovery_webview) != null));
        Intent album = pickFromAlbum(a);
        File notes = new File(a.getCacheDir(), "notes.txt");
        java.nio.file.Files.write(notes.toPath(), "not a picture".getBytes("UTF-8"));
        // As on a device, BitmapFactory gives no bitmap for data that are no image.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(notes)));
        assertFalse(a.isFinishing());
    }

    @Test
    public void feedbackBoardAsksForTheNewestIdsWithTheMemberIdOnItsFirstOpen() {
        Intent fb = fromTab(R.id.cl_fb);
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        BackendServer.get().add(r -> r.path("/papic/Member/Activity/index", (req, s) -> {
            asked.add(req.path);
            return Response.json(Response.map());
        }));
        try {
            open(DiscoveryFeedBackActivity.class, fb);
            assertTrue(await(() -> !asked.isEmpty()));
            assertEquals("/papic/Member/Activity/index/mm/" + user.token, asked.get(0));
        } finally {
            BackendServer.stop();
            BackendServer.start();
        }
    }

    @Test
    public void feedbackBoardShowsTheNoNetworkLayoutWhenItsDataFailToLoad() {
        Intent fb = fromTab(R.id.cl_fb);
        BackendServer.stop();
        try {
            DiscoveryFeedBackActivity a = open(DiscoveryFeedBackActivity.class, fb);
            assertTrue(await(() -> a.findViewById(R.id.discovery_webview).getVisibility() == View.GONE));
            assertEquals(View.VISIBLE, a.findViewById(R.id.net_unuseable_layout).getVisibility());
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void communityPostOpensFromTheBoardSharesAndLogsInToReply() throws Exception {
        String post = "https://www.app.example/appwebc/index.php/App/Qa/commentDetail/id/1/mm/";
        DiscoveryFeedBackActivity board = open(DiscoveryFeedBackActivity.class, fromTab(R.id.cl_fb));
        assertTrue(await(() -> loadedUrl(board, R.id.discovery_webview) != null));
        js(board, R.id.discovery_webview, "discovery", "click", post);
        DiscoveryContentActivity a = open(DiscoveryContentActivity.class, next(board));
        assertTrue(await(() -> post.equals(loadedUrl(a, R.id.discovery_webview))));
        assertTrue(fetch(post).contains("提现到账很快"));
        keepsOnlyOwnSiteLinks(a, R.id.discovery_webview, "https://www.app.example/appwebc/index.php/App/Qa/commentDetail/id/2/mm/");
        takePhoto(a);

        js(a, R.id.discovery_webview, "discovery", "share", "提现到账很快", "", post, "昨天提现");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == a));

        // A guest's page offers to log in and come back.
        js(a, R.id.discovery_webview, "discovery", "gotoLoginBack", post);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(post, com.bellerix.yplan.utils.SharedPreferencesUtil.getValueByKey(a, "discovery_url", ""));
        // Logged in, the Home tab reopens the post with the token appended; the page then offers the reply form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the tab loads with its pull-to-refresh 400 ms on
        Intent back = next(a);
        while (back.getComponent() == null) back = next(a); // the first screen's permission request
        assertEquals(post + user.token + "&push=1&weixin=0", back.getStringExtra("urlString"));
    }

    @Test
    public void communityPostUploadsAPhotoForThePage() throws Exception {
        DiscoveryFeedBackActivity board = open(DiscoveryFeedBackActivity.class, fromTab(R.id.cl_fb));
        assertTrue(await(() -> loadedUrl(board, R.id.discovery_webview) != null));
        js(board, R.id.discovery_webview, "discovery", "click", "https://www.app.example/appwebc/index.php/App/Qa/commentDetail/id/1/mm/");
        DiscoveryContentActivity a = open(DiscoveryContentActivity.class, next(board));
        assertTrue(await(() -> loadedUrl(a, R.id.discovery_webview) != null));
        Intent camera = takePhoto(a);
        try (FileOutputStream out = new FileOutputStream(new File(com.bellerix.yplan.utils.ConstUtil.PHOTO_DIR, "bbs/test.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(await(() -> store.table("uploads").all().size() == 1));
        assertTrue(await(() -> String.valueOf(loadedUrl(a, R.id.discovery_webview)).startsWith("javascript:uploadImageAn(")));
    }

    @Test
    public void disclosureListsReportsAuditsAndFiguresAndMarksReadOnes() throws Exception {
        DiscoveryDisclosureActivity list = open(DiscoveryDisclosureActivity.class, fromTab(R.id.tv_more_information_disclosure));
        assertEquals("信息披露", ((TextView) list.findViewById(R.id.tv_header_title)).getText().toString());

        click(list.findViewById(R.id.discovery_operate_layout));
        DiscoveryOperateActivity report = open(DiscoveryOperateActivity.class, next(list));
        String url = report.getIntent().getStringExtra("url");
        assertTrue(await(() -> url.equals(loadedUrl(report, R.id.discovery_webview))));
        assertTrue(fetch(url).contains("2026年11月运营报告"));
        keepsOnlyOwnSiteLinks(report, R.id.discovery_webview, "https://www.disclosure.example/appwebc/index.php/App/discover/detail/id/2");
        assertEquals("1,2", js(report, R.id.discovery_webview, "discovery", "reportStatus"));
        js(report, R.id.discovery_webview, "discovery", "report", "2");
        assertEquals("1", js(report, R.id.discovery_webview, "discovery", "reportStatus"));
        assertEquals("2,", new UserInfoServiceImpl(report).getUserInfo().getDis_report());
        takePhoto(report);

        click(list.findViewById(R.id.discovery_assetaudit_layout));
        DiscoveryAssetAuditActivity audit = open(DiscoveryAssetAuditActivity.class, next(list));
        assertTrue(await(() -> audit.getIntent().getStringExtra("url").equals(loadedUrl(audit, R.id.discovery_webview))));
        assertTrue(fetch(audit.getIntent().getStringExtra("url")).contains("资产审核报告"));
        keepsOnlyOwnSiteLinks(audit, R.id.discovery_webview, "https://www.disclosure.example/appwebc/index.php/App/discover/detail/id/1");
        takePhoto(audit);

        store.table("orders").insert(Response.map("user", PHONE, "amount", new BigDecimal("5000")));
        click(list.findViewById(R.id.discovery_info_report_layout));
        DiscoveryInfoReportActivity xinpi = open(DiscoveryInfoReportActivity.class, next(list));
        String page = "https://www.web-app.example/appwebc/index.php/App/discover/xinpi/mm/" + user.token;
        assertTrue(await(() -> page.equals(loadedUrl(xinpi, R.id.discovery_webview))));
        assertTrue(fetch(page).contains("<dd class=\"lent\">5000.00</dd>"));
        keepsOnlyOwnSiteLinks(xinpi, R.id.discovery_webview, "https://www.web-app.example/appwebc/index.php/App/discover/report");
    }

    @Test
    public void wealthRankingShowsTheRulesAndShares() throws Exception {
        store.table("orders").insert(Response.map("user", PHONE, "amount", new BigDecimal("8000")));
        RichRankActivity a = open(RichRankActivity.class, fromTab(R.id.tv_more_local_tyrant_list));
        String url = "https://www.wealth-app.example/appwebc/index.php/App/Myrecord/ranklist/mm/" + user.token;
        assertEquals(url, loadedUrl(a, R.id.assets_rank_webview));
        assertTrue(fetch(url).contains("我的排名：第1名"));
        keepsOnlyOwnSiteLinks(a, R.id.assets_rank_webview, "https://www.wealth-app.example/appwebc/index.php/App/other/rich_rank_rule");

        click(a.findViewById(R.id.iv_header_right));
        Intent rule = next(a);
        assertEquals(RedPacketExplainActivity.class.getName(), rule.getComponent().getClassName());
        assertTrue(fetch(rule.getStringExtra("WEB_URL")).contains("每月1日更新"));

        js(a, R.id.assets_rank_webview, "discovery", "share", "土豪榜", "", url, "看看谁是本月投资土豪");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog));
    }

    /** The wealth ranking's rules page, from its header's right button. */
    private RedPacketExplainActivity openRankingRules() {
        RichRankActivity a = open(RichRankActivity.class, fromTab(R.id.tv_more_local_tyrant_list));
        click(a.findViewById(R.id.iv_header_right));
        return open(RedPacketExplainActivity.class, next(a));
    }

    @Test
    public void theRankingRulesCloseTheirLoadingDialogAgainAfterAFollowedLink() {
        RedPacketExplainActivity rules = openRankingRules();
        com.tencent.smtt.sdk.WebView web = rules.findViewById(R.id.helpcenter_webview);
        String url = rules.getIntent().getStringExtra("WEB_URL");
        keepsOnlyOwnSiteLinks(rules, R.id.helpcenter_webview, "https://www.wealth-app.example/appwebc/index.php/App/other/deposit_rule");
        for (int load = 0; load < 2; load++) { // the page, then a link followed in it
            web.getWebViewClient().onPageStarted(web, url, null);
            shadowOf(Looper.getMainLooper()).idle();
            web.getWebViewClient().onPageFinished(web, url);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRankingRulesCancelTheFirstLoadsTimerOnARedirect() throws Exception {
        RedPacketExplainActivity rules = openRankingRules();
        com.tencent.smtt.sdk.WebView web = rules.findViewById(R.id.helpcenter_webview);
        String url = rules.getIntent().getStringExtra("WEB_URL");
        java.lang.reflect.Field timer = RedPacketExplainActivity.class.getDeclaredField("loadTimer");
        timer.setAccessible(true);
        web.getWebViewClient().onPageStarted(web, url, null); // a redirect: two starts and the end before the main looper runs
        java.util.Timer first = (java.util.Timer) timer.get(rules);
        web.getWebViewClient().onPageStarted(web, url, null);
        web.getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a cancelled timer takes no task: the first load's timeout is gone
        org.junit.Assert.assertThrows(IllegalStateException.class, () -> first.schedule(new java.util.TimerTask() { public void run() { } }, 60000));
    }

    @Test
    public void contactUsFromTheTabCopiesTheWeChatNameAndOpensTheChat() {
        ContactUsActivity a = open(ContactUsActivity.class, fromTab(R.id.ll_contact_customer_service));
        assertTrue(await(() -> ((TextView) a.findViewById(R.id.phone)).getText().toString().contains("400-000-0000")));
        click(a.findViewById(R.id.constraintLayout4));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yplan_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(a.findViewById(R.id.constraintLayout2));
        assertEquals(MQChatActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
