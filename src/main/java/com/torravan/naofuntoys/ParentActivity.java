/*
 * Gate for the parent area. It shows a sum of two random digits, and a correct typed answer sets
 * ShareData.parent and opens MainActivity. A wrong or unparseable answer just closes the screen.
 * The screen also finishes whenever it stops, so it never stays on the back stack.
 */
package com.torravan.naofuntoys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torravan.naofuntoys.Device.ShareData;

import java.util.Random;

public class ParentActivity extends AppCompatActivity {
    public TextView textView;
    public int result;
    public EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        textView = findViewById(R.id.textView4);

        Random random = new Random();
        int number1 = random.nextInt(10);

        int number2 = random.nextInt(10);
        // Each digit is 0 to 9, so result ranges from 0 to 18. For example, 4 and 7 give 11, and
        // the label reads " = 4 + 7".
        result = number1 + number2;
        textView.setText(" = "+String.valueOf(number1) +" + "+String.valueOf(number2));
         editText = findViewById(R.id.editText);
        Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 int answer;
                 try {
                     answer = Integer.parseInt(editText.getText().toString());
                 } catch (NumberFormatException e) {
                     // Empty or non-numeric answer counts as wrong
                     finish();
                     return;
                 }
                 if(result==answer)
                 {
                     // Set before startActivity so MainActivity can see it. SplashActivity resets
                     // it to false on every resume, so it has to be earned again each time.
                     ShareData.parent = true;
                    Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                     startActivity(intent);
                 }
                 else{

                    finish();
                 }
             }
         });

    }


    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

}
