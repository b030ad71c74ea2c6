/*
 * Drives the splash and home screens under Robolectric and advances the main looper's clock to
 * check timed navigation, button targets, the feedback email, exercise data, speech setup and
 * consent. startSplash keeps its controller in a field so toBackground can tear the splash down
 * after each test. idle runs the delayed main-thread work.
 */
package com.renroza.fitpro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.renroza.fitpro.model.ModelExercise;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Stays null unless a test started the splash and did not tear it down itself.
     */
    private ActivityController<SplashActivity> splash;

    private SplashActivity startSplash() {
        // Sets up ProcessLifecycleOwner through its provider before the first activity is built.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        return splash.get();
    }

    @After
    public void toBackground() {
        // ProcessLifecycleOwner is static: the next test's MyApplication must find it alone, stopped.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) RuntimeEnvironment.getApplication());
        if (splash != null) {
            // Leaving the splash, then idling one second, lets anything it scheduled run or be
            // cancelled before the next test.
            splash.pause().stop().destroy();
            idle(1);
        }
    }

    private static void idle(long seconds) {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashOpensHomeAfterSixSeconds() {
        SplashActivity activity = startSplash();
        // At five seconds nothing has started yet; the next second crosses the six-second mark.
        idle(5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(1);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        SplashActivity activity = startSplash();
        // Destroying the splash before the delay ends must cancel the pending start; splash is
        // nulled so toBackground does not destroy it a second time.
        splash.pause().stop().destroy();
        splash = null;
        idle(6);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void foregroundOffersAppOpenAd() {
        startSplash();
        // With none loaded, the offer starts a load, which the stand-in fails.
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenManager").size());
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent click(MainActivity home, int id) {
        // Idling after the click lets a posted or delayed start run before the started intent is
        // read.
        home.findViewById(id).performClick();
        idle(1);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreensAfterTheBlink() {
        // ids and screens are parallel arrays: the button at each index must open the class at the
        // same index.
        int[] ids = {R.id.btn_start, R.id.btn_exercise, R.id.btn_calander, R.id.btn_setting, R.id.btn_remind};
        Class<?>[] screens = {ActivityExerciseDetail.class, ActivityExercise.class, ActivityCalender.class,
                ActivitySetting.class, ActivityReminder.class};
        MainActivity home = home();
        for (int i = 0; i < ids.length; i++) {
            Intent intent = click(home, ids[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each target is also built from the captured intent, so a screen that fails on that
            // intent fails the test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }
    }

    @Test
    public void feedbackOpensEmailChooser() {
        // The button starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent mail = click(home(), R.id.btn_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("FitPro feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));
    }

    @Test
    public void backClosesTheApp() {
        MainActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exerciseDataHasTenFromResources() {
        List<ModelExercise> items = MainActivity.getExerciseData(home());
        assertEquals(10, items.size());
        for (int i = 0; i < 10; i++) {
            // Ids are strings counting from 1 in list order, so index 9 holds id "10".
            assertEquals(String.valueOf(i + 1), items.get(i).id);
        }
        assertEquals("Wall Sit", items.get(9).name);
    }

    @Test
    public void speechEngineInit() {
        home();
        // tts is static, so the first engine stays reachable after the second home replaces it,
        // and the second onCreate must have shut the first one down.
        TextToSpeech first = MainActivity.tts;
        MainActivity home = home();
        assertTrue(shadowOf(first).isShutdown());
        // onInit is called directly to simulate both engine outcomes without a real speech
        // service.
        home.onInit(TextToSpeech.ERROR);
        assertEquals("TTS initilization Failed", ShadowToast.getTextOfLatestToast());
        home.onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("en", "IN"), shadowOf(MainActivity.tts).getCurrentLanguage());
    }

    @Test
    public void consentFormShownWhileRequiredOnly() {
        // Consent is made required before home() builds the activity, so the form path runs during
        // setup.
        UserMessagingPlatform.requireConsent();
        // Shown and answered once, then loaded again on dismissal and no longer shown.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(home()).getConsentStatus());
    }
}
