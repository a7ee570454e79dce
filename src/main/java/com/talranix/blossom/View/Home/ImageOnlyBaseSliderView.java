/*
 * A slider page that shows only an image: getView inflates slider_image_only and loads url into it
 * with Picasso, grouped under the caller's tag. When url is null, it shows the slider placeholder
 * instead.
 */
package com.talranix.blossom.View.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

public class ImageOnlyBaseSliderView extends BaseSliderView {
    private Context mContext;
    private String url;
    private Object tag;

    public ImageOnlyBaseSliderView(Context context, Object tag, String url) {
        super(context);
        this.mContext = context;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.slider_image_only, null);
        ImageView target = v.findViewById(R.id.image);
        // A null url skips Picasso and sets the placeholder directly. Otherwise the same
        // placeholder shows until the load finishes.
        if (url == null)
            target.setImageResource(R.drawable.placeholder_image_slider);
        else {
            Picasso.with(mContext)
                    .load(url)
                    .tag(tag)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.placeholder_image_slider)
                    .into(target);
        }
        return v;
    }
}
