/*
 * Lets the user switch four match-category filters on and off, each shown as an image view whose
 * selected state mirrors a boolean in Preference. init reads the stored values once to set each
 * view's selected state. Each click flips the view and writes the new value back under the
 * matching Constant key. Toggling International, Domestic or T20 also sets the shared
 * Constant.refresh flag, but All saves its value without touching that flag. Nothing here ties the
 * toggles together, so All and the others can be on at the same time.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.Preference;

public class CategourySettingActivity extends AppCompatActivity implements View.OnClickListener {


    ImageView international,domestic,t20,all,catsetting_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoury_setting);
        init();


    }

    private void init() {

        catsetting_back=findViewById(R.id.catsetting_back);

        international=findViewById(R.id.international);
        domestic=findViewById(R.id.domestic);
        t20=findViewById(R.id.t20);
        all=findViewById(R.id.all);

        // The view's selected flag is the only in-memory copy of each setting. Clicks read it to
        // decide the new value, so it must be seeded from Preference before the listeners are
        // attached.
        if (Preference.getboolean(CategourySettingActivity.this,Constant.INTERNATIONAL)){
            international.setSelected(true);
        }else {
            international.setSelected(false);
        }

        if (Preference.getboolean(CategourySettingActivity.this,Constant.DOMESTIC)){
            domestic.setSelected(true);
        }else {
            domestic.setSelected(false);
        }

        if (Preference.getboolean(CategourySettingActivity.this,Constant.T20)){
            t20.setSelected(true);
        }else {
            t20.setSelected(false);
        }

        if (Preference.getboolean(CategourySettingActivity.this,Constant.ALL)){
            all.setSelected(true);
        }else {
            all.setSelected(false);
        }


        catsetting_back.setOnClickListener(this);
        international.setOnClickListener(this);
        domestic.setOnClickListener(this);
        t20.setOnClickListener(this);
        all.setOnClickListener(this);




    }






    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case  R.id.catsetting_back:
                onBackPressed();
                break;

            case R.id.international:

                    // Raised before the toggle so that any reader of Constant.refresh sees that a
                    // filter changed. Nothing in this class clears it.
                    Constant.refresh = true;
                // Flips the current selected state, then saves the same value, which keeps the
                // view and the stored preference equal. For example, a view that is selected
                // becomes unselected and false is saved.
                if (international.isSelected()){
                    international.setSelected(false);
                    Preference.saveboolean(CategourySettingActivity.this,Constant.INTERNATIONAL,false);

                }else {
                    international.setSelected(true);
                    Preference.saveboolean(CategourySettingActivity.this,Constant.INTERNATIONAL,true);
                }
                break;

            case R.id.domestic:
                Constant.refresh = true;
                    if (domestic.isSelected()){
                        domestic.setSelected(false);
                        Preference.saveboolean(CategourySettingActivity.this,Constant.DOMESTIC,false);


                    }else {
                        domestic.setSelected(true);
                        Preference.saveboolean(CategourySettingActivity.this,Constant.DOMESTIC,true);


                    }
                break;



            case R.id.t20:

                Constant.refresh = true;
                    if (t20.isSelected()){
                        t20.setSelected(false);
                        Preference.saveboolean(CategourySettingActivity.this,Constant.T20,false);

                    }else {
                        t20.setSelected(true);
                        Preference.saveboolean(CategourySettingActivity.this,Constant.T20,true);

                    }
                break;

            // Unlike the three cases above, this case leaves Constant.refresh untouched, so
            // changing All on its own does not raise the flag.
            case R.id.all:
                if (all.isSelected()){
                    all.setSelected(false);
                    Preference.saveboolean(CategourySettingActivity.this,Constant.ALL,false);


                }else {
                    all.setSelected(true);
                    Preference.saveboolean(CategourySettingActivity.this,Constant.ALL,true);

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Preferences are already written on each click, so closing needs no save step.
        this.finish();
    }


}
