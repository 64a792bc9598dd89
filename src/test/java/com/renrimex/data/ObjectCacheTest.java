/*
 * Round-trips an Account through the ObjectCache named "account": stores it, reads the raw JSON
 * straight from the preferences file the cache writes, reads the object back, then clears the
 * entry with null.
 */
package com.renrimex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.login.model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectCacheTest {

    @Test
    public void cachedAccountComesBackFromStoredJsonAndNullRemovesIt() {
        Account account = new Account();
        account.id = 42;
        account.phone = "13800000000";
        account.privileges = "[1,2,27]";
        // The cache name "account" picks the preferences file object_cache_account read below, and
        // the key "account" the entry in it.
        ObjectCache.getInstance("account").setObject("account", account);

        // what a restarted app finds: the JSON in the preferences file, keyed as on the server
        String json = BaseApplication.getApp()
                .getSharedPreferences("object_cache_account", Context.MODE_PRIVATE).getString("account", null);
        // The privileges field is written under the JSON key privileges_json, not under its Java
        // name.
        assertEquals(true, json.contains("\"privileges_json\":\"[1,2,27]\""));
        Account back = ObjectCache.getInstance("account").getObject("account", Account.class);
        assertEquals(42, back.id);
        assertEquals("13800000000", back.phone);
        assertEquals("[1,2,27]", back.privileges);

        ObjectCache.getInstance("account").setObject("account", null);
        // After storing null the cache gives null, not the account stored before.
        assertNull(ObjectCache.getInstance("account").getObject("account", Account.class));
    }
}
