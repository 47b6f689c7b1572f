/*
 * A settings screen with two actions: the category row opens CategourySettingActivity, and the
 * back icon finishes the activity. init registers the activity itself as the click listener for
 * both views, and onClick dispatches on the view id.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.live.cricket.match.worldcup2019.score.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView setting_back;
    LinearLayout categoury;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }
    private void init()
    {
        setting_back=findViewById(R.id.setting_back);
        categoury=findViewById(R.id.categoury);
        setting_back.setOnClickListener(this);
        categoury.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the two views registered in init reach here; any other id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.categoury: {
                Intent i=new Intent(SettingActivity.this,CategourySettingActivity.class);
                startActivity(i);
                break;
            }
            case R.id.setting_back: { onBackPressed();
                break;
            }

        }
    }
    @Override
    public void onBackPressed() {
            // Finishes directly, so back returns to the previous activity in the task.
            finish();
    }
}
