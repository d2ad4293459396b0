/*
 * Checks the language table through its DAO. A second row with id 1 is refused, insert returns -1
 * and the first row's text "Telugu" stays. A new id, 2, adds a second row, so the list holds two.
 */
package com.melrivan.teluguvideostatus.database;

import static org.junit.Assert.assertEquals;

import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.dao.LanguageDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void storesLanguagesAndIgnoresDuplicateKeys() {
        AppDatabase.destroyInstance();
        LanguageDAO dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).languageModel();
        dao.insert(new LanguageBean(1, "Telugu", false, "te", 1));
        assertEquals(-1, dao.insert(new LanguageBean(1, "Other", false, "xx", 1)));
        dao.insert(new LanguageBean(2, "Hindi", false, "hi", 1));
        assertEquals(2, dao.getLangList().size());
        assertEquals("Telugu", dao.getLangListByID(1).get(0).getLang_text());
    }
}
