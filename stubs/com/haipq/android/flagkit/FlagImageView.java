package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the flag-kit library's view (no registry serves it here): shows the app's
 * flag_<code> drawable where it has one, else a plain grey placeholder.
 */
public class FlagImageView extends ImageView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setCountryCode(String countryCode) {
        int id = getResources().getIdentifier("flag_" + countryCode.toLowerCase(), "drawable", getContext().getPackageName());
        if (id != 0) setImageResource(id);
        else setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
