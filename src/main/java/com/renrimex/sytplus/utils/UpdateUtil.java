/*
 * Starts an update check by passing the given UpdateModel to a new NewUpdateVerHelper built on the
 * context.
 */
package com.renrimex.sytplus.utils;

import android.content.Context;

import com.renrimex.sytplus.module.login.model.UpdateModel;

public class UpdateUtil {

    public static void checkUpdate(Context context, UpdateModel updateModel) {
        NewUpdateVerHelper helper = new NewUpdateVerHelper(context);
        helper.checkUpdate(updateModel);
    }
}
