/*
 * Image view that sits beside an EditText as a password-visibility icon. It shows a grey drawable
 * and sends clicks to a listener built with this view, which has package access to editText and
 * passwordVisible.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garveno.sjxyx.R;

public class EditVisibility extends ImageView {
    EditText editText;
    /**
     * Starts false; nothing here changes it, and the icon drawable is set only once in init.
     */
    boolean passwordVisible=false;
    /**
     * The field initializer runs before each constructor body, so the listener exists when init
     * registers it.
     */
    private PasswordVisibilityClickListener clickListener=new PasswordVisibilityClickListener(this);//点击改变可见性
    public EditVisibility(Context context) {
        super(context);
        init();
    }

    public EditVisibility(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditVisibility(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        setImageResource(R.drawable.ic_visibility_grey);
        setOnClickListener(clickListener);
    }
    /**
     * editText stays null until this is called.
     */
    public  void setEditText(EditText editText){
        this.editText=editText;
    }
}
