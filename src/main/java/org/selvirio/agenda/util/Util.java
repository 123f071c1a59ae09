/*
 * Checks before launch whether the device has an activity that can handle a given intent.
 */
package org.selvirio.agenda.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class Util {

    public static boolean isIntentAvailable(final Context context, final Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches with the default category; an empty list means
        // starting the intent would find no handler.
        return list.size() > 0;
    }
}
