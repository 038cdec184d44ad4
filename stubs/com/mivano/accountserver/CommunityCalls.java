// Part of the drive server's stand-in (see AccountServer): the community: other members (users who
// share publicly), each with a timeline of posts about their shares; the signed-in user's follows,
// likes, read marks and friends; the message box's ids for the IM client. Following, liking,
// pinning and deleting work on these records; a member's own posts can be pinned, moved and deleted
// only by that member.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class CommunityCalls {
    private static final Map<AccountServer, Community> COMMUNITIES = new WeakHashMap<>();
    private static final AtomicLong LAST_SEQUENCE = new AtomicLong();

    /** The members and their timelines: one per server. */
    static final class Community {
        final Map<String, JSONObject> members = new LinkedHashMap<>();
        /** user id → posts, newest last; pinned posts in pin order. */
        final Map<String, List<JSONObject>> posts = new HashMap<>();
        final Map<String, List<String>> pinned = new HashMap<>();
        /** sequence id → user ids that like it. */
        final Map<String, Set<String>> likes = new HashMap<>();
    }

    /** A user's follows (with when each was last read), friends and invitations. */
    static final class Records {
        final Map<String, Long> following = new LinkedHashMap<>();
        final Map<String, JSONObject> friends = new LinkedHashMap<>();
        final List<JSONObject> invitations = new ArrayList<>();
    }

    CommunityCalls(AccountServer server) {
        server.route("/adrive/v1/member/follow_user", this::follow);
        server.route("/adrive/v1/member/unfollow_user", this::unfollow);
        server.route("/adrive/v1/member/list_following", this::listFollowing);
        server.route("/adrive/v1/member/mark_read", this::markRead);
        server.route("/adrive/v1/timeline/user/get", call -> followModel(call.account, member(call.account, call.required("user_id"))));
        server.route("/adrive/v1/timeline/user/recommend", this::recommend);
        server.route("/adrive/v1/timeline/homepage/list_message", this::listMessages);
        server.route("/adrive/v1/timeline/homepage/like_message", this::like);
        server.route("/adrive/v1/timeline/homepage/pin_message", this::pin);
        server.route("/adrive/v1/timeline/homepage/delete_message", this::delete);
        server.route("/adrive/v1/friend/allFriends", this::allFriends);
        server.route("/adrive/v1/friend/invite", this::invite);
        server.route("/adrive/v1/friend/removeFriend", this::removeFriend);
        server.route("/message/v1/aim/getLoginToken", call -> new JSONObject()
                .fluentPut("accessToken", "im-" + call.account.userId).fluentPut("refreshToken", "im-refresh-" + call.account.userId));
        server.route("/message/v1/aim/getMessageBoxCId", call -> new JSONObject().fluentPut("cid", "box:" + call.account.userId));
        server.route("/message/v1/aim/getUserSummary", this::userSummary);
    }

    static synchronized Community community(AccountServer server) {
        return COMMUNITIES.computeIfAbsent(server, s -> new Community());
    }

    static Records records(Account account) {
        return account.area(Records.class, Records::new);
    }

    /** A member of the community (another user, or the signed-in one) with that nick name. */
    public static void addMember(AccountServer server, String userId, String nickName) {
        Community community = community(server);
        synchronized (community) {
            community.members.put(userId, new JSONObject().fluentPut("user_id", userId).fluentPut("nick_name", nickName)
                    .fluentPut("description", nickName + "'s shares"));
        }
    }

    /** A member posts that they shared a share of that id and name: the post's sequence id. */
    public static String post(AccountServer server, String userId, String shareId, String shareName) {
        Community community = community(server);
        synchronized (community) {
            String sequenceId = String.valueOf(LAST_SEQUENCE.incrementAndGet());
            JSONObject share = new JSONObject().fluentPut("share_id", shareId).fluentPut("share_name", shareName)
                    .fluentPut("creator_id", userId);
            JSONObject post = new JSONObject();
            post.put("sequence_id", sequenceId);
            post.put("action", "sharelink.create");
            post.put("content", new JSONObject().fluentPut("share", share).fluentPut("file_list", new JSONArray()).toJSONString());
            post.put("display_content", "shared " + shareName);
            post.put("created", System.currentTimeMillis());
            post.put("creator_id", userId);
            community.posts.computeIfAbsent(userId, id -> new ArrayList<>()).add(post);
            return sequenceId;
        }
    }

    /** The user becomes the member's friend (the member accepted an invitation). */
    public static void befriend(Account account, String memberId, String origin) {
        synchronized (account) {
            JSONObject member = member(account, memberId);
            records(account).friends.put(memberId, new JSONObject().fluentPut("friendUserId", memberId)
                    .fluentPut("nickName", member.getString("nick_name")).fluentPut("selfUserId", account.userId)
                    .fluentPut("origin", origin).fluentPut("originDisplay", origin));
        }
    }

    /** The user's friends' ids, the members they follow and the invitations they sent. */
    public static List<String> friendIds(Account account) {
        synchronized (account) {
            return new ArrayList<>(records(account).friends.keySet());
        }
    }

    public static List<String> following(Account account) {
        synchronized (account) {
            return new ArrayList<>(records(account).following.keySet());
        }
    }

    public static int invitations(Account account) {
        synchronized (account) {
            return records(account).invitations.size();
        }
    }

    /** A member's timeline as its owner sees it: pinned posts first, then the others, newest first, each "sequence id:likes". */
    public static List<String> timeline(AccountServer server, String userId) {
        Community community = community(server);
        synchronized (community) {
            List<String> posts = new ArrayList<>();
            List<String> pinned = community.pinned.getOrDefault(userId, new ArrayList<>());
            List<JSONObject> all = community.posts.getOrDefault(userId, new ArrayList<>());
            for (String sequenceId : pinned) {
                posts.add(sequenceId + ":" + community.likes.getOrDefault(sequenceId, new HashSet<>()).size());
            }
            for (int i = all.size() - 1; i >= 0; i--) {
                String sequenceId = all.get(i).getString("sequence_id");
                if (!pinned.contains(sequenceId)) {
                    posts.add(sequenceId + ":" + community.likes.getOrDefault(sequenceId, new HashSet<>()).size());
                }
            }
            return posts;
        }
    }

    static JSONObject member(Account account, String userId) {
        Community community = community(account.server);
        synchronized (community) {
            JSONObject member = community.members.get(userId);
            if (member == null) {
                throw ApiError.notFound("User", userId);
            }
            return member;
        }
    }

    private static JSONObject creator(Account account, String userId) {
        JSONObject member = member(account, userId);
        return new JSONObject().fluentPut("user_id", userId).fluentPut("nick_name", member.getString("nick_name"))
                .fluentPut("description", member.getString("description"))
                .fluentPut("is_following", records(account).following.containsKey(userId));
    }

    /** A post as the viewer sees it (liked or not). */
    private static JSONObject view(Account account, Community community, JSONObject post) {
        Set<String> likes = community.likes.getOrDefault(post.getString("sequence_id"), new HashSet<>());
        JSONObject item = new JSONObject(new LinkedHashMap<>(post));
        item.put("creator", creator(account, post.getString("creator_id")));
        item.put("is_liked", likes.contains(account.userId));
        item.put("like_count", likes.size());
        item.put("display_like_count", String.valueOf(likes.size()));
        return item;
    }

    private static JSONObject followModel(Account account, JSONObject member) {
        Community community = community(account.server);
        synchronized (community) {
            String userId = member.getString("user_id");
            List<JSONObject> posts = community.posts.getOrDefault(userId, new ArrayList<>());
            Long readAt = records(account).following.get(userId);
            JSONArray latest = new JSONArray();
            boolean unread = false;
            for (int i = posts.size() - 1; i >= 0 && latest.size() < 3; i--) {
                latest.add(view(account, community, posts.get(i)));
                unread |= readAt != null && posts.get(i).getLongValue("created") > readAt;
            }
            JSONObject model = new JSONObject(new LinkedHashMap<>(member));
            model.put("is_following", records(account).following.containsKey(userId));
            model.put("follower_count", 0);
            model.put("has_unread_message", unread);
            model.put("latest_messages", latest);
            return model;
        }
    }

    /** Follows one member (user_id) or several (user_id_list). */
    private Object follow(Call call) {
        JSONArray ids = call.body().getJSONArray("user_id_list");
        List<String> userIds = ids != null ? ids.toJavaList(String.class) : List.of(call.required("user_id"));
        for (String userId : userIds) {
            member(call.account, userId);
            if (userId.equals(call.account.userId)) {
                throw new ApiError(400, "InvalidParameter.user_id", "You can't follow yourself");
            }
        }
        for (String userId : userIds) {
            records(call.account).following.putIfAbsent(userId, 0L);
        }
        return new JSONObject();
    }

    private Object unfollow(Call call) {
        if (records(call.account).following.remove(call.required("user_id")) == null) {
            throw ApiError.notFound("Following", call.required("user_id"));
        }
        return new JSONObject();
    }

    private Object listFollowing(Call call) {
        JSONArray items = new JSONArray();
        for (String userId : new ArrayList<>(records(call.account).following.keySet())) {
            items.add(followModel(call.account, member(call.account, userId)));
        }
        return new JSONObject().fluentPut("items", items).fluentPut("totalCount", items.size()).fluentPut("nextMarker", "");
    }

    private Object markRead(Call call) {
        String userId = call.required("user_id");
        if (records(call.account).following.containsKey(userId)) {
            records(call.account).following.put(userId, System.currentTimeMillis());
        }
        return new JSONObject();
    }

    private Object recommend(Call call) {
        JSONArray items = new JSONArray();
        List<JSONObject> members;
        Community community = community(call.account.server);
        synchronized (community) {
            members = new ArrayList<>(community.members.values());
        }
        for (JSONObject member : members) {
            String userId = member.getString("user_id");
            if (!userId.equals(call.account.userId) && !records(call.account).following.containsKey(userId)) {
                items.add(followModel(call.account, member));
            }
        }
        return new JSONObject().fluentPut("items", items).fluentPut("nextMarker", "");
    }

    private Object listMessages(Call call) {
        String userId = call.body().getString("user_id");
        if (userId == null || userId.isEmpty()) {
            userId = call.account.userId;
        }
        Community community = community(call.account.server);
        synchronized (community) {
            List<String> pinned = community.pinned.getOrDefault(userId, new ArrayList<>());
            JSONArray items = new JSONArray();
            JSONArray pinItems = new JSONArray();
            List<JSONObject> posts = community.posts.getOrDefault(userId, new ArrayList<>());
            for (String sequenceId : pinned) {
                posts.stream().filter(p -> sequenceId.equals(p.getString("sequence_id"))).findFirst()
                        .ifPresent(p -> pinItems.add(view(call.account, community, p)));
            }
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (!pinned.contains(posts.get(i).getString("sequence_id"))) {
                    items.add(view(call.account, community, posts.get(i)));
                }
            }
            return new JSONObject().fluentPut("items", items).fluentPut("pin_items", pinItems).fluentPut("next_marker", "");
        }
    }

    /** The post of that sequence id, and the member whose timeline holds it. */
    private static Map.Entry<String, JSONObject> post(Community community, String sequenceId) {
        for (Map.Entry<String, List<JSONObject>> timeline : community.posts.entrySet()) {
            for (JSONObject post : timeline.getValue()) {
                if (sequenceId.equals(post.getString("sequence_id"))) {
                    return Map.entry(timeline.getKey(), post);
                }
            }
        }
        throw ApiError.notFound("Message", sequenceId);
    }

    private Object like(Call call) {
        String sequenceId = call.required("sequence_id");
        Community community = community(call.account.server);
        synchronized (community) {
            post(community, sequenceId);
            Set<String> likes = community.likes.computeIfAbsent(sequenceId, id -> new LinkedHashSet<>());
            if (!likes.remove(call.account.userId)) {
                likes.add(call.account.userId);
            }
            return new JSONObject().fluentPut("is_liked", likes.contains(call.account.userId))
                    .fluentPut("like_count", likes.size()).fluentPut("display_like_count", String.valueOf(likes.size()));
        }
    }

    /** The signed-in member's own post of that sequence id: 403 for another member's. */
    private static String ownPost(Call call, Community community) {
        String sequenceId = call.required("sequence_id");
        if (!post(community, sequenceId).getKey().equals(call.account.userId)) {
            throw new ApiError(403, "Forbidden", "Only the author can change this message");
        }
        return sequenceId;
    }

    private Object pin(Call call) {
        Community community = community(call.account.server);
        synchronized (community) {
            String sequenceId = ownPost(call, community);
            List<String> pinned = community.pinned.computeIfAbsent(call.account.userId, id -> new ArrayList<>());
            String action = call.required("action");
            int at = pinned.indexOf(sequenceId);
            if (!action.equals("pin") && at < 0) {
                throw new ApiError(400, "InvalidParameter.action", "The message is not pinned");
            }
            pinned.remove(sequenceId);
            switch (action) {
                case "pin":
                case "move_to_top":
                    pinned.add(0, sequenceId);
                    break;
                case "move_up":
                    pinned.add(Math.max(0, at - 1), sequenceId);
                    break;
                case "move_down":
                    pinned.add(Math.min(pinned.size(), at + 1), sequenceId);
                    break;
                case "move_to_bottom":
                    pinned.add(sequenceId);
                    break;
                case "unpin":
                    break;
                default:
                    throw new ApiError(400, "InvalidParameter.action", "The input parameter action is not valid.");
            }
            return new JSONObject();
        }
    }

    private Object delete(Call call) {
        Community community = community(call.account.server);
        synchronized (community) {
            String sequenceId = ownPost(call, community);
            community.posts.get(call.account.userId).removeIf(p -> sequenceId.equals(p.getString("sequence_id")));
            community.pinned.getOrDefault(call.account.userId, new ArrayList<>()).remove(sequenceId);
            community.likes.remove(sequenceId);
            return new JSONObject();
        }
    }

    private Object allFriends(Call call) {
        return new JSONObject().fluentPut("items", new JSONArray(new ArrayList<>(records(call.account).friends.values())));
    }

    /** An invitation link the user hands to someone (a member named by targetId, or anyone). */
    private Object invite(Call call) {
        String code = Long.toString(LAST_SEQUENCE.incrementAndGet(), 36);
        records(call.account).invitations.add(new JSONObject().fluentPut("code", code)
                .fluentPut("targetId", call.body().getString("targetId")));
        String url = "https://www.disk.example/friend/invite/" + code;
        return new JSONObject().fluentPut("url", url).fluentPut("shareMode", "link")
                .fluentPut("shareTitle", call.account.userId + " invites you to be friends").fluentPut("description", url);
    }

    private Object removeFriend(Call call) {
        if (records(call.account).friends.remove(call.required("friendUserId")) == null) {
            throw ApiError.notFound("Friend", call.required("friendUserId"));
        }
        return new JSONObject();
    }

    private Object userSummary(Call call) {
        JSONArray items = new JSONArray();
        JSONArray ids = call.body().getJSONArray("userIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject member = community(call.account.server).members.get(ids.getString(i));
            if (member != null) {
                items.add(new JSONObject().fluentPut("userId", ids.getString(i)).fluentPut("nickName", member.getString("nick_name"))
                        .fluentPut("displayName", member.getString("nick_name")));
            }
        }
        return new JSONObject().fluentPut("items", items);
    }
}
