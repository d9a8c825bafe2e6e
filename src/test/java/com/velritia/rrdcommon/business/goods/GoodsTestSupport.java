package com.velritia.rrdcommon.business.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.AppTestBase;
import com.velritia.rrdcustomize.main.constant.URLConstant;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The goods tests' steps: opening a goods page as the app does, finding a shown dialog, catching jumps. */
public abstract class GoodsTestSupport extends AppTestBase {

    /** Opens the goods page as home cells and the cart do (IndexUrlJumper, toGoodsDetails). */
    public static GoodsInfoActivity openGoods(String goodsId) {
        // The same three extras the app's callers put; param_url is the page the web fallback
        // loads.
        Intent intent = new Intent(RuntimeEnvironment.application, GoodsInfoActivity.class);
        intent.putExtra("param_url", URLConstant.GOODS_DETAILS_URL + goodsId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("param_support_share", true);
        return Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
    }

    /** Opens a goods page with the native layout shown. */
    public static GoodsInfoActivity openNativeGoods(String goodsId) {
        // Goods without native data never show the bottom bar, so this waits out the whole timeout
        // on them.
        GoodsInfoActivity activity = openGoods(goodsId);
        View bottom = activity.findViewById(com.velritia.rrdcommon.R.id.ll_bottom);
        // The bottom bar becomes visible only once the native data is in.
        waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The shown fragment of the given type, once it is there. */
    public static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        // A lambda can capture only effectively final locals, so the match leaves it through this
        // list.
        List<F> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The view must exist, so callers can search getView() right away.
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        // Lets the dialog finish laying out before callers tap into it.
        settle(100);
        return found.get(0);
    }

    /** Collects the JumpEvents posted while it is registered. */
    public static class Jumps {
        public final List<JumpEvent> events = new ArrayList<>();

        public Jumps() {
            // Registers at once; every Jumps must be paired with stop() or it keeps receiving on
            // the default bus.
            EventBus.getDefault().register(this);
        }

        /**
         * Without a thread mode the event is delivered on the posting thread, so events holds it
         * as soon as post returns.
         */
        @Subscribe
        public void onJump(JumpEvent event) {
            events.add(event);
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
