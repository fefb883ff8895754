/*
 * Runs a number-guessing quiz on one screen. A hidden number from 0 to 8 is drawn, and four
 * distinct candidates that include it are shown as radio buttons. onCreate builds the first round
 * and wires one button whose label decides what a tap does. On SUBMIT the checked option is
 * compared with AnswerNumber: a correct pick raises the static Score and rebuilds the round in
 * place, and a wrong pick shows a dialog that closes the activity. AnswerNumber is the state the
 * round setup and the click handler share, so each rebuild reassigns it before the options are
 * redrawn.
 */
package com.syveren.app.guessthenumber;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class Game extends AppCompatActivity {
    /**
     * Hidden answer of the current round, in 0..8. Each round setup overwrites it, and the click
     * handler reads it.
     */
    Integer AnswerNumber;
    Integer answerclicked;
    /**
     * Static, so the value outlives this activity instance; onCreate sets it back to 0 on every
     * launch.
     */
    public static  Integer Score=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        Score=0;

        final AlertDialog.Builder builder=new AlertDialog.Builder(this);
            final TextView Question=findViewById(R.id.textView);
            final Button Next=findViewById(R.id.button2);
            final TextView ScoreCard=findViewById(R.id.textView2);
            final RadioButton option1=findViewById(R.id.radioButton);
            final RadioButton option2=findViewById(R.id.radioButton1);
            final RadioButton option3=findViewById(R.id.radioButton2);
            final RadioButton option4=findViewById(R.id.radioButton3);
            final RadioGroup Optiongroup=findViewById(R.id.GroupOption);
            final int[] value=new int[8];
        Question.setText("?");
        Random rn = new Random();
        // nextInt(9) yields 0..8, the same range the options are drawn from, so the answer can
        // already appear among them.
        AnswerNumber=rn.nextInt(9);

        // fill four distinct options
        int range = 9;
        // Rejection sampling: a draw that matches an earlier slot is discarded and the same slot
        // is retried through i--. Example: draws 5, 5, 2 give value[0]=5, reject the second 5,
        // then value[1]=2.
        for(int i=0;i<4;i++)
        {
            int r=rn.nextInt(range);
            int count=0;
            for(int j=0;j<i;j++)
            {
                if(value[j]!=r)
                {
                    count++;
                }
            }
            if(count==i)
            {
                value[i]=r;
            }
            else
            {
                i--;
            }

        }
        // Because the four options are distinct, check ends as 0 or 1 here.
        int check=0;
        for(int i=0;i<4;i++)
        {
            if(value[i]==AnswerNumber)
            {
                check++;

            }
        }
        // When the answer was not drawn, it overwrites slot 0, 1 or 2. Example: answer 7 and
        // options 5,2,0,3 with index 1 gives 5,7,0,3. The slots stay distinct because 7 was
        // absent.
        if(check!=1)
        {
            value[rn.nextInt(3)]=AnswerNumber;

        }

        ScoreCard.setText("Score : "+0);
        option1.setText(String.valueOf(value[0]));
        option2.setText(String.valueOf(value[1]));
        option3.setText(String.valueOf(value[2]));
        option4.setText(String.valueOf(value[3]));
        Next.setText("SUBMIT");
        // The button label acts as the state: SUBMIT checks the chosen option, and NEXT only
        // rebuilds a round.
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Next.getText().toString().toUpperCase().equals("SUBMIT")){
                    int selected=Optiongroup.getCheckedRadioButtonId();
                    // No option checked returns View.NO_ID; the tap is ignored rather than counted
                    // as a wrong answer.
                    if (selected==View.NO_ID){
                        return;
                    }
                    // parseInt is given labels that were all set from String.valueOf of an int, so
                    // each label holds a digit string.
                    RadioButton selectedoption=findViewById(selected);
                    answerclicked=Integer.parseInt(selectedoption.getText().toString());
                    Question.setText(String.valueOf(AnswerNumber));
                    // Both operands are boxed Integers. For values 0..8, autoboxing returns cached
                    // instances, so == matches equal numbers.
                    if (answerclicked==AnswerNumber){
                        Score++;
                        ScoreCard.setText("Score : "+Score);
                        // Clear the old choice in the group itself, so the next round starts with
                        // nothing checked and a missed selection hits the -1 guard.
                        Optiongroup.clearCheck();
                        // This local array shadows the one from onCreate. The steps that follow
                        // repeat the first-round setup: draw distinct options, then insert the
                        // answer if it is absent.
                        int[] value=new int[4];
                        Next.setText("SUBMIT");
                        Question.setText("?");

                        Random rn = new Random();
                        AnswerNumber=rn.nextInt(9);

                        int range = 9;
                        for(int i=0;i<4;i++)
                        {
                            int r=rn.nextInt(range);
                            int count=0;
                            for(int j=0;j<i;j++)
                            {
                                if(value[j]!=r)
                                {
                                    count++;
                                }
                            }
                            if(count==i)
                            {
                                value[i]=r;
                            }
                            else
                            {
                                i--;
                            }

                        }



                        int check=0;
                        for(int i=0;i<4;i++)
                        {
                            if(value[i]==AnswerNumber)
                            {
                                check++;

                            }
                        }
                        if(check!=1)
                        {
                            value[rn.nextInt(3)]=AnswerNumber;

                        }

                        option1.setText(String.valueOf(value[0]));
                        option2.setText(String.valueOf(value[1]));
                        option3.setText(String.valueOf(value[2]));
                        option4.setText(String.valueOf(value[3]));
                        Next.setText("SUBMIT");

                    }else {
                        // Only the on-screen score is zeroed here. Score keeps its value, so the
                        // dialog message can still report it.
                        ScoreCard.setText("Score : "+0);
                        builder.setMessage("Sorry You Lost The Game.Your Score " + Score).setTitle("Game End");
                        // With setCancelable(false), the back key cannot dismiss the dialog, which
                        // leaves the Yes button as the only way out. Yes then finishes the
                        // activity.
                        builder.setMessage("Sorry You Lost The Game.Your Score " + Score)
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // if this button is clicked, close
                                        // current activity
                                        Game.this.finish();
                                    }
                                });

                        // The title set on the built dialog replaces the one given to the builder.
                        AlertDialog alert = builder.create();
                        alert.setTitle("Game Ended");
                        alert.show();
                    }
                } else if (Next.getText().toString().toUpperCase().equals("NEXT")){

                    // Rebuilds a round the same way as after a correct answer, but leaves Score
                    // and the score text untouched.
                    int[] value=new int[4];
                    Next.setText("SUBMIT");
                    Question.setText("?");

                    Random rn = new Random();
                    AnswerNumber=rn.nextInt(9);

                    int range = 9;
                    for(int i=0;i<4;i++)
                    {
                        int r=rn.nextInt(range);
                        int count=0;
                        for(int j=0;j<i;j++)
                        {
                            if(value[j]!=r)
                            {
                                count++;
                            }
                        }
                        if(count==i)
                        {
                            value[i]=r;
                        }
                        else
                        {
                            i--;
                        }

                    }



                    int check=0;
                    for(int i=0;i<4;i++)
                    {
                        if(value[i]==AnswerNumber)
                        {
                            check++;

                        }
                    }
                    if(check!=1)
                    {
                        value[rn.nextInt(3)]=AnswerNumber;

                    }

                    option1.setText(String.valueOf(value[0]));
                    option2.setText(String.valueOf(value[1]));
                    option3.setText(String.valueOf(value[2]));
                    option4.setText(String.valueOf(value[3]));
                    Next.setText("SUBMIT");
                }
            }
        });
    }
}
