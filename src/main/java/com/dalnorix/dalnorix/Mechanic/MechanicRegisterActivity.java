/*
 * Hosts a three-step mechanic registration flow whose step fragments sit in frame_layout, above a
 * step indicator made of icons and connector lines. The indicator views, the measured connector
 * width and the current step are static fields. This lets fragments call the static goToInfo and
 * goToCatalog directly, but these fields are only usable after onCreate has run loadComponent.
 * Moving forward swaps icons and connectors and runs a chain of 100 ms animations. onBackPressed
 * lowers the step and runs the matching reverse chain before the default back handling.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dalnorix.dalnorix.R;

public class MechanicRegisterActivity extends AppCompatActivity {

    /**
     * Current step. goToInfo sets 2 and goToCatalog sets 3. onBackPressed steps it down and picks
     * the reverse animation from the result.
     */
    public static int position;
    public Context context = this;
    /**
     * Assigned only in loadComponent. Every static step method dereferences these views, so
     * calling one before onCreate fails.
     */
    public static ImageView info,info_right,catlog,catlog_right,pay,pay_right;
    public static View view_Horizontal_on_1,view_Horizontal_off_1  , view_Horizontal_on_2 , view_Horizontal_Off2  ;
    /**
     * The width of the first off connector, used as the slide distance for both connectors. It is
     * 0 until the posted runnable in loadComponent runs, so a slide started earlier moves nothing.
     */
    public static int width ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanic_register);
        // Views are looked up before the first fragment is added, so the static fields are set
        // before any step fragment can use them.
        loadComponent();
        loadFragment();
    }

    private void loadComponent() {

        info = findViewById(R.id.img_info);
        info_right = findViewById(R.id.img_info_right);

        catlog = findViewById(R.id.img_catlog);
        catlog_right = findViewById(R.id.img_info_right2);

        pay = findViewById(R.id.img_payment);
        pay_right = findViewById(R.id.img_payment_right);

        view_Horizontal_on_1 = findViewById(R.id.view_horizontal_on_1);
        view_Horizontal_off_1 = findViewById(R.id.view_horizontal_off_1);
        view_Horizontal_on_2 = findViewById(R.id.view_horizontal_on_2);
        view_Horizontal_Off2 = findViewById(R.id.view_horizontal_off_2);

        // Posting defers the read until after layout, because getWidth returns 0 on a view that
        // has not been measured yet.
        view_Horizontal_off_1.post(new Runnable() {
            @Override
            public void run() {
                width = view_Horizontal_off_1.getWidth();
            }
        });
    }

    private void loadFragment()
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = new MechanicRegisterInfoFragment();
        // The first step is added without a back stack entry, so pressing back on it lets the
        // default handling finish the activity.
        transaction.add(R.id.frame_layout, fragment);
        transaction.commit();
    }

    public static  void goToInfo()
    {
        // Marks step 2. onBackPressed later decrements this value to pick the reverse animation.
        position = 2;

        // Starts a three-stage chain: fade info in, then slide the first off connector right by
        // width, then fade the catalog icon in. Each stage lasts 100 ms and starts from the
        // previous stage's end callback, so the chain takes about 300 ms.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(info, "alpha", 0f, 1f);

        fadeInAnimator.setDuration(100);

        // These visibility swaps take effect at once, before any of the chained animations run.
        view_Horizontal_off_1.setVisibility(View.GONE);
        view_Horizontal_on_1.setVisibility(View.VISIBLE);
        info.setVisibility(View.GONE);
        info_right.setVisibility(View.VISIBLE);

        fadeInAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator) {


                }

            @Override
            public void onAnimationEnd(Animator animator) {


                // Shifts the connector from 0 to width, which is its own measured width.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view_Horizontal_off_1,"translationX", 0,width);
                objectAnimator.setDuration(100);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {

                        // The catalog icon fades in only after the connector slide has ended.
                        final ObjectAnimator iconFadeIn = ObjectAnimator.ofFloat(catlog, "alpha", 0f, 1f);

                        iconFadeIn.setDuration(100);
                        iconFadeIn.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                objectAnimator.start();

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fadeInAnimator.start();

    }

    public static  void goToCatalog()
    {
        // Marks step 3, so the next back press sees 2 and runs backToCatalogStep.
        position = 3;
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(catlog, "alpha", 0f, 1f);

        fadeInAnimator.setDuration(100);

        view_Horizontal_Off2.setVisibility(View.GONE);
        view_Horizontal_on_2.setVisibility(View.VISIBLE);
        catlog.setVisibility(View.GONE);
        catlog_right.setVisibility(View.VISIBLE);

        fadeInAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {


                // Slides the second connector using the width measured from the first one.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view_Horizontal_Off2,"translationX", 0,width);
                objectAnimator.setDuration(100);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {

                        // The payment icon fades in only after the second connector finishes
                        // sliding.
                        final ObjectAnimator iconFadeIn = ObjectAnimator.ofFloat(pay, "alpha", 0f, 1f);

                        iconFadeIn.setDuration(100);
                        iconFadeIn.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                objectAnimator.start();

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fadeInAnimator.start();

    }

    public static void backToInfoStep()
    {
        // Reverses goToInfo's animations: fade the catalog icon out, slide the first connector
        // from width back to 0, then set the icon's alpha to 0.3. Only alpha and translation
        // change here, so the views goToInfo made GONE or VISIBLE keep that visibility.
        ObjectAnimator animator = ObjectAnimator.ofFloat(catlog, "alpha", 1f, 0f);

        animator.setDuration(100);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view_Horizontal_off_1,"translationX", width, 0);
                objectAnimator.setDuration(100);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // Leaves the catalog icon at 0.3 alpha instead of the 0 it faded to.
                        catlog.setAlpha(0.3f);
                    }
                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                objectAnimator.start();

            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    public static void backToCatalogStep()
    {
        // Mirrors backToInfoStep for the second connector and the payment icon.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pay, "alpha", 1f, 0f);

        animator.setDuration(100);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view_Horizontal_Off2,"translationX", width, 0);
                objectAnimator.setDuration(100);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // Leaves the payment icon at 0.3 alpha once the second connector is back
                        // at 0.
                        pay.setAlpha(0.3f);
                    }
                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                objectAnimator.start();

            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * Back steps the indicator down before the normal back handling pops the step.
     */
    @Override
    public void onBackPressed()
    {
        // Example: at step 3 a back press gives 2 and runs backToCatalogStep, and the next press
        // gives 1 and runs backToInfoStep. Any other result, such as 0 going to -1, runs no
        // animation but still lowers the value.
        position = position - 1;
        if(position == 1)
        {
            backToInfoStep();
        }
        else if(position == 2)
        {
            backToCatalogStep();
        }
        // The reverse animation only starts here. The default handling then pops the fragment back
        // stack, or finishes the activity when the stack is empty, while the animation is still
        // running.
        super.onBackPressed();
    }
}
