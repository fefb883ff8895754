/*
 * Drives the launcher activity, a number quiz, through real clicks under Robolectric and checks
 * what the screen shows. Each test starts from a fresh activity, launched the way a home screen
 * would. The submit helper clicks an option, presses the submit button, then idles the main looper
 * so posted work runs before any assertion. The option helper picks a radio button whose text does
 * or doesn't equal the activity's AnswerNumber, and assertRound checks the state every new round
 * must show.
 */
package com.syveren.app.guessthenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The four answer buttons, in the order that option and assertRound scan them.
     */
    private static final int[] OPTIONS = {R.id.radioButton, R.id.radioButton1, R.id.radioButton2, R.id.radioButton3};

    private Game game;

    /** Starts the game as a launcher does: resolves the manifest's MAIN/LAUNCHER activity, then starts it. */
    @Before
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one launcher activity must be declared, otherwise this fails before get(0) reads
        // the list.
        assertEquals(1, launchers.size());
        String name = launchers.get(0).activityInfo.name;
        Class<? extends Activity> activity = Class.forName(name).asSubclass(Activity.class);
        // setup drives the lifecycle through resume, so the views exist when a test begins; the
        // cast fails if the launcher activity is not Game.
        game = (Game) Robolectric.buildActivity(activity, main.setClassName(main.getPackage(), name)).setup().get();
    }

    @Test
    public void startShowsFirstRound() {
        assertRound(0);
        assertEquals("SUBMIT", text(R.id.button2));
        assertTrue(game.findViewById(R.id.adView).isShown());
    }

    @Test
    public void rightAnswersScoreAndDealNewRounds() {
        // Twenty right answers in a row: each must raise the score by one and deal a fresh round.
        for (int score = 1; score <= 20; score++) {
            submit(option(true));
            assertRound(score);
        }
    }

    @Test
    public void wrongAnswerEndsGameWithScoreBeforeLoss() {
        submit(option(true));
        String answer = String.valueOf(game.AnswerNumber);
        submit(option(false));

        // After the loss the answer replaces "?", while the score label reads 0 even though the
        // dialog reports the 1 point earned before the loss.
        assertEquals(answer, text(R.id.textView));
        assertEquals("Score : 0", text(R.id.textView2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Game Ended", shadowOf(dialog).getTitle().toString());
        assertEquals("Sorry You Lost The Game.Your Score 1", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's posted work run, so finishing can be observed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void submitWithNothingCheckedIsIgnoredInFirstRoundAndAfterRightAnswer() {
        // Pressing submit with nothing checked changes nothing: the game stays in round 0 and no
        // dialog appears.
        submit(null);
        assertRound(0);
        submit(option(true));
        submit(null);
        assertRound(1);
        // No dialog was ever shown, so an empty submit never counts as a loss.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A fresh round: "?" asked, the score shown, nothing checked, four distinct options 0 to 8, one the answer. */
    private void assertRound(int score) {
        assertEquals("?", text(R.id.textView));
        assertEquals("Score : " + score, text(R.id.textView2));
        // A value of -1 means no button is checked, so each round must start cleared.
        assertEquals(-1, ((RadioGroup) game.findViewById(R.id.GroupOption)).getCheckedRadioButtonId());
        Set<Integer> options = new HashSet<>();
        for (int id : OPTIONS) {
            int option = Integer.parseInt(text(id));
            assertTrue(option >= 0 && option <= 8);
            options.add(option);
        }
        // Because the set drops duplicates, a size of 4 proves the four options differ.
        assertEquals(4, options.size());
        assertTrue(options.contains(game.AnswerNumber));
    }

    private RadioButton option(boolean right) {
        for (int id : OPTIONS) {
            RadioButton option = game.findViewById(id);
            // Comparing the match against the wanted flag lets one loop find either the right
            // button or a wrong one; the first fit in OPTIONS order wins.
            if (option.getText().toString().equals(String.valueOf(game.AnswerNumber)) == right) {
                return option;
            }
        }
        // Reached only when no button fits, for example when a wrong option is requested but every
        // button shows the answer.
        throw new AssertionError("no such option");
    }

    private void submit(RadioButton option) {
        if (option != null) {
            option.performClick();
        }
        game.findViewById(R.id.button2).performClick();
        // Without idling, posted UI work would not have run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
