/*
 * Shows one screen whose content is entirely the layout inflated in onCreate; it keeps no state or
 * logic.
 */
package com.galderel.qbmfjc.amohwh7;

import android.app.Activity;
import android.os.Bundle;

import com.galderel.qbmfjc.R;

public class Ckjior17Activity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ys_com_galderel_qbmfjc_amohwh7_activity_ckjior17);
    }


}
