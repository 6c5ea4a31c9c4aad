/*
 * Runs a tap-timing game in which a nail image slides right on a repeating animation and each tap
 * swings a hammer image up and back down. updateSizeInfo measures the layout on focus to set a
 * target band and the nail's rest position. startGame resets a round and starts the nail
 * animation, whose update listener tracks whether the nail is in the band and counts a miss when
 * it passes the right edge. onTouchEvent's drop listener counts a hit when the hammer's bottom
 * reaches the nail while the nail is in the band. Five hits advance and save the stage; five
 * misses end the round at the same stage, and both score rings are redrawn as bitmaps after each
 * change.
 */
package com.example.marko.game1;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    /**
     * Filled from the vibrator system service in OnCreate2; the hit handler looks up its own local
     * instance.
     */
    public static Vibrator v;
    /**
     * bSpreman and bSpreman2 gate taps. Both are false until the start button is pressed;
     * bSpreman while a drop animation is playing, bSpreman2 while a lift is.
     */
    private boolean bSpreman = true;
    private boolean bSpreman2 = true;
    /**
     * True only while the nail's latest translationX lies strictly between iPocetakOk and iKrajOk;
     * recomputed on every nail frame and required for a hit.
     */
    private boolean bCavaoOk = false;
    /**
     * Layout width and height, 1000 until updateSizeInfo measures the layout; the width is also
     * the translation past which a pass counts as a miss.
     */
    private int iSirinaProzora = 1000;
    private int iVisinaProzora = 1000;
    /**
     * Bounds of the hit band in the nail's translationX units, set by updateSizeInfo from the
     * layout, hammer and nail widths.
     */
    private int iPocetakOk = 0;
    private int iKrajOk = 0;
    /**
     * Hits and misses this round; each runs from 0 to 5, and both are zeroed when either reaches 5
     * or a stage starts.
     */
    private int iBodovi = 0;
    private int iBodoviNegativni = 0;
    /**
     * Current stage, restored from preferences in onCreate and raised by one after five hits; it
     * picks the background and shortens the nail animation.
     */
    private int iStage = 1;
    /**
     * Armed by each swing and cleared by its first hit, so one drop scores at most once.
     */
    private boolean bBrojiBod = false;
    /**
     * Re-armed whenever the nail is left of the band and cleared after a miss, so one pass counts
     * at most one miss.
     */
    private boolean bBrojiNegativni = true;
    /**
     * Nail animator; null until the first stage starts, which onResume checks before restarting
     * the music.
     */
    ObjectAnimator animPrep;
    String msg;
    /**
     * Hammer view, assigned in OnCreate2 and moved by the swing animators in onTouchEvent.
     */
    ImageView img;

    private RelativeLayout.LayoutParams layoutParams;

    private int sExplosion;
    private SoundPool sounds;


    /**
     * Nail's layout position without translation, captured by updateSizeInfo and restored before
     * each new pass; startGame unboxes the X value, so it must be set first.
     */
    Float iPozicijaCavaoX;
    Float iPozicijaCavaoY;

    /**
     * Sizes are read here rather than in onCreate because views report zero width until the first
     * layout pass; this reruns on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateSizeInfo();
    }
    private void updateSizeInfo() {
        ImageView imgCekic = findViewById(R.id.imgCekic);
        RelativeLayout prozor = this.findViewById(R.id.prozor);
        int width = prozor.getWidth();
        int height = prozor.getHeight();

        iSirinaProzora = width;
        iVisinaProzora = height;

        int iSirinaSamoCekic = imgCekic.getWidth();
        // Integer sevenths of the hammer width: with a 1920 px layout, a 700 px hammer and a 100
        // px nail, the band starts at 1920 - 600 - 50 = 1270 and ends at 1920 - 400 = 1520.
        iPocetakOk = width - ((iSirinaSamoCekic / 7) * 6);
        iKrajOk = width - ((iSirinaSamoCekic / 7) * 4);

        ImageView prep = findViewById(R.id.cavao);
        // Moves the band start left by half the nail width, so a nail only partly inside the band
        // already counts as in it.
        iPocetakOk= iPocetakOk - (prep.getWidth()/2);

        // Less any translation, as focus can change while a pass or a round's end has moved it.
        iPozicijaCavaoX = prep.getX() - prep.getTranslationX();
        iPozicijaCavaoY = prep.getY() - prep.getTranslationY();
    }

    /**
     * Starts as an empty player so startGame always has one to stop and release before creating
     * the looping music.
     */
    MediaPlayer mp = new MediaPlayer();
    private AdView mAdView;

    /** Frees a hit or miss sound once it has played. */
    private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };

    /**
     * Resets a round: blanks the five coin slots, restarts the looping music, sets the stage
     * background, zeroes both counts and rings, returns the nail to its rest x and starts the
     * repeating nail pass.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void startGame(int iStage) {
        View myView = this.findViewById(R.id.prozor);
        Drawable drawable1 = getResources().getDrawable(R.drawable.pozadina1);
        ImageView rez1 = this.findViewById(R.id.rez1);
        rez1.setImageDrawable(getResources().getDrawable(R.drawable.load));
        ImageView rez2 = this.findViewById(R.id.rez2);
        rez2.setImageDrawable(getResources().getDrawable(R.drawable.load));
        ImageView rez3 = this.findViewById(R.id.rez3);
        rez3.setImageDrawable(getResources().getDrawable(R.drawable.load));
        ImageView rez4 = this.findViewById(R.id.rez4);
        rez4.setImageDrawable(getResources().getDrawable(R.drawable.load));
        ImageView rez5 = this.findViewById(R.id.rez5);
        rez5.setImageDrawable(getResources().getDrawable(R.drawable.load));

        // The previous player is stopped and released before a new one is made, so replaying a
        // stage does not layer two music tracks.
        mp.stop();
        mp.release();
        mp  = MediaPlayer.create(getApplicationContext(),R.raw.pozadina);
        mp.setLooping(true);
        mp.start();

        // Stages 2 to 11 have their own backgrounds and 18 and 19 reuse 7 and 3; stage 1 and every
        // other stage keep pozadina1 from above.
        if(iStage == 2) { drawable1 = getResources().getDrawable(R.drawable.pozadina2);}
        else if(iStage == 3) { drawable1 = getResources().getDrawable(R.drawable.pozadina3); }
        else if(iStage == 4) { drawable1 = getResources().getDrawable(R.drawable.pozadina4); }
        else if(iStage == 5) { drawable1 = getResources().getDrawable(R.drawable.pozadina5); }
        else if(iStage == 6) { drawable1 = getResources().getDrawable(R.drawable.pozadina6); }
        else if(iStage == 7) { drawable1 = getResources().getDrawable(R.drawable.pozadina7); }
        else if(iStage == 8) { drawable1 = getResources().getDrawable(R.drawable.pozadina8); }
        else if(iStage == 9) { drawable1 = getResources().getDrawable(R.drawable.pozadina9); }
        else if(iStage == 10) { drawable1 = getResources().getDrawable(R.drawable.pozadina10); }
        else if(iStage == 11) { drawable1 = getResources().getDrawable(R.drawable.pozadina11); }
        else if(iStage == 18) { drawable1 = getResources().getDrawable(R.drawable.pozadina7); }
        else if(iStage == 19) { drawable1 = getResources().getDrawable(R.drawable.pozadina3); }
        myView.setBackground(drawable1);
        iBodovi = 0;
        iBodoviNegativni = 0;
        circularImageBarNegativno(findViewById(R.id.imageViewBodoviNegaticni),
                iBodoviNegativni);
        circularImageBar(findViewById(R.id.imageView), iBodovi);
        ImageView prep = findViewById(R.id.cavao);
        prep.setX(iPozicijaCavaoX);

        TextView stageText = findViewById(R.id.stage);
        stageText.setText("Stage " + iStage);

        // With one value the animator runs from the current translationX to 300 px past the layout
        // width, so the nail leaves the screen fully before each repeat.
        animPrep = ObjectAnimator.ofFloat(prep, "translationX", iSirinaProzora + 300);

        // Each stage cuts 50 ms: stage 1 takes 2950 ms and stage 10 takes 2500 ms.
        animPrep.setDuration((3000 - (iStage * 50)));
        animPrep.setRepeatCount(ObjectAnimator.INFINITE);
        // AnticipateInterpolator first pulls the nail back to negative translation before pushing
        // it right; those early frames fall below the band and re-arm the miss count.
        animPrep.setInterpolator(new AnticipateInterpolator());
        bSpreman = true;
        bSpreman2 = true;
        // Each start waits 500 ms before the nail moves.
        animPrep.setStartDelay(500);
        animPrep.start();
        bCavaoOk = false;

        animPrep.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float pozicija_cavao = (Float) animation.getAnimatedValue();

                // A frame exactly at zero translation resets the nail image to the cavao drawable.
                if(pozicija_cavao == 0) {
                    ImageView prep = findViewById(R.id.cavao);
                    ZamijeniSliku(prep);
                }
                //dozvoli da broji promasaj
                if(pozicija_cavao < iPocetakOk) { bBrojiNegativni = true;}

                // A miss needs the nail past the right edge, the miss armed, and the nail out of
                // the band on the previous frame, since bCavaoOk is updated only after this check.
                if(pozicija_cavao > iSirinaProzora && bBrojiNegativni && !bCavaoOk) {
                    // A new player per miss, released by releaseWhenDone once the sound ends.
                    MediaPlayer mpN = MediaPlayer.create(getApplicationContext(),R.raw.promasaj);
                    mpN.setLooping(false);
                    mpN.setOnCompletionListener(releaseWhenDone);
                    mpN.start();

                    iBodoviNegativni = iBodoviNegativni + 1;

                    circularImageBarNegativno(findViewById(R.id.imageViewBodoviNegaticni),
                            iBodoviNegativni);
                    bBrojiNegativni = false;
                    // The fifth miss ends the round: counts reset, the start button shows the same
                    // stage again and end() stops the repeating pass.
                    if(iBodoviNegativni == 5) {
                        iBodovi=0;
                        iBodoviNegativni = 0;
                        TextView btnStart = findViewById(R.id.btnStartGame);
                        btnStart.setText("Stage "+iStage);
                        btnStart.setVisibility(View.VISIBLE);
                        animPrep.end();
                    }
                }
                // Recomputed after the miss check on every frame; the hit check in onTouchEvent
                // reads this value.
                if(pozicija_cavao > iPocetakOk && pozicija_cavao < iKrajOk) {
                    bCavaoOk = true;
                }
                else { bCavaoOk = false;}
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the window rejects it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        // Initialises the ads SDK with the app id, then loads one banner into adView.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Zero means no stage was saved, so play starts at stage 1; otherwise the saved stage is
        // shown on the start button.
        int prefStage = preferences.getInt("Stage", 0);
        if(prefStage > 0) {
            iStage = prefStage;
            TextView btnStart = findViewById(R.id.btnStartGame);
            btnStart.setText("Stage "+iStage);
        }
        OnCreate2();
    }

    /**
     * The music pauses while the screen is away, plays on when it returns once a stage has
     * started, and is freed with the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mp.isPlaying()) { mp.pause(); }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animPrep != null) { mp.start(); }
    }

    @Override
    protected void onDestroy() {
        mp.release();
        super.onDestroy();
    }

    /**
     * Finishes setup after the layout is set: caches the vibrator and hammer view, draws both
     * rings at zero, closes both tap gates so taps before a stage do nothing, and wires the start
     * button.
     */
    private void OnCreate2() {

        v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        circularImageBarNegativno(findViewById(R.id.imageViewBodoviNegaticni), iBodoviNegativni);
        circularImageBar(findViewById(R.id.imageView), 0);

        img = findViewById(R.id.imgCekic);
        bSpreman = false;
        bSpreman2 = false;

        TextView btnStart = findViewById(R.id.btnStartGame);
        btnStart.setText("Stage "+iStage);

        btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View viewIn) {
                TextView btnStart = findViewById(R.id.btnStartGame);
                // The button hides while a stage plays; five misses or five hits show it again.
                btnStart.setVisibility(View.INVISIBLE);
                // Only the exact label "New game! Stage 1" sends play back to stage 1; any other
                // label continues with iStage.
                if(btnStart.getText().equals("New game! Stage 1")) {
                    iStage=1;
                }
                bSpreman = true;
                bSpreman2 = true;
                startGame(iStage);
            }
        });
    }

    /**
     * Sets the given view's image to the cavao drawable, used to reset the nail when a pass
     * starts.
     */
    private void ZamijeniSliku(ImageView imgview) {
        imgview.setImageDrawable(getResources().getDrawable(R.drawable.cavao));
    }
    /**
     * Only ACTION_DOWN starts a swing; returning true for every event keeps the activity receiving
     * the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventaction = event.getAction();

        ObjectAnimator anim = null;
        ObjectAnimator anim2 = null;

        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                // Built on every tap: anim lifts the hammer 500 px in 200 ms, anim2 drops it from
                // there back to rest in 300 ms after a 200 ms delay, with a bounce.
                anim = ObjectAnimator.ofFloat(img, "translationY", -500);
                anim2 = ObjectAnimator.ofFloat(img, "translationY", -500, 0);

                // A swing only starts while bSpreman and bSpreman2 are set. bSpreman2 is cleared
                // for the lift and anim2's listener clears bSpreman for the whole drop, so taps
                // during a swing do nothing; a cleared stage keeps bSpreman2 cleared.
                if (bSpreman && bSpreman2) {
                    bSpreman2 = false;
                    // Arms scoring for this swing only.
                    bBrojiBod = true;
                    anim.setDuration(200);
                    anim.start();
                    anim2.setDuration(300);
                    anim2.setStartDelay(200);
                    anim2.setInterpolator(new BounceInterpolator());
                    anim2.setRepeatCount(0);
                    anim2.start();

                    // Checks for a hit on every frame of the drop.
                    anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ImageView prep = findViewById(R.id.cavao);
                            ImageView imgCekic = findViewById(R.id.imgCekic);
                            //Provjera da li je pogodio cavla
                            int iRazlika = ((int) prep.getY() - (int) (imgCekic.getY() + imgCekic.getHeight()));
                            if (iRazlika > -50 && iRazlika < 50 && bCavaoOk && bBrojiBod) {
                                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                v.vibrate(100);
                                // Cleared at once so later frames of the same drop cannot score
                                // again.
                                bBrojiBod = false;
                                iBodovi = iBodovi + 1;

                                ImageView imgPanj = findViewById(R.id.imageView2);
                                // Wobbles the stump 10 degrees each way in 100 ms as hit feedback.
                                ObjectAnimator rotate = ObjectAnimator.ofFloat(imgPanj, "rotation", 0f, 10f, 0f, -10f, 0f);
                                rotate.setRepeatCount(0);
                                rotate.setDuration(100);
                                rotate.start();

                                // The nail's drawable must be a BitmapDrawable for this cast to
                                // succeed.
                                Bitmap image = ((BitmapDrawable) prep.getDrawable()).getBitmap();

                                // The new hit count picks which coin slot fills, 1 to 5.
                                funcOkObjectFinish(iBodovi,
                                        image, imgCekic.getX() + (imgCekic.getWidth()/2), prep.getY());

                                circularImageBar(findViewById(R.id.imageView), iBodovi);

                                MediaPlayer mpOK = MediaPlayer.create(getApplicationContext(), R.raw.ok);
                                mpOK.setOnCompletionListener(releaseWhenDone);
                                mpOK.start();

                                // end() jumps the nail to its end value and stops the repeat; that
                                // last frame counts no miss because bCavaoOk is still true from
                                // this hit.
                                animPrep.removeAllListeners();
                                animPrep.end();
                                animPrep.cancel();
                                // The fifth hit clears the stage: counts reset, the stage rises,
                                // the button shows it, both gates close and the new stage is saved
                                // for the next launch.
                                if(iBodovi == 5) {
                                    iBodovi = 0;
                                    iBodoviNegativni = 0;
                                    iStage= iStage + 1;
                                    TextView btnStart = findViewById(R.id.btnStartGame);
                                    btnStart.setText("Stage "+iStage);
                                    btnStart.setVisibility(View.VISIBLE);
                                    bSpreman = false;
                                    bSpreman2 = false;
                                    SharedPreferences preferences =
                                            PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putInt("Stage", iStage);
                                    // apply() writes the preference in the background without
                                    // blocking this frame.
                                    editor.apply();
                                }
                                else
                                {
                                    // Otherwise the nail returns to its rest position and a new
                                    // pass starts after 500 ms.
                                    prep.setX(iPozicijaCavaoX);
                                    prep.setY(iPozicijaCavaoY);
                                    animPrep.setStartDelay(500);
                                    animPrep.start();
                                }
                            }
                        }
                    });
                }

                // Attached on every tap, but it only has effect when anim2 was started above.
                anim2.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Closes the gate while the hammer falls and reopens it when the drop
                        // ends.
                        bSpreman = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        bSpreman = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                anim.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Same gating for the lift, through bSpreman2.
                        bSpreman2 = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        bSpreman2 = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                break;
        }

        return true; // processed
    }
    /**
     * Fills coin slot iBod with the coin image, drops it in from 900 px above with a bounce and
     * flips it by mirroring then restoring scaleX; iBod must be 1 to 5, which holds because the
     * hit count resets at 5.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void funcOkObjectFinish(int iBod, Bitmap bitmap, Float iX, Float iY)
    {
        ObjectAnimator animationOK;
        ObjectAnimator animator1;
        ImageView rezAnim = null;

        if(iBod == 1) {
            ImageView rez = this.findViewById(R.id.rez1);
            rez.setImageDrawable(getResources().getDrawable(R.drawable.zlatnik1));
            rezAnim = rez;
        }
        else if(iBod == 2) {
            ImageView rez = this.findViewById(R.id.rez2);
            rez.setImageDrawable(getResources().getDrawable(R.drawable.zlatnik1));
            rezAnim = rez;
        }
        else if(iBod == 3) {
            ImageView rez = this.findViewById(R.id.rez3);
            rez.setImageDrawable(getResources().getDrawable(R.drawable.zlatnik1));
            rezAnim = rez;
        }
        else if(iBod == 4) {
            ImageView rez = this.findViewById(R.id.rez4);
            rez.setImageDrawable(getResources().getDrawable(R.drawable.zlatnik1));
            rezAnim =rez;
        }
        else if(iBod == 5) {
            ImageView rez = this.findViewById(R.id.rez5);
            rez.setImageDrawable(getResources().getDrawable(R.drawable.zlatnik1));
            rezAnim =rez;
        }

        animationOK = ObjectAnimator.ofFloat(rezAnim, "translationY",-900, 0);
        animationOK.setDuration(300);
        animationOK.setInterpolator(new BounceInterpolator());
        animationOK.setRepeatCount(0);
        animationOK.start();

        // The mirror to scaleX -1 starts now over 100 ms and the restore to 1 waits 300 ms, so the
        // coin is mirrored from 100 ms and turned back between 300 and 400 ms.
        animator1 = ObjectAnimator.ofFloat(rezAnim, "scaleX", 1f).setDuration(100);
        ObjectAnimator.ofFloat(rezAnim, "scaleX", -1f).setDuration(100).start();
        animator1.setStartDelay(300);
        animator1.start();
    }
    /**
     * Draws the hit count as a 300 by 300 bitmap: a grey ring, a green arc starting at the top and
     * the number in the middle, then sets it on the given view.
     */
    private void circularImageBar(ImageView imageView, int value) {
        //Initial values
        int width = 300;
        int height = 300;
        int vwidth = 30;

        //New bitmap which will be added to imageview
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        //Initializing canvas
        Canvas canvas = new Canvas(bitmap);

        //Initializing paint buckets
        Paint paint = new Paint();

        //Draw background for progress bar
        paint.setColor(Color.parseColor("#c4c4c4"));
        paint.setStrokeWidth(vwidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // Radius 140 matches the arc's oval, inset 10 px from a 300 px square, so both strokes
        // share one 30 px wide ring.
        canvas.drawCircle(width / 2, height / 2, 140, paint);

        //Draw progress bar
        paint.setColor(Color.parseColor("#4DFF65"));
        paint.setStrokeWidth(vwidth);
        paint.setStyle(Paint.Style.FILL);

        RectF oval = new RectF();
        paint.setStyle(Paint.Style.STROKE);
        oval.set(10, 10, width-10, height-10);

        // Angle 270 is the top; the arc grows 80 degrees per point, so 4 gives 320 degrees and 5
        // gives 400, drawn as a full ring.
        canvas.drawArc(oval, 270, value * 80, false, paint);

        //Draw Text
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#4DFF59"));
        paint.setTextSize(140);
        // Dropping the baseline by a third of the 140 px text size, to about y 197, roughly
        // centres the digits vertically.
        canvas.drawText(value+"", width / 2, (height / 2) + (paint.getTextSize() / 3), paint);

        imageView.setImageBitmap(bitmap);
    }

    /**
     * Same ring as circularImageBar in red shades, used for the miss count.
     */
    private void circularImageBarNegativno(ImageView imageView, int value) {
        //Initial values
        int width = 300;
        int height = 300;
        int vwidth = 30;

        //New bitmap which will be added to imageview
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        //Initializing canvas
        Canvas canvas = new Canvas(bitmap);

        //Initializing paint buckets
        Paint paint = new Paint();

        //Draw background for progress bar
        paint.setColor(Color.parseColor("#c4c4c4"));
        paint.setStrokeWidth(vwidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(width / 2, height / 2, 140, paint);

        //Draw progress bar
        paint.setColor(Color.parseColor("#FF4D53"));
        paint.setStrokeWidth(vwidth);
        paint.setStyle(Paint.Style.FILL);

        RectF oval = new RectF();
        paint.setStyle(Paint.Style.STROKE);
        oval.set(10, 10, width-10, height-10);

        canvas.drawArc(oval, 270, value * 80, false, paint);

        //Draw Text
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#B60F15"));
        paint.setTextSize(140);
        canvas.drawText(value+"", width / 2, (height / 2) + (paint.getTextSize() / 3), paint);

        imageView.setImageBitmap(bitmap);
    }
}
