/*
 * Runs the home screen: it sets up the layout, starts the ad consent flow, replaces the shared
 * text-to-speech engine, starts AlarmService and wires six buttons to other screens. A click
 * starts a blink animation, and the target is opened in onAnimationEnd, chosen by the clicked
 * view's id. Three of the buttons first wait for AdsHelper.showFullAds to report that it has
 * closed. Consent runs in two steps: onCreate requests an info update, and on success loadForm
 * loads the form and shows it while consent is required. onInit sets the speech language once the
 * engine created in onCreate is ready, and the static getExerciseData supplies a fixed list of ten
 * exercises built from string resources.
 */
package com.renroza.fitpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.renroza.fitpro.Receiver.AlarmService;
import com.renroza.fitpro.SpeedView.util.AdsHelper;
import com.renroza.fitpro.data.DataManager;
import com.renroza.fitpro.model.ModelExercise;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * A single blink animation is shared by all six buttons. setAnimationListeners replaces its
     * listener on each click, so when the animation ends, the route is chosen by the view passed
     * in the latest call.
     */
    Animation animation;
    DataManager manager;
    /**
     * These are bound in init and used by clickListeners, which would throw on a null field if
     * init had not run first.
     */
    LinearLayout btn_exercise, btn_calender, btn_setting, btn_remind, btn_feedback, btn_start;
    RelativeLayout layout_start;
    /**
     * Static, so it can be reached without an instance. It is null until the first MainActivity is
     * created, and each onCreate shuts it down and replaces it with a new engine.
     */
    public static TextToSpeech tts;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;

    /**
     * Builds a new list of exactly ten exercises with ids "1" to "10" in order. Each field is read
     * from the string resource with the matching suffix, so id "3" takes description_3,
     * difficulty_3, name_3 and so on. It is static and needs only an Activity for getResources, so
     * any screen holding one can call it. Every call creates fresh objects, so changing one
     * returned list does not affect another. To add an exercise, add the resources and another
     * block with the next id.
     */
    public static List<ModelExercise> getExerciseData(Activity activity) {

        List<ModelExercise> items = new ArrayList<>();
        ModelExercise data;

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_1);
        data.difficulty = activity.getResources().getString(R.string.difficulty_1);
        data.easy = activity.getResources().getString(R.string.easy_1);
        data.id = "1";
        data.image = activity.getResources().getString(R.string.image_1);
        data.medium = activity.getResources().getString(R.string.medium_1);
        data.name = activity.getResources().getString(R.string.name_1);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_2);
        data.difficulty = activity.getResources().getString(R.string.difficulty_2);
        data.easy = activity.getResources().getString(R.string.easy_2);
        data.id = "2";
        data.image = activity.getResources().getString(R.string.image_2);
        data.medium = activity.getResources().getString(R.string.medium_2);
        data.name = activity.getResources().getString(R.string.name_2);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_3);
        data.difficulty = activity.getResources().getString(R.string.difficulty_3);
        data.easy = activity.getResources().getString(R.string.easy_3);
        data.id = "3";
        data.image = activity.getResources().getString(R.string.image_3);
        data.medium = activity.getResources().getString(R.string.medium_3);
        data.name = activity.getResources().getString(R.string.name_3);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_4);
        data.difficulty = activity.getResources().getString(R.string.difficulty_4);
        data.easy = activity.getResources().getString(R.string.easy_4);
        data.id = "4";
        data.image = activity.getResources().getString(R.string.image_4);
        data.medium = activity.getResources().getString(R.string.medium_4);
        data.name = activity.getResources().getString(R.string.name_4);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_5);
        data.difficulty = activity.getResources().getString(R.string.difficulty_5);
        data.easy = activity.getResources().getString(R.string.easy_5);
        data.id = "5";
        data.image = activity.getResources().getString(R.string.image_5);
        data.medium = activity.getResources().getString(R.string.medium_5);
        data.name = activity.getResources().getString(R.string.name_5);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_6);
        data.difficulty = activity.getResources().getString(R.string.difficulty_6);
        data.easy = activity.getResources().getString(R.string.easy_6);
        data.id = "6";
        data.image = activity.getResources().getString(R.string.image_6);
        data.medium = activity.getResources().getString(R.string.medium_6);
        data.name = activity.getResources().getString(R.string.name_6);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_7);
        data.difficulty = activity.getResources().getString(R.string.difficulty_7);
        data.easy = activity.getResources().getString(R.string.easy_7);
        data.id = "7";
        data.image = activity.getResources().getString(R.string.image_7);
        data.medium = activity.getResources().getString(R.string.medium_7);
        data.name = activity.getResources().getString(R.string.name_7);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_8);
        data.difficulty = activity.getResources().getString(R.string.difficulty_8);
        data.easy = activity.getResources().getString(R.string.easy_8);
        data.id = "8";
        data.image = activity.getResources().getString(R.string.image_8);
        data.medium = activity.getResources().getString(R.string.medium_8);
        data.name = activity.getResources().getString(R.string.name_8);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_9);
        data.difficulty = activity.getResources().getString(R.string.difficulty_9);
        data.easy = activity.getResources().getString(R.string.easy_9);
        data.id = "9";
        data.image = activity.getResources().getString(R.string.image_9);
        data.medium = activity.getResources().getString(R.string.medium_9);
        data.name = activity.getResources().getString(R.string.name_9);
        items.add(data);

        data = new ModelExercise();
        data.description = activity.getResources().getString(R.string.description_10);
        data.difficulty = activity.getResources().getString(R.string.difficulty_10);
        data.easy = activity.getResources().getString(R.string.easy_10);
        data.id = "10";
        data.image = activity.getResources().getString(R.string.image_10);
        data.medium = activity.getResources().getString(R.string.medium_10);
        data.name = activity.getResources().getString(R.string.name_10);
        items.add(data);

        return items;
    }



    /**
     * Loads the consent form and shows it only while the consent status is REQUIRED. It reads
     * consentInformation, so it must not run before onCreate assigns that field. After a dismissal
     * it calls itself again, which loads a new form and shows it only if consent is still
     * required, so the cycle stops once the status changes. Load failures are ignored and nothing
     * is shown.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        MainActivity.this.consentForm = consentForm;
                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    MainActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(
                                                @Nullable FormError formError) {
                                            consentInformation.getConsentStatus();

                                            // Handle dismissal by reloading form.
                                            loadForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }

    /**
     * Order matters here. setContentView must come before init, or its findViewById calls would
     * return null. Loading the animation and running init must both come before clickListeners,
     * whose handlers use the btn_* fields and animation. The consent callbacks arrive later, so
     * the rest of onCreate runs before any consent form is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // This is assigned before requestConsentInfoUpdate because both the success callback and
        // loadForm read the field.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // An update failure is ignored: no form is loaded, and the rest of the screen
                    // is unaffected.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });
        // This activity is both the context and the OnInitListener. onInit runs later and
        // configures the engine through the tts field. The previous home screen's engine is shut down.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, this);
        // This is loaded before clickListeners because every click handler starts this animation.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        // This runs on every onCreate, so the service is started again each time MainActivity is
        // created.
        setNotification();
        init();
        AdsHelper.showBanner(this);
        clickListeners();
    }

    void setNotification() {
        startService(new Intent(MainActivity.this, AlarmService.class));

    }

    /**
     * Looks up six of the LinearLayout fields in home_activity. layout_start is not looked up
     * here. This must run after setContentView.
     */
    private void init() {
        btn_start = findViewById(R.id.btn_start);
        btn_exercise = findViewById(R.id.btn_exercise);
        btn_calender = findViewById(R.id.btn_calander);
        btn_setting = findViewById(R.id.btn_setting);
        btn_remind = findViewById(R.id.btn_remind);
        btn_feedback = findViewById(R.id.btn_feedback);

    }

    /**
     * Each button starts the shared blink animation and then registers the routing listener
     * through setAnimationListeners, so navigation happens when the animation ends, not at the
     * click itself. The exercise, reminder and start buttons first call AdsHelper.showFullAds, and
     * their animation and navigation run only inside its onAdsClose callback. If that callback
     * does not fire, those buttons do nothing. The setting, calendar and feedback buttons animate
     * at once.
     */
    private void clickListeners() {
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_setting.startAnimation(animation);
                setAnimationListeners(view);
            }
        });
        btn_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_calender.startAnimation(animation);
                setAnimationListeners(view);


            }
        });
        btn_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is captured here and passed on, because setAnimationListeners
                // routes by its id after the ad closes.
                AdsHelper.showFullAds(MainActivity.this, new AdsHelper.OnAdsCloseListener() {
                    @Override
                    public void onAdsClose() {
                        btn_exercise.startAnimation(animation);
                        setAnimationListeners(view);
                    }
                });
            }
        });
        btn_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsHelper.showFullAds(MainActivity.this, new AdsHelper.OnAdsCloseListener() {
                    @Override
                    public void onAdsClose() {
                        btn_remind.startAnimation(animation);
                        setAnimationListeners(view);
                    }
                });

            }
        });
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsHelper.showFullAds(MainActivity.this, new AdsHelper.OnAdsCloseListener() {
                    @Override
                    public void onAdsClose() {
                        btn_start.startAnimation(animation);
                        setAnimationListeners(view);
                    }
                });

            }
        });
        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_feedback.startAnimation(animation);
                setAnimationListeners(view);
            }
        });
    }

    /**
     * Opens the given screen with an explicit intent that is built from the application context
     * and carries no extras.
     */
    public void sendIntentData(Class activityClass) {
        startActivity(new Intent(getApplicationContext(), activityClass));
    }

    /**
     * Replaces the shared animation's listener. When the running blink ends, the view's id chooses
     * the target: exercise list, calendar, settings, reminder, exercise detail for the start
     * button, or an email for feedback. Any other id does nothing. It is safe to call right after
     * startAnimation, because the end event fires later.
     */
    public void setAnimationListeners(final View view) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (view.getId()) {
                    case R.id.btn_exercise:
                        sendIntentData(ActivityExercise.class);
                        break;
                    case R.id.btn_calander:
                        sendIntentData(ActivityCalender.class);
                        break;
                    case R.id.btn_setting:
                        sendIntentData(ActivitySetting.class);
                        break;
                    case R.id.btn_remind:
                        sendIntentData(ActivityReminder.class);
                        break;
                    // The start button opens the exercise detail screen directly, not the exercise
                    // list.
                    case R.id.btn_start:
                        sendIntentData(ActivityExerciseDetail.class);
                        break;
                    // Feedback is the only case that opens no screen of this app; it builds an
                    // email intent instead.
                    case R.id.btn_feedback:
                        sendFeedback();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * finishAffinity closes this activity and every activity below it in the task with the same
     * affinity, so back leaves the app instead of going to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Builds an ACTION_SEND email to the feedback address stored in resources. It sets a subject
     * and a body that lists the OS release, app version, brand, model and manufacturer, each after
     * its label. The body starts with two blank lines and a dashed rule. Any exception is logged,
     * and then no chooser is shown.
     */
    private void sendFeedback() {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.mail_feedback_email)});
        emailIntent.putExtra(Intent.EXTRA_CC, "");
        try {
            // getPackageInfo can throw NameNotFoundException; the catch below handles it, so the
            // email is skipped.
            String appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.feedback_msg));
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    "\n\n----------------------------------\n" + getResources().getString(R.string.device_os) +
                            android.os.Build.VERSION.RELEASE + "\n" + getResources().getString(R.string.app_version) + appVersionName +
                            "\n Device Brand: " + android.os.Build.BRAND + "\n" + getResources().getString(R.string.device_model) +
                            android.os.Build.MODEL + "\n" + getResources().getString(R.string.manufacturer) + android.os.Build.MANUFACTURER);
            //set type
            emailIntent.setType("message/rfc822");
            // message/rfc822 limits the candidates to apps that handle email-type content.
            // createChooser always shows the picker with the email_client title, even when a
            // default app is set.
            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.email_client)));
        } catch (Exception e) {
            Log.d("OpenFeedback", e.getMessage());
        }
    }

    /**
     * On success the language is set on tts. A result of missing data or
     * an unsupported language is only logged, and the engine keeps its current language. On
     * failure the user sees a toast.
     */
    @Override
    public void onInit(int status) {
        Log.e("'=i=", "" + status);
        if (status == TextToSpeech.SUCCESS) {
            // Only the device's default locale is logged. The language set below is always English
            // (India), whatever that default is.
            Log.e("get tts==", "" + Locale.getDefault());
            // This uses the static tts field, which onCreate assigned before this callback can
            // run.
            int result = tts.setLanguage(new Locale("en", "IN"));

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("tts===", "not supported");
            }
        } else {
            Toast.makeText(this, "TTS initilization Failed", Toast.LENGTH_LONG).show();
            Log.e("TTS", "initilization Failed");
        }

    }
}
