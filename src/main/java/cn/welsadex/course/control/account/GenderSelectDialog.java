/*
 * Dialog for picking male or female. Each row's click listener dismisses the dialog and reports 1
 * for male or 0 for female to the registered OnGenderSelectListener. The gender passed through
 * setGender is drawn onto the two toggles only once, in onCreate.
 */
package cn.welsadex.course.control.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import cn.welsadex.course.R;

public class GenderSelectDialog extends Dialog {

    /**
     * -1 means no choice; refreshToggles turns both toggles off for this and for any value other
     * than 0 or 1.
     */
    private int gender = -1;
    private View maleOption;
    private View femaleOption;
    private ToggleButton maleToggle;
    private ToggleButton femaleToggle;
    /**
     * Package-private so MaleClickListener and FemaleClickListener can read it; it may be null,
     * which both of them check.
     */
    OnGenderSelectListener listener;
    private static final String TAG = GenderSelectDialog.class.getSimpleName();

    public GenderSelectDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_gender_select);
        maleOption = findViewById(R.id.item_male);
        femaleOption = findViewById(R.id.item_female);
        maleToggle = (ToggleButton) findViewById(R.id.item_male_toggle);
        femaleToggle = (ToggleButton) findViewById(R.id.item_female_toggle);

        maleOption.setOnClickListener(new MaleClickListener(this));

        femaleOption.setOnClickListener(new FemaleClickListener(this));

        refreshToggles(gender);
    }

    /**
     * Call this before the dialog is first shown, because the toggles are refreshed only in
     * onCreate; a later call changes the field but not the view.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGenderSelectListener(OnGenderSelectListener listener2) {
        this.listener = listener2;
    }

    private void refreshToggles(int gender) {
        if (gender == 1) {
            maleToggle.setChecked(true);
            femaleToggle.setChecked(false);
        } else if (gender == 0) {
            maleToggle.setChecked(false);
            femaleToggle.setChecked(true);
        } else {
            maleToggle.setChecked(false);
            femaleToggle.setChecked(false);
        }
    }

}
