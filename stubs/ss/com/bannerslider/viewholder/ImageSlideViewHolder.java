/*
 * Stand-in for ss.com.bannerslider.viewholder.ImageSlideViewHolder of the banner-slider library, which no
 * registry reachable here serves. The app calls only bindImageSlide(drawable resource).
 */
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public void bindImageSlide(int imageDrawable) {
        imageView.setImageResource(imageDrawable);
    }
}
