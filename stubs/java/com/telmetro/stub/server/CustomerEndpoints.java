// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The customer endpoints of the server stand-in: a merchant's new followers of the last 3, 7 and
 * 30 days (from the follow dates), the remark a merchant keeps on a follower, and a customer's
 * posts ("moods" of the seed; their age is daysAgo, their pictures are file names that are served
 * as plain coloured images under {@link #FILES}).
 */
final class CustomerEndpoints {

    /** Path below the base path under which the seeded posts' pictures are served. */
    static final String FILES = "files/moods/";

    private static final long DAY = 24L * 3600L * 1000L;

    private final MerchantServer server;

    private CustomerEndpoints(MerchantServer server) {
        this.server = server;
    }

    static void register(MerchantServer s) {
        CustomerEndpoints customers = new CustomerEndpoints(s);
        customers.dateMoods(System.currentTimeMillis());
        s.route("consumerAPI/getNewThreeFollowConsumer", call -> customers.newFollowers(call, 3));
        s.route("consumerAPI/getNewSevenFollowConsumer", call -> customers.newFollowers(call, 7));
        s.route("consumerAPI/getNewMonthFollowConsumer", call -> customers.newFollowers(call, 30));
        s.route("consumerAPI/updateCollectUserRemarks", customers::updateRemarks);
        s.route("moodAPI/getConsumerMood", customers::consumerMood);
    }

    /**
     * Gives each seeded post its time (moodTime, daysAgo days before now) and serves its pictures.
     */
    private void dateMoods(long now) {
        for (JsonObject mood : server.store.table("moods")) {
            long daysAgo = mood.has("daysAgo") ? mood.remove("daysAgo").getAsLong() : 0;
            mood.addProperty("moodTime", Store.format(now - daysAgo * DAY));
            String imgs = Store.string(mood, "imgs");
            if (imgs == null || imgs.isEmpty()) {
                continue;
            }
            for (final String name : imgs.split(",")) {
                if (!name.endsWith(".mp4")) {
                    server.route(FILES + name, call -> picture(name));
                }
            }
        }
    }

    /**
     * consumerAPI/getNew*FollowConsumer: token, store_user_id, pageNo, pageSize -> a page of the
     * merchant's followers who followed within the last {@code days} days, newest first.
     */
    private Object newFollowers(Call call, int days) {
        JsonObject self = server.merchant(call);
        String storeUserId = call.text("store_user_id");
        String since = Store.format(System.currentTimeMillis() - days * DAY);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject follower : server.store.followers(storeUserId != null ? storeUserId : Store.string(self, "id"), null)) {
            if (Store.string(follower, "followDate").compareTo(since) >= 0) {
                list.add(follower);
            }
        }
        return MerchantServer.page(list, call);
    }

    /**
     * consumerAPI/updateCollectUserRemarks: token, remarks, consumer_user_id, store_user_id -> the
     * follow keeps the remark; a blank one is refused.
     */
    private Object updateRemarks(Call call) {
        JsonObject self = server.merchant(call);
        String remarks = call.text("remarks");
        if (remarks == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "备注不能为空");
        }
        String storeUserId = call.text("store_user_id");
        if (storeUserId == null) {
            storeUserId = Store.string(self, "id");
        }
        String consumerUserId = call.text("consumer_user_id");
        for (JsonObject follow : server.store.follows) {
            if (storeUserId.equals(Store.string(follow, "storeUserId"))
                    && consumerUserId != null && consumerUserId.equals(Store.string(follow, "consumerUserId"))) {
                follow.addProperty("remarks", remarks);
                return new MerchantServer.Reply("修改成功", null);
            }
        }
        throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "该客户未关注本店");
    }

    /**
     * moodAPI/getConsumerMood: token, consumerUserId, islife, pageNo, pageSize -> a page of the
     * customer's posts of that kind, newest first, each with its poster as consumerUser and its
     * pictures as URLs.
     */
    private Object consumerMood(Call call) {
        server.merchant(call);
        String consumerUserId = call.text("consumerUserId");
        String islife = call.text("islife");
        JsonObject customer = consumerUserId == null ? null : server.store.customers.get(consumerUserId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mood : server.store.table("moods")) {
            if (!Store.string(mood, "consumerUserId").equals(consumerUserId)
                    || (islife != null && !islife.equals(Store.string(mood, "islife")))) {
                continue;
            }
            JsonObject item = mood.deepCopy();
            String imgs = Store.string(mood, "imgs");
            if (imgs != null && !imgs.isEmpty()) {
                StringBuilder urls = new StringBuilder();
                for (String name : imgs.split(",")) {
                    urls.append(urls.length() == 0 ? "" : ",").append(server.baseUrl()).append(FILES).append(name);
                }
                item.addProperty("imgs", urls.toString());
            }
            item.add("consumerUser", customer.deepCopy());
            list.add(item);
        }
        list.sort((a, b) -> Store.string(b, "moodTime").compareTo(Store.string(a, "moodTime")));
        return MerchantServer.page(list, call);
    }

    /** A plain picture in a colour of its own for each file name. */
    private static MerchantServer.Content picture(String name) {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7F7F7F);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MerchantServer.Content("image/png", out.toByteArray());
    }
}
