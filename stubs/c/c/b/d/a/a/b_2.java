// Stand-in for the Play in-app update manager, an app store that answers "no update available" (1); test hook: only a test calls answer(int availability, Exception failure), so that later tasks answer that availability (2 available, 3 in progress) or fail with that exception; a SendIntentException fails the update flow's launch instead.
package c.c.b.d.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import c.c.b.d.a.h.q;

public class b_2 {
    private static int availability = 1;
    private static Exception failure;

    public static void answer(int availability, Exception failure) {
        b_2.availability = availability;
        b_2.failure = failure;
    }

    public q<a_2> a() {
        return failure != null && !(failure instanceof IntentSender.SendIntentException) ? new q<>(null, failure) : new q<>(new a_2(availability), null);
    }

    public void b(a_2 info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (failure instanceof IntentSender.SendIntentException) {
            throw (IntentSender.SendIntentException) failure;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }
}
