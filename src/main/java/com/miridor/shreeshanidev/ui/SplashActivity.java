package com.miridor.shreeshanidev.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.i.a.id1;
import c.c.b.d.a.a.d_2;
import c.c.b.d.a.a.i;
import c.c.b.d.a.h.q;

import com.miridor.shreeshanidev.MainActivity;
import com.miridor.shreeshanidev.R;

/**
 * Splash screen that first asks the update manager for update info, then fades the image in and
 * opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    public ImageView splashImage;
    public ObjectAnimator alphaAnimator;
    public Animator.AnimatorListener animatorListener;
    public SplashActivity activity;
    public Context context;
    public c.c.b.d.a.a.b_2 updateManager;
    /**
     * Request code passed to the update flow and matched in onActivityResult.
     */
    public int updateRequestCode = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_splash);
        splashImage = (ImageView) findViewById(R.id.imgSplash);
        Context updateContext = context;
        d_2 updateComponent;
        // Create the shared update component once
        synchronized (id1.class) {
            if (id1.c_4 == null) {
                // Prefers the application context, since the component is held in a static field
                // that outlives this activity.
                Context applicationContext = updateContext.getApplicationContext();
                i updateModule = new i(applicationContext != null ? applicationContext : updateContext);
                id1.T1(updateModule, i.class);
                id1.c_4 = new d_2(updateModule);
            }
            updateComponent = id1.c_4;
        }
        updateManager = (c.c.b.d.a.a.b_2) updateComponent.f.zza();

        try {
            q<c.c.b.d.a.a.a_2> updateInfoTask = updateManager.a();
            c.c.b.d.a.h.b_2<c.c.b.d.a.a.a_2> updateInfoCallback = this::onUpdateInfoAvailable;
            // Success goes to onUpdateInfoAvailable. Failure is logged and the splash still
            // continues to the fade.
            updateInfoTask.b(c.c.b.d.a.h.d_2.a, updateInfoCallback);

            c.c.b.d.a.h.a_2 failureCallback = e -> {
                e.printStackTrace();
                startFadeAnimation();
            };
            updateInfoTask.a(c.c.b.d.a.h.d_2.a, failureCallback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every resume. Only status 3 relaunches the update flow, with the same type and
     * request code.
     */
    public void onUpdateResumed(c.c.b.d.a.a.a_2 appUpdateInfo) {
        if (appUpdateInfo.a == 3) {
            try {
                updateManager.b(appUpdateInfo, 1, activity, updateRequestCode);
            } catch (IntentSender.SendIntentException fallbackException) {
                fallbackException.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        q<c.c.b.d.a.a.a_2> updateInfoTask = updateManager.a();
        c.c.b.d.a.h.b_2<c.c.b.d.a.a.a_2> resumeCallback = this::onUpdateResumed;
        updateInfoTask.b(c.c.b.d.a.h.d_2.a, resumeCallback);
    }

    public void onUpdateInfoAvailable(c.c.b.d.a.a.a_2 appUpdateInfo) {
        // Launches the update flow only when status is 2 and c_2.a(1) yields a non-null result.
        // Anything else goes straight to the fade.
        if (appUpdateInfo.a == 2 && appUpdateInfo.a(c.c.b.d.a.a.c_2.a(1)) != null) {
            try {
                updateManager.b(appUpdateInfo, 1, activity, updateRequestCode);
            } catch (IntentSender.SendIntentException fallbackException) {
                fallbackException.printStackTrace();
                startFadeAnimation();
            }
        } else {
            startFadeAnimation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request continues to MainActivity, because resultCode is not
        // checked.
        if (requestCode == updateRequestCode) {
            startFadeAnimation();
        }
    }

    public void startFadeAnimation() {
        animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // finish() below removes the splash, so pressing back from MainActivity does not
                // return here.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        // Alpha keyframes 0, 0.3, 0.4, 0.5 and 1 are spread over 4000 ms with ease-in-out.
        alphaAnimator = ObjectAnimator.ofFloat(splashImage, "alpha", 0, 0.3f, 0.4f, 0.5f, 1);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.setDuration(4000);
        alphaAnimator.addListener(animatorListener);
        alphaAnimator.start();
    }
}
