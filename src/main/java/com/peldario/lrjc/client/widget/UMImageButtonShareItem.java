/*
 * A vertical layout that shows an icon above a caption as one clickable, focusable item. The
 * constructor gives both child views the same attribute set. It pads the icon 16 dp on the left
 * and right, and pads the caption 8 dp on every side with 13 sp text in a resource colour.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;

/**
 * 友盟组建
 *
 */
public class UMImageButtonShareItem extends LinearLayout {

  private ImageView imageViewbutton;
  private TextView tvContent;

  public UMImageButtonShareItem(Context context, AttributeSet attrs) {
    super(context, attrs);

    imageViewbutton = new ImageView(context, attrs);
    int nPadding = DensityUtil.dpToPx(context, 16);// The padding of the icon

    imageViewbutton.setPadding(nPadding, 0, nPadding, 0);

    tvContent = new TextView(context, attrs);
    tvContent.setGravity(Gravity.CENTER_HORIZONTAL);

    int tvpadding = DensityUtil.dpToPx(context, 8);// The padding of the
    // describe (text)
    tvContent.setPadding(tvpadding, tvpadding, tvpadding, tvpadding);
    tvContent.setTextSize(13f);
    tvContent.setTextColor(getResources().getColor(R.color.um_share_textcolor));

    setClickable(true);
    setFocusable(true);

    this.setOrientation(LinearLayout.VERTICAL);// VERTICAL mode
    // The order of the addView calls puts the icon above the caption.
    addView(imageViewbutton);
    addView(tvContent);

  }

  public ImageView getImageViewbutton() {
    return imageViewbutton;
  }

  public void setImageViewbutton(ImageView imageViewbutton) {
    // Only the stored reference changes; the view added in the constructor stays in the layout as
    // the child.
    this.imageViewbutton = imageViewbutton;
  }

}
