/*
 * Tests the hashtag picker: hashtags are seeded through the backend, the screen is opened with an
 * empty preselected list, and the test drives its search box, the chip list (flow_layout) and the
 * row of picked tags (linearHashTag). The static names and tap helpers are shared with
 * StatusUploadActivityTest, which works with the same chip rows. The first test covers filtering,
 * the limit of five picks, removal, and the list returned in the result intent. The second covers
 * a query that matches nothing: the screen offers to create the tag, stores it on the backend, and
 * returns it with the id the backend assigned.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivan.teluguvideostatus.bean.HashtagBean;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectHashtagActivityTest extends BackendTestCase {

    /** The texts of the hashtag chips in a row (tv_hashtag of each child). */
    static List<String> names(ViewGroup row) {
        // Names are read in child order, so comparing them with a list also checks the order in
        // which the chips are displayed.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++)
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_hashtag)).getText().toString());
        return names;
    }

    /** Taps the chip with this text. */
    static void tap(ViewGroup row, String name) {
        // For a name that is not shown, indexOf gives -1 and getChildAt(-1) returns null, so the
        // test fails with a NullPointerException instead of passing silently.
        row.getChildAt(names(row).indexOf(name)).performClick();
    }

    /**
     * The empty "list" extra means the screen opens with nothing picked.
     */
    private SelectHashtagActivity open() {
        return Robolectric.buildActivity(SelectHashtagActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectHashtagActivity.class)
                .putExtra("list", new ArrayList<HashtagBean>())).setup().get();
    }

    @Test
    public void searchAndPickUpToFiveTags() throws Exception {
        String me = signIn("asha");
        for (String name : new String[]{"dance", "dandiya", "love", "sad", "fun", "party"})
            backend.call(URLs.ADD_HASHTAGS, "userid", me, "hashtagname", name);
        SelectHashtagActivity screen = open();
        ViewGroup chips = screen.findViewById(R.id.flow_layout), picked = screen.findViewById(R.id.linearHashTag);
        // All six seeded tags are shown before anything is typed.
        waitFor(() -> chips.getChildCount() == 6);
        ((EditText) screen.findViewById(R.id.searchTextView)).setText("dan");
        // "dan" leaves only the two tags that contain it, in seeded order.
        waitFor(() -> names(chips).equals(Arrays.asList("dance", "dandiya")));
        screen.findViewById(R.id.action_empty_btn).performClick();
        // Clearing the search restores all six chips.
        waitFor(() -> chips.getChildCount() == 6);

        for (String name : new String[]{"dance", "love", "sad", "fun", "party"})
            tap(chips, name);
        // This would be a sixth pick; it is refused with a toast, and the picked row stays at the
        // five tapped before.
        tap(chips, "dandiya");
        assertEquals("Maximum tag limit is 5", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("dance", "love", "sad", "fun", "party"), names(picked));
        // Removing index 1 ("love") frees a slot, so the next tap on "dandiya" is accepted.
        picked.getChildAt(1).findViewById(R.id.imgRemoveTag).performClick();
        tap(chips, "dandiya");
        ((EditText) screen.findViewById(R.id.searchTextView)).setText("sa");
        waitFor(() -> chips.getChildCount() == 5);
        // "dandiya" is expected at index 1, where "love" was, not at the end, and the "sa" search
        // has left the picked row unchanged.
        assertEquals(Arrays.asList("dance", "dandiya", "sad", "fun", "party"), names(picked));
        // Removes "fun", at index 3, leaving four picks.
        picked.getChildAt(3).findViewById(R.id.imgRemoveTag).performClick();

        screen.findViewById(R.id.action_up_btn).performClick();
        // The up button finishes with RESULT_OK and returns the picked tags under "list", in the
        // row's order.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<String> returned = new ArrayList<>();
        for (HashtagBean tag : (ArrayList<HashtagBean>) shadowOf(screen).getResultIntent().getSerializableExtra("list"))
            returned.add(tag.getHashtag_name());
        assertEquals(Arrays.asList("dance", "dandiya", "sad", "party"), returned);
    }

    @Test
    public void addANewHashtag() throws Exception {
        backend.call(URLs.ADD_HASHTAGS, "userid", signIn("asha"), "hashtagname", "dance");
        SelectHashtagActivity screen = open();
        View noData = screen.findViewById(R.id.rl_no_data_found);
        ViewGroup chips = screen.findViewById(R.id.flow_layout);
        // Only the seeded "dance" tag exists at this point.
        waitFor(() -> chips.getChildCount() == 1);
        ((EditText) screen.findViewById(R.id.searchTextView)).setText("garba");
        // "garba" matches nothing, so the no-data panel, which holds the add button, becomes
        // visible.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_add_hashtag).performClick();
        // After the add, the chip list is visible and shows only the new tag.
        waitFor(() -> chips.getVisibility() == View.VISIBLE && names(chips).equals(Arrays.asList("garba")));
        assertEquals(View.GONE, noData.getVisibility());
        // A backend lookup on the prefix "gar" confirms that the tag was stored.
        JSONObject stored = backend.call(URLs.GET_HASHTAGS, "hashtagquery", "gar").getJSONArray("contentDetails").getJSONObject(0);
        assertEquals("garba", stored.getString("hashtagname"));
        tap(chips, "garba");
        screen.findViewById(R.id.action_up_btn).performClick();
        HashtagBean added = ((ArrayList<HashtagBean>) shadowOf(screen).getResultIntent().getSerializableExtra("list")).get(0);
        // The returned bean carries the id assigned by the backend, compared as an int.
        assertEquals(stored.getInt("hashtagid"), added.getHashtag_id());
    }
}
