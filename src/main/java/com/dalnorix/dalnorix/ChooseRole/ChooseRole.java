/*
 * Role picker: each button opens LoginActivity with a string role extra. This screen never calls
 * finish(), so it stays beneath the login screen and Back from login returns here.
 */
package com.dalnorix.dalnorix.ChooseRole;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dalnorix.dalnorix.Login.LoginActivity;
import com.dalnorix.dalnorix.R;

import butterknife.ButterKnife;

/**
 * Asks who is using the app; LoginActivity gets the "role" extra "1" for a mechanic and "0" for a
 * car owner.
 */
public class ChooseRole extends AppCompatActivity {

    Button BtnMechanic;
    Button BtnCarOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_role);
        // Must follow setContentView, so that the layout's views exist when ButterKnife binds
        // them.
        ButterKnife.bind(this);

        BtnMechanic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role travels as the string "1" or "0", not an int, so the receiving screen
                // must read it as a string extra.
                startActivity(new Intent(ChooseRole.this, LoginActivity.class).putExtra("role", "1"));
            }
        });
        BtnCarOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseRole.this, LoginActivity.class).putExtra("role", "0"));
            }
        });
    }
}
