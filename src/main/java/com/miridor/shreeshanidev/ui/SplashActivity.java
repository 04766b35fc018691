/*
 * Shows a splash image while asking Google Play whether an immediate in-app update is needed, then
 * opens MainActivity. onCreate requests the update info; an available update that allows the
 * immediate type launches the update flow, while no update or a failed lookup goes straight to a
 * four-second fade-in whose end starts MainActivity and closes this screen. onResume asks again
 * and reopens the flow if an update is already in progress, and any result for the update request
 * code also starts the fade.
 */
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

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.miridor.shreeshanidev.MainActivity;
import com.miridor.shreeshanidev.R;

public class SplashActivity extends AppCompatActivity {
    public ImageView splashImage;
    public ObjectAnimator alphaAnimator;
    public Animator.AnimatorListener animatorListener;
    /**
     * Holds this activity, which is passed as the host of the update flow.
     */
    public SplashActivity activity;
    public Context context;
    public AppUpdateManager updateManager;
    /**
     * Shared by both startUpdateFlowForResult calls and matched in onActivityResult.
     */
    public int updateRequestCode = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_splash);
        splashImage = (ImageView) findViewById(R.id.imgSplash);
        updateManager = AppUpdateManagerFactory.create(context);

        try {
            Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
            // Listeners run on the main-thread executor because they may start the animation,
            // which changes the splash view.
            updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, this::onUpdateInfoAvailable);

            // A failed lookup still has to reach MainActivity, so it falls back to the fade.
            updateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
                e.printStackTrace();
                startFadeAnimation();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every resume. Only an update in progress relaunches the flow, with the same type and
     * request code.
     */
    public void onUpdateResumed(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, updateRequestCode);
            } catch (IntentSender.SendIntentException fallbackException) {
                fallbackException.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        // onResume also runs right after onCreate, so the info is requested a second time at
        // launch; onUpdateResumed acts only on an update already in progress.
        updateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, this::onUpdateResumed);
    }

    public void onUpdateInfoAvailable(AppUpdateInfo appUpdateInfo) {
        // Launches the update flow only when an update is available and may be immediate.
        // Anything else goes straight to the fade.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, updateRequestCode);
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
        // Whatever resultCode the update flow returns, the fade starts and MainActivity follows.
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
                Intent intent = new Intent();
                // Calling finish() after starting MainActivity removes the splash from the back
                // stack, so back from MainActivity does not return here.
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
        // Five alpha values over 4000 ms sit at quarter points of the run, 1000 ms apart, and the
        // accelerate-decelerate interpolator eases timing across the whole run.
        alphaAnimator = ObjectAnimator.ofFloat(splashImage, "alpha", 0, 0.3f, 0.4f, 0.5f, 1);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.setDuration(4000);
        alphaAnimator.addListener(animatorListener);
        alphaAnimator.start();
    }
}
