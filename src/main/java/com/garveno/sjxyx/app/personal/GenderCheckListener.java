package com.garveno.sjxyx.app.personal;

import android.widget.RadioGroup;

import com.garveno.sjxyx.R;

/**
 * Maps the radio choice to activity.mySex, with male as 1 and female as 2. Any other id leaves
 * the value unchanged.
 */
class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final UpdateUserInfoActivity activity;

    GenderCheckListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.sex_male:
                activity.mySex = 1;
                break;
            case R.id.sex_female:
                activity.mySex = 2;
                break;
            default:

        }
    }
}
