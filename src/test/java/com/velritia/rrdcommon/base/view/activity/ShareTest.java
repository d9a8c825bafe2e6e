/*
 * Robolectric tests for the share board of a web page opened in WebActivity. The share helper taps
 * the share icon and checks that a javascript: URL is loaded into the page. It then answers
 * through the page bridge's callNative with encoded share data and waits for customShareBoard to
 * show. The tests cover copying the link, WeChat not being installed, the page giving no data, and
 * the QR card offered for a goods link.
 */
package com.velritia.rrdcommon.base.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.view.fragment.SaveQrDialog;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.home.WebTest;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page's share board (in BaseWebActivity's package to reach the page's board).
 */
public class ShareTest extends AppTestBase {

    /** Taps the page's share icon and answers as the page does; gives the page's share board. */
    static PopupWindow share(final WebActivity web, String detailUrl, String title) {
        // The tap makes the activity ask the page for share data by loading a javascript: URL,
        // which the next line checks.
        tap(web.getBaseActionBar().getIvRightIcon());
        assertTrue(shadowOf(WebTest.webView(web)).getLastLoadedUrl().startsWith("javascript:"));
        // Each value is URI-encoded so that slashes, the query and the Chinese title survive
        // inside the bridge call's own query string.
        WebTest.bridge(web).callNative("dodopay_shareData?detailURL=" + Uri.encode(detailUrl)
                + "&title=" + Uri.encode(title) + "&iconURL=" + Uri.encode("https://shop.example/img/share.png"));
        waitFor(() -> web.customShareBoard != null && web.customShareBoard.isShowing());
        return web.customShareBoard;
    }

    @Test
    public void pageSharesThroughTheBoard() {
        // Logging in sets the new share base URL asynchronously, so the test waits for it before
        // opening the page.
        login("13900030041");
        waitFor(() -> "https://shop.example/".equals(
                com.velritia.rrdcommon.business.manager.AccountManager.getInstance().getNewShareBaseUrl()));
        WebActivity web = WebTest.openWeb("https://shop.example/pin/detail/5", "拼团");

        // copy link: without the token, on the new share domain
        PopupWindow board = share(web, "https://m.old-shop.example/pin/detail/5?token=abc&u=1", "一起拼");
        // Copying puts a link on the clipboard with the token parameter removed and the host moved
        // to the new share base; other parameters such as u=1 are kept.
        tap(board.getContentView().findViewById(R.id.rl_com));
        assertEquals("复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://shop.example/pin/detail/5?u=1", clip.getText().toString());
        // The QR option stays hidden for a link that is not a goods page.
        assertEquals(View.GONE, board.getContentView().findViewById(R.id.rl_save_qrcode).getVisibility());

        // WeChat: not on this device
        board = share(web, "https://shop.example/pin/detail/5", "一起拼");
        tap(board.getContentView().findViewById(R.id.rl_wechat));
        assertEquals("未安装微信", lastToast());
        // The moments option is also tapped; the test makes no assertion about its result.
        tap(board.getContentView().findViewById(R.id.rl_wechat_circle));

        // the page gives nothing: told after 2 s
        tap(web.getBaseActionBar().getIvRightIcon());
        // Just over 2 s, so the timeout message has been shown when it is checked.
        settle(2100);
        assertEquals("分享数据没有准备好.", lastToast());
    }

    @Test
    public void goodsShareOffersTheQrCard() {
        login("13900030042");
        WebActivity web = WebTest.openWeb("https://shop.example/feature/3", "");
        // A goods link makes the save-QR option visible, unlike the pin detail link in the
        // previous test.
        PopupWindow board = share(web, "https://shop.example/goods/101?share=1", "燕麦");
        View qr = board.getContentView().findViewById(R.id.rl_save_qrcode);
        assertEquals(View.VISIBLE, qr.getVisibility());
        tap(qr);
        // The dialog is added as a fragment, so the test lets it settle and then searches the
        // fragment manager for the last SaveQrDialog.
        settle(100);
        SaveQrDialog dialog = null;
        for (Fragment f : web.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaveQrDialog) {
                dialog = (SaveQrDialog) f;
            }
        }
        assertNotNull(dialog);
        View card = dialog.getView();
        assertEquals("有机燕麦片 1kg", ((TextView) card.findViewById(R.id.tv_goods_name)).getText().toString());
        // The card's H5 URL is the goods link without the share query parameter.
        assertEquals("https://shop.example/goods/101", dialog.getmInfo().getH5Url());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable());
    }
}
