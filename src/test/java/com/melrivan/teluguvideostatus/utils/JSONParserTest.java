/*
 * Checks that JSONParser.parseVideoObject turns one feed item into a VideosBean. The test covers
 * the id, a title stored in NSNonLossyASCIIStringEncoding form, the hashtag array, and the liked
 * and followed flags given as 1 and 0.
 */
package com.melrivan.teluguvideostatus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrivan.teluguvideostatus.bean.VideosBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

    /**
     * Builds a full item: every counter is 2, and each text field holds its own key plus the id,
     * so a value read from the wrong key would show.
     */
    static JSONObject video(String id) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"contentviewed", "contentwatched", "contentdownloaded", "contentshared",
                "contentliked", "contentunliked", "statusType", "categoryId", "commentscnt"})
            o.put(k, 2);
        for (String k : new String[]{"tag", "categoryTitle", "videoURL", "videoName", "userid", "sourceName",
                "languagename", "languagecode", "accountname", "videoThumb", "accountIdentifier", "accountProfileImage"})
            o.put(k, k + id);
        // The title mixes non-ASCII letters, an emoji outside the Basic Multilingual Plane and a
        // literal backslash-u, and it must come back unchanged after encoding.
        return o.put("statusdbId", id).put("statusTitle", NSNonLossyASCIIStringEncoding.encodeToNonLossyAscii("తెలుగు 😀 \\u"))
                .put("likedbyuser", 1).put("contentfollowedbyuser", 0)
                .put("hashTag", new org.json.JSONArray().put(new JSONObject().put("hashtagid", 7).put("hashtagname", "love")));
    }

    @Test
    public void parsesVideoWithHashtagsAndDecodedTitle() throws Exception {
        VideosBean bean = JSONParser.parseVideoObject(video("11"));
        assertEquals("11", bean.getStatusdbId());
        assertEquals("తెలుగు 😀 \\u", bean.getStatusTitle());
        assertEquals(1, bean.getHashtags().size());
        assertEquals("love", bean.getHashtags().get(0).getHashtag_name());
        assertTrue(bean.isContentliked());
        assertFalse(bean.isFollowing());
        // contentPage is absent from the item, and the bean gives an empty string for it, not
        // null.
        assertEquals("", bean.getContentPage());
    }
}
